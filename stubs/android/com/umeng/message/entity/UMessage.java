package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK's message, which is not served: a push message as the app reads
 * it.
 */
public class UMessage {

    /** Which notification layout the app builds. */
    public int builder_id;
    public String ticker;
    public String title;
    public String text;
}
