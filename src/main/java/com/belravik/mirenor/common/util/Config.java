/*
 * Logging and debug switches; as compile-time constants, their values are inlined into every
 * caller.
 */
package com.belravik.mirenor.common.util;

public class Config {

    public final static boolean ENABLE_LOGGING = true;

    public final static boolean ENABLE_DEBUG = true;

}
