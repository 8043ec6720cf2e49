package com.umeng.socialize.controller.listener;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.as;

/**
 * Stand-in for the Umeng social SDK's listeners, which are not served.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    /** Told when the user clicks a share platform. */
    public interface OnSnsPlatformClickListener {
        void a(Context context, as platform, SnsPostListener listener);
    }

    /** Told the outcome of a share. */
    public interface SnsPostListener {
        void onComplete(SHARE_MEDIA platform, boolean shared);
    }
}
