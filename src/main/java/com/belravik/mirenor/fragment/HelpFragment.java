/*
 * Shows six help topics. Each topic button opens HTML5HelpCommonActivity with that topic's URL as
 * the page and the button's own text as the title. The two arrays are matched by position, and
 * each button's tag stores its index.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.html5.HTML5HelpCommonActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.listener.TitleBar;

/**
 * The help pages, each opened in HTML5HelpCommonActivity.
 */
public class HelpFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static HelpFragment instance;
	/**
	 * BUTTONS and URLS are parallel arrays: entry i of one belongs with entry i of the other, so a
	 * new topic must go into both at the same position.
	 */
	private static final int[] BUTTONS = { R.id.helpProblemBtn, R.id.helpSafetyBtn, R.id.helpPacketBtn,
			R.id.helpGuideBtn, R.id.helpGoldBtn, R.id.helpTuiguangBtn };
	private static final String[] URLS = { ApiUrls.HELP_PROBLEM_WEB_URL, ApiUrls.HELP_SAFETY_URL,
			ApiUrls.HELP_PACKET_URL, ApiUrls.HELP_GUIDE_URL, ApiUrls.HELP_GOLD_URL, ApiUrls.HELP_TUIGUANG_URL };

	public static HelpFragment getInstance() {
		if (instance == null) {
			instance = new HelpFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.help_fragment, container, false);
		for (int i = 0; i < BUTTONS.length; i++) {
			View button = v.findViewById(BUTTONS[i]);
			// The stored index is how onClick finds the URL; for example, helpGoldBtn gets tag 4
			// and so opens URLS[4], HELP_GOLD_URL.
			button.setTag(i);
			button.setOnClickListener(this);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		((TitleBar) getActivity()).showLoading();
		((TitleBar) getActivity()).setTitle("帮助中心");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), HTML5HelpCommonActivity.class);
		intent.putExtra("url", URLS[(Integer) v.getTag()]);
		// The cast assumes every listed view is a Button; the page title is whatever text the
		// layout gives that button.
		intent.putExtra("title", ((Button) v).getText().toString());
		startActivity(intent);
	}
}
