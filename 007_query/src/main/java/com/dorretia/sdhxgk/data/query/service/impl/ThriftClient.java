/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorretia.sdhxgk.data.query.service.impl;

public class ThriftClient {

}
