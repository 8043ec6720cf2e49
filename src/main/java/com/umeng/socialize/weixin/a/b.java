package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.bean.as;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Forwards every platform click to the outer a, adding a.shareContent as the second argument.
 */
class b implements SocializeListeners.OnSnsPlatformClickListener {
    final a a;

    b(a outer) {
    	super();
        a = outer;
    }

    @Override
    public void a(Context context, as snsplatform, SocializeListeners.SnsPostListener snspostlistener) {
        a.a(context, a.shareContent, snsplatform, snspostlistener);
    }
}
