/*
 * Shows two entries, feedback and about us, and sets the host's title bar on resume. A click on
 * the feedback button opens FeedbackActivity; any other click opens the about page in an HTML5
 * activity.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.FeedbackActivity;
import com.belravik.mirenor.activity.html5.HTML5AboutUsActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.listener.TitleBar;

/**
 * More: feedback and about us.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static MoreFragment instance;

	public static MoreFragment getInstance() {
		if (instance == null) {
			instance = new MoreFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.more_fragment, container, false);
		v.findViewById(R.id.feedbackBtn).setOnClickListener(this);
		v.findViewById(R.id.aboutBtn).setOnClickListener(this);
		return v;
	}

	/**
	 * Assumes the host activity implements TitleBar, as both casts require.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((TitleBar) getActivity()).showLoading();
		((TitleBar) getActivity()).setTitle("更多");
	}

	@Override
	public void onClick(View v) {
		// Only aboutBtn and feedbackBtn use this listener, so the else branch means aboutBtn.
		if (v.getId() == R.id.feedbackBtn) {
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
		} else {
			// The about pages live under /help/about/.
			startActivity(new Intent(getActivity(), HTML5AboutUsActivity.class).putExtra("url",
					ApiUrls.HTTPS_BASE + "/help/about"));
		}
	}
}
