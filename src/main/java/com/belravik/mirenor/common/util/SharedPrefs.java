/*
 * Typed read and write helpers over one private SharedPreferences file named by PREF_FILE_NAME.
 * Writes use commit, which saves synchronously and returns whether it succeeded. Each getter
 * returns a fixed fallback when context is null. These fallbacks differ by type and overload, so
 * callers cannot always tell a missing context from a stored value.
 */
package com.belravik.mirenor.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefs {

	/* SharedPreferences */
	public static String PREF_FILE_NAME = "yydCommon";

	/**
	 * Returns false without writing when val or context is null, so null cannot be stored to clear
	 * a key.
	 */
	public static boolean putString(Context context, String key, String val) {
		if (val == null || context == null) {
			return false;
		}
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putString(key, val);
		return editor.commit();
	}

	/**
	 * A missing key and a null context both give "".
	 */
	public static String getString(Context context, String key) {
		if (context != null) {
			return getString(context, key, "");
		} else {
			return "";
		}
	}

	/**
	 * With a null context this returns "", not defaultValue.
	 */
	public static String getString(Context context, String key, String defaultValue) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			return pref.getString(key, defaultValue);
		} else {
			return "";
		}
	}

	public static boolean putInt(Context context, String key, int val) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			Editor editor = pref.edit();
			editor.putInt(key, val);
			return editor.commit();
		} else {
			return false;
		}
	}

	public static int getInt(Context context, String key) {
		if (context != null) {
			return getInt(context, key, -1);
		} else {
			return -1;
		}
	}

	/**
	 * With a null context this returns -2 and ignores defaultValue, while the two-argument getInt
	 * returns -1.
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			return pref.getInt(key, defaultValue);
		} else {
			return -2;
		}
	}

	public static boolean putLong(Context context, String key, long value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			Editor editor = pref.edit();
			editor.putLong(key, value);
			return editor.commit();
		} else {
			return false;
		}
	}

	/**
	 * A missing key and a null context both give -1.
	 */
	public static long getLong(Context context, String key) {
		if (context != null) {
			return getLong(context, key, -1);
		} else {
			return -1;
		}
	}

	/**
	 * A null context gives -1 whatever defaultValue is.
	 */
	public static long getLong(Context context, String key, long defaultValue) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			return pref.getLong(key, defaultValue);
		} else {
			return -1;
		}
	}

	/**
	 * Has no null check, so a null context throws NullPointerException here.
	 */
	public static boolean putFloat(Context context, String key, float value) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * A null context is handled by the three-argument getFloat, which returns -1.
	 */
	public static float getFloat(Context context, String key) {
		return getFloat(context, key, -1);
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			return pref.getFloat(key, defaultValue);
		} else {
			return -1;
		}
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			Editor editor = pref.edit();
			editor.putBoolean(key, value);
			return editor.commit();
		} else {
			return false;
		}
	}

	public static boolean getBoolean(Context context, String key) {
		if (context != null) {
			return getBoolean(context, key, false);
		} else {
			return false;
		}
	}

	/**
	 * If key holds a value of another type, SharedPreferences throws ClassCastException; the same
	 * holds for every typed getter here.
	 */
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
			return pref.getBoolean(key, defaultValue);
		} else {
			// A null context gives false regardless of defaultValue.
			return false;
		}
	}
}
