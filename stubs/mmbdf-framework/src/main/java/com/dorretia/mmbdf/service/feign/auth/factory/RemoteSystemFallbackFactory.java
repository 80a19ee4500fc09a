package com.dorretia.mmbdf.service.feign.auth.factory;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class RemoteSystemFallbackFactory {
}
