package com.belravik.mirenor.listener;

import android.content.Context;

/**
 * 将数据加载的相关行为进行抽象。
 */
public interface DataLoader {
	/**
	 * 载入数据
	 */
	void setLoading(boolean isLoading);

	/**
	 * 设置数据变化的监听者
	 */
	void setDataListener(ResultListener listener);

	/**
	 * 解除数据变化的监听者
	 */
	void removeDataListener(ResultListener listener);

	/**
	 * 绑定context
	 */
	void bindContext(Context context);

}
