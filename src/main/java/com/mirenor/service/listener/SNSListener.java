/*
 * Callbacks for login outcomes, each given the SNSType, a logged-in flag and an optional payload;
 * SNSServiceImpl reports both outcomes through onAuthSuccess.
 */
package com.mirenor.service.listener;

import com.mirenor.service.SNSService;

public interface SNSListener {
	public void onAuthSuccess(SNSService.SNSType snsType, boolean isLogin,Object res);
	public void onAuthFailure(SNSService.SNSType snsType, boolean isLogin,Object res);
	public void onAuthCancel(SNSService.SNSType snsType, boolean isLogin,Object res);	
}
