/*
 * Generic callback giving a success flag and an untyped result object.
 */
package com.belravik.mirenor.listener;

/**
 * 通用的数据监听抽象
 */
public interface ResultListener {
	public void onResult(boolean isSuccess, Object resultObj);
}
