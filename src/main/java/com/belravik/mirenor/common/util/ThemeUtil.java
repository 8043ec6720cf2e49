/*
 * Applies the default title-bar look: white title text, the blue_title background and the white
 * back arrow image.
 */
package com.belravik.mirenor.common.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belravik.mirenor.R;

public class ThemeUtil {

	/** 设置标题栏颜色为默认，返回按钮为默认 */
	public static void applyTitleBarStyle(Activity activity, RelativeLayout rlTitleBar, TextView tvTitle, ImageView ivBack) {
		tvTitle.setTextColor(activity.getResources().getColor(R.color.white));
		rlTitleBar.setBackgroundColor(activity.getResources().getColor(R.color.blue_title));
		ivBack.setImageResource(R.drawable.back_white);
	}

}
