package com.dorretia.mmbdf.service;

import org.springframework.context.ConfigurableApplicationContext;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class SecurityAPI {

    private static ConfigurableApplicationContext springContext;

    public static void setSpringContext(ConfigurableApplicationContext context) {
        springContext = context;
    }
}
