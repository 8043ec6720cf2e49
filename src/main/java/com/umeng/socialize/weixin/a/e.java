package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.r;

/**
 * b() builds a Bundle from content through the outer a; a(Object) then passes that Bundle to the
 * outer receiver.
 */
class e extends r {

	final String content;
	final a b;
	

	e(a outer, String s) {
		super();
		b = outer;
		content = s;
		
	}

	@Override
	protected void a(Object obj) {
		// The cast is unchecked, so a result that is not a Bundle throws ClassCastException.
		a((Bundle) obj);
	}

	@Override
	protected Object b() {
		return d();
	}

	protected Bundle d() {
		String s = com.umeng.socialize.weixin.b.a.a(content);
		return a.access$3100(b, s);
	}

	protected void a(Bundle bundle) {
		super.a(bundle);
		// super.a runs before the outer receiver is told; toCircle true selects WEIXIN_CIRCLE,
		// otherwise WEIXIN.
		b.receiver.a(bundle, b.toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
	}
}
