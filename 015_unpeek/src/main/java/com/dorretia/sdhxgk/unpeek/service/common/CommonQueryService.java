/*
 * Declares one lookup that turns an order string into the record it names.
 */
package com.dorretia.sdhxgk.unpeek.service.common;

public interface CommonQueryService {
    Object getOrders(String orders );
}
