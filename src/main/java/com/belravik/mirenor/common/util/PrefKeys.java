/*
 * Key names for values kept through SharedPrefs, such as login state, user identity, session and
 * account flags. USER_IS_LOGIN and USER_LOGIN_FLAG hold the same string, so they name one stored
 * entry. The fields are not final, so reassigning one changes the key used by every later read and
 * write.
 */
package com.belravik.mirenor.common.util;

/**
 * 用于存储在SharedPreferences中的key
 * 
 */
public class PrefKeys {
	/** 是否登录 */
	public static String USER_IS_LOGIN = "USERISLOGIN";

	/** 登录标示 */
	public static String USER_LOGIN_FLAG = "USERISLOGIN";

	/** 用户信息 */
	public static String USER_ID = "USERID";
	/**
	 * Read together with USER_ID when requesting a new session.
	 */
	public static String USER_TOKEN = "USERTOKEN";
	public static String USER_PWD = "USERPWD";
	public static String USER_NAME = "USERNAME";
	public static String REL_NAME = "RELRNAME";
	public static String INVEST_PROFIT = "INVESTPROFIT";

	/** 密码强度 */
	public static String PASSWORD_STRENGTH = "PASSWORDSTRONGTH";

	/** 未读消息条数 */
	public static String UNREAD_MESSAGE_COUNT = "UNREADMASSEGECOUNT";

	/** 第二次登录 */
	public static String SECOND_LOGIN = "SECONDLOGIN";

	/** 用户设置手势密码状态 */
	public static String USER_SETTING_GESTURE = "USERSETINGGESTURE";

	/** 用户session */
	public static String USER_SESSION_STRING = "USERSESSIONSTRING";

	/** 用户是否已认证 */
	public static String USER_IS_AUTH = "USERISAUTH";

	/**
	 * A separate stored entry from HAS_BANK_CARD.
	 */
	public static String IS_BANK_CARD_BINDING = "ISBANKCARDBINDING";

	public static String HAS_BANK_CARD = "HASBANKCARD";

	public static String USABLE_SUM = "USABLESUM";

	/** 未读消息数 */
	public static String UNREAD_MSG_COUNT = "UNREADMSGCNT";

	public static String USER_HOME_BG = "USERHOMEBG";

	/** 会员头像 */
	public static String USER_FACE = "USERFACE";
	
	/**是否打开手势密码*/
	public static String GESTURE_IS_OPEN = "gestureIsOpen";
	

}
