package com.belravik.mirenor.listener;

import android.view.View;

/**
 * Title bar contract; setLeftButton and setRightButton take a background resource ID together with
 * the click handler.
 */
public interface TitleBar {

    /**
     * 设置标题
     */
	void setTitle(String string);

	/**
	 * 设置左侧按钮
	 * 
	 * @param resId
	 *            资源ID，按钮背景资源
	 * @param listener
	 *            点击监听事件的实现
	 */
	void setLeftButton(int resId, View.OnClickListener listener);

	/**
	 * 设置右侧按钮
	 * 
	 * @param resId
	 * @param listener
	 */
	void setRightButton(int resId, View.OnClickListener listener);

	/**
	 * 设置右侧按钮的可视性
	 * 
	 * @param isShow
	 */
	void setRightVisible(boolean isShow);

	/**
	 * 设置右侧按钮的背景
	 * 
	 * @param resId
	 */
	void setRightIcon(int resId);

	/**
	 * 进入loading模式，主要用于数据请求时显示。
	 */
	void showLoading();
	/**
	 * 设置左侧按钮背景
	 * @param backId
	 */
	void setLeftIcon(int backId);

	void setTitleColor(int color);
}
