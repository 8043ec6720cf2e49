/*
 * Runnable that, when run, builds an explicit Intent for HTML5AcountInfoActivity with the given
 * URL in the "url" extra and starts it through host.owner.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;

import com.belravik.mirenor.activity.html5.HTML5AcountInfoActivity;

class OpenAccountInfoTask implements Runnable{
		final PropertyWebViewClient host ;
		final String url;
		OpenAccountInfoTask(PropertyWebViewClient host , String url) {
			this.host = host ;
			this.url = url;
		}
		
		@Override
		public void run() {
			
			Intent intent = new Intent();
			intent.setClass(host.owner.getActivity(), HTML5AcountInfoActivity.class);
			intent.putExtra("url", url);
			host.owner.startActivity(intent);
		}
		
	}
