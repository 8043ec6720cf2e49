/*
 * Side menu that shows the logged-in user's name and avatar from shared preferences, or the login
 * button and the default avatar when logged out. Clicks other than login go to the host activity
 * through ProgressListener: the home button calls onComplete, and every other button calls
 * onProgress with its view id. The static handler lets other code ask for a redraw, and it is
 * replaced each time a view is created.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.listener.ProgressListener;

/**
 * The side menu: the user's name and avatar, or a login entry, and the pages of the home screen.
 */
public class MyInfoFragment extends Fragment implements View.OnClickListener {

	/** Message 1: the user logged out, show the menu logged out. */
	public static Handler handler;

	/**
	 * Set in onCreateView and used by showUser, so showUser needs a created view.
	 */
	private ImageView avatarView;
	private TextView nameView;
	private View loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_info_fragment, container, false);
		avatarView = (ImageView) v.findViewById(R.id.avatar);
		nameView = (TextView) v.findViewById(R.id.userName);
		loginButton = v.findViewById(R.id.loginBtn);
		// Every id here must exist in the layout; otherwise findViewById returns null and
		// setOnClickListener throws.
		int[] buttons = { R.id.loginBtn, R.id.homeBtn, R.id.propertyBtn, R.id.couponBtn, R.id.moreBtn,
				R.id.helpBtn, R.id.settingBtn };
		for (int id : buttons) {
			v.findViewById(id).setOnClickListener(this);
		}
		// The static field always points at the handler of the most recently created view, so
		// messages reach that fragment.
		handler = new RefreshHandler(this);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a login or logout done on another screen shows when the user
		// returns.
		showUser();
	}

	void showUser() {
		boolean loggedIn = SharedPrefs.getBoolean(getActivity(), PrefKeys.USER_IS_LOGIN, false);
		String face = SharedPrefs.getString(getActivity(), PrefKeys.USER_FACE);
		// When logged out the name is cleared, not left showing the last user's name.
		nameView.setText(loggedIn ? SharedPrefs.getString(getActivity(), PrefKeys.USER_NAME) : "");
		loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		// The stored avatar URL is used only when the user is logged in and the URL is non-empty;
		// otherwise the bundled default image is shown.
		if (loggedIn && face != null && face.length() > 0) {
			MireNorApp.imageLoader.displayImage(face, avatarView);
		} else {
			avatarView.setImageResource(R.drawable.myinfo_avatar);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loginBtn) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else if (v.getId() == R.id.homeBtn) {
			((ProgressListener) getActivity()).onComplete();
		} else {
			((ProgressListener) getActivity()).onProgress(v.getId());
		}
	}

	/**
	 * Keeps its own reference to the fragment and checks for an activity before redrawing, so
	 * showUser is skipped while the fragment is detached.
	 */
	static class RefreshHandler extends Handler {
		final MyInfoFragment fragment;

		RefreshHandler(MyInfoFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled; every other what value is ignored.
			if (msg.what == 1 && fragment.getActivity() != null) {
				fragment.showUser();
			}
		}
	}
}
