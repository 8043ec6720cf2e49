package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's list of share targets, which is not served.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
