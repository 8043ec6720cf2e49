/*
 * Saves, checks and clears one user's pattern in shared preferences under a key fixed at
 * construction. saveLockPattern and checkPattern both go through hash, so a drawing matches only
 * when the same cells come in the same order. clearLock overwrites the stored value instead of
 * removing it.
 */
package com.belravik.mirenor.common.util.lock.view;

import android.content.Context;

import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 当前用户的手势密码：以图案的 SHA-1 存在该用户 id 下。每次登录后由 MireNorApp.resetLockView 重建。
 */
public class GestureLockView {

	private static final String GESTURE_PATTERN = "gesturePattern";

	private final Context context;
	private final String key;

	public GestureLockView(Context context) {
		this.context = context;
		// Read once here, so a later change of the stored user id does not change this key.
		this.key = SharedPrefs.getString(context, PrefKeys.USER_ID) + GESTURE_PATTERN;
	}

	/** SHA-1 of the cell sequence, one byte (row * 3 + column) per cell, as hex. */
	private static String hash(List<LockPatternView.Cell> pattern) {
		byte[] bytes = new byte[pattern.size()];
		for (int i = 0; i < bytes.length; i++) {
			// Cells (0,0), (1,1) and (2,2) become bytes 0, 4 and 8, and every value lies between 0
			// and 8.
			bytes[i] = (byte) (pattern.get(i).getRow() * 3 + pattern.get(i).getColumn());
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
				// %02x gives two digits for every byte, negative ones included, so the 20-byte
				// SHA-1 turns into 40 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void saveLockPattern(List<LockPatternView.Cell> pattern) {
		SharedPrefs.putString(context, key, hash(pattern));
	}

	public boolean checkPattern(List<LockPatternView.Cell> pattern) {
		// Only hashes are compared, because the store never holds the cells themselves.
		return isGestureSet() && hash(pattern).equals(SharedPrefs.getString(context, key));
	}

	public void clearLock() {
		SharedPrefs.putString(context, key, "");
	}

	public boolean isGestureSet() {
		return !"".equals(SharedPrefs.getString(context, key));
	}

	/** The app must show the unlock screen when this user has a pattern. */
	public boolean needsUnlock() {
		return isGestureSet();
	}
}
