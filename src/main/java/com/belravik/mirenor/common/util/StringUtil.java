/*
 * String helpers: empty check, password strength score, query-string building and left zero
 * padding.
 */
package com.belravik.mirenor.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 检查密码强度
	 * 
	 * @param password
	 * @return 0 弱 1 中 2强
	 */
	public static int passwordStrength(String password) {
		int modes = 0;

		for (int i = 0, len = password.length(); i < len; i++) {
			modes |= charType(password.charAt(i));
		}
		// Counts how many of the four character classes occur. One class gives 25 and strength 0,
		// two give 50 and strength 1, and three or four give 75 or 100 and strength 2. "abc123"
		// scores 1; an empty password scores 0.
		double percent = countBits(modes) / 4d * 100;
		Integer intPercent = new Double(percent).intValue();
		if (intPercent >= 60) {
			return 2;
		} else if (intPercent >= 35) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * 
	 * @param ch
	 *            待判断的字符
	 * @return 1 数字 2 大写字母 4 小写字母 8 特殊字符
	 */
	private static int charType(char ch) {
		// Only ASCII digits and letters get their own classes; spaces, punctuation and non-ASCII
		// characters all count as special.
		if (ch >= '0' && ch <= '9') {
			return 1;
		} else if (ch >= 'A' && ch <= 'Z') {
			return 2;
		} else if (ch >= 'a' && ch <= 'z') {
			return 4;
		} else {
			return 8;
		}
	}

	private static int countBits(int modes) {
		int count = 0;
		for (int i = 0; i < 4; i++) {
			int remainder = modes & 1;
			if (remainder > 0) {
				count++;
			}
			modes = modes >>> 1;
		}
		return count;
	}

	/**
	 * 根据参数和URL生成一个完整的URL
	 * 
	 * @param params
	 *            需要添加的参数
	 * @param url
	 *            要被添加参数的URL
	 * @return 一个完整的URL
	 */
	public static String buildUrl(Map<String, String> params, String url) {
		StringBuilder sb = new StringBuilder();
		// "/list" with page=2 gives "/list?page=2", and "/list?a=1" gives "/list?a=1&page=2". Only
		// values are URL-encoded as UTF-8, keys go in as they are, and the trailing '&' is
		// removed.
		if (!url.contains("?")) {
			url += "?";
		} else if (!url.endsWith("?"))
			url += "&";
		sb.append(url);

		for (String k : params.keySet()) {
			try {
				sb.append(k).append("=").append(URLEncoder.encode(params.get(k), "utf-8")).append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (sb.lastIndexOf("&") == sb.length() - 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * 不足长度在前补0，超长时返回"99"
	 */
	public static String padLeft(String fieldName, int length) {
		// Right-aligns the default-charset bytes of fieldName within length bytes of '0', so "42"
		// with 5 gives "00042". A longer field makes arraycopy throw, which returns "99".
		byte[] field = new byte[length];
		byte[] tmpField = fieldName.getBytes();

		Arrays.fill(field, (byte) '0'); // 固定长度，不足左补0
		try {
			System.arraycopy(tmpField, 0, field, length - tmpField.length, tmpField.length);
		} catch (Exception e) {
			e.printStackTrace();
			return new String("99");
		}
		return new String(field);
	}

}
