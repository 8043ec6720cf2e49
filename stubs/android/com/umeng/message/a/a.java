package com.umeng.message.a;

/**
 * Stand-in for the Umeng push SDK's message, which is not served: a push message as the app reads
 * it.
 */
public class a {

    /** Builder id: which notification layout the app builds. */
    public int A;
    /** Ticker. */
    public String m;
    /** Title. */
    public String n;
    /** Text. */
    public String o;
}
