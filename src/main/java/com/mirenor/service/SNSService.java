/*
 * Contract for a login service: callers register SNSListener objects, call login with an account
 * and password, and get the outcome through notifyLoginStatus, tagged with an SNSType.
 */
package com.mirenor.service;

import android.app.Activity;

import com.mirenor.service.listener.SNSListener;

public interface SNSService {
	public enum SNSType {
		mireNor, weibo, weixin
	}	
	public void initialize();
	public void setActivity(Activity activity);
	public void login(Activity activity, String account, String password);
	public void notifyLoginStatus(Activity activity, boolean islogin);
	public void addListener(SNSListener listener);
	public void removeListener(SNSListener listener);
}
