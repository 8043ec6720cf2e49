package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.r;

/**
 * b() builds a Bundle from a_5 through the outer a; a(Object) then passes that Bundle to the outer
 * T.
 */
class e extends r {

	final String a_5;
	final a b;
	

	e(a outer, String s) {
		super();
		b = outer;
		a_5 = s;
		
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
		String s = com.umeng.socialize.weixin.b.a.a(a_5);
		return a.access$3100(b, s);
	}

	protected void a(Bundle bundle) {
		super.a(bundle);
		// super.a runs before the outer T is told; k_2 true selects WEIXIN_CIRCLE, otherwise
		// WEIXIN.
		b.T.a(bundle, b.k_2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
	}
}
