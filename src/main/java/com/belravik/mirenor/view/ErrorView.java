package com.belravik.mirenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.belravik.mirenor.R;

/**
 * The page shown in place of a screen whose request failed.
 */
public class ErrorView extends TextView {

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setText(R.string.network_error);
	}
}
