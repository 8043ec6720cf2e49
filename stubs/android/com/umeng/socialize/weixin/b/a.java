package com.umeng.socialize.weixin.b;

/**
 * Stand-in for the Umeng social SDK's WeChat helper, which is not served: with no WeChat to
 * prepare content for, it hands back the content it is given.
 */
public class a {

    public static String a(String content) {
        return content;
    }
}
