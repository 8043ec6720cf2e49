package com.umeng.socialize.weixin.a;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.as;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stand-in for the Umeng social SDK's WeChat share handler, which is not served. There is no
 * WeChat here: a share of some content counts as done and is reported to the listener.
 */
public class a {

    /** Receives the content Bundle made for a WeChat target. */
    public interface Receiver {
        void a(Bundle content, SHARE_MEDIA platform);
    }

    /** The content a platform click shares. */
    public String shareContent;
    public Receiver receiver;
    /** true: WeChat moments, false: WeChat chat. */
    public boolean toCircle;

    /** Shares content on this handler's WeChat target and reports the outcome to listener. */
    public void a(Context context, String content, as platform,
            SocializeListeners.SnsPostListener listener) {
        listener.onComplete(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN,
                content != null && content.length() > 0);
    }

    static Bundle access$3100(a handler, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        return bundle;
    }
}
