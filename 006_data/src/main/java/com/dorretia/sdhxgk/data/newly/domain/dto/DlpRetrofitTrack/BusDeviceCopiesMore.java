/*
 * Extends BusDeviceCopy with one string field, localTion; the equals and hashCode that Lombok
 * @Data generates compare only that field.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import lombok.Data;

@Data
public class BusDeviceCopiesMore extends BusDeviceCopy {
    private String localTion;
}
