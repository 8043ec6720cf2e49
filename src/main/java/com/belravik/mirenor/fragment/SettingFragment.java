/*
 * Settings list: each button opens its own screen, the gesture checkbox opens the gesture create
 * or unlock screen, and the logout button clears user data through MireNorApp. onResume rereads
 * the per-user gesture flag and the login state, so changes made on those screens show on return.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.AvatarActivity;
import com.belravik.mirenor.activity.ReSetPassWordActivity;
import com.belravik.mirenor.activity.bankcard.BindMyCardActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity;
import com.belravik.mirenor.common.util.lock.pattern.UnlockGesturePasswordActivity;
import com.belravik.mirenor.listener.TitleBar;

/**
 * Settings: avatar, login and trade passwords, gesture lock on/off, certification, bank card,
 * log out.
 */
public class SettingFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static SettingFragment instance;
	private CheckBox gestureBox;
	private View logoutButton;

	public static SettingFragment getInstance() {
		if (instance == null) {
			instance = new SettingFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.setting_fragment, container, false);
		gestureBox = (CheckBox) v.findViewById(R.id.gestureBox);
		logoutButton = v.findViewById(R.id.logoutBtn);
		int[] buttons = { R.id.avatarBtn, R.id.loginPwdBtn, R.id.tradePwdBtn, R.id.certBtn, R.id.bindCardBtn,
				R.id.logoutBtn };
		for (int id : buttons) {
			v.findViewById(id).setOnClickListener(this);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		((TitleBar) getActivity()).showLoading();
		((TitleBar) getActivity()).setTitle("设置");
		// The gesture flag is stored per user, with the user id prefixed to the key; for example,
		// id 1001 reads 1001 + GESTURE_IS_OPEN.
		String key = SharedPrefs.getString(getActivity(), PrefKeys.USER_ID) + PrefKeys.GESTURE_IS_OPEN;
		// The listener is detached while the box is set, or setChecked would fire onCheckedChanged
		// and open a gesture screen on every resume.
		gestureBox.setOnCheckedChangeListener(null);
		// Only a stored 1 checks the box; a missing entry (-1) or any other value leaves it
		// unchecked.
		gestureBox.setChecked(SharedPrefs.getInt(getActivity(), key, -1) == 1);
		gestureBox.setOnCheckedChangeListener(this);
		logoutButton.setVisibility(SharedPrefs.getBoolean(getActivity(), PrefKeys.USER_IS_LOGIN, false)
				? View.VISIBLE : View.GONE);
	}

	/** On: draw a new gesture. Off: the unlock screen in its close mode checks it first. */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Intent intent = new Intent();
		// The box has already changed when this runs; if the user leaves the screen without
		// finishing, the next onResume sets it back from preferences.
		if (isChecked) {
			intent.setClass(getActivity(), CreateGesturePasswordActivity.class);
			intent.putExtra("isRegister", 2);
		} else {
			intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
			intent.putExtra("closeGesture", true);
			intent.putExtra("isfinish", 1);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.avatarBtn:
			intent.setClass(getActivity(), AvatarActivity.class);
			break;
		case R.id.loginPwdBtn:
		case R.id.tradePwdBtn:
			intent.setClass(getActivity(), ReSetPassWordActivity.class);
			// Both passwords share one screen: flag 0 means the login password and 1 means the
			// trade password.
			intent.putExtra("flag", v.getId() == R.id.loginPwdBtn ? 0 : 1);
			break;
		case R.id.certBtn:
			intent.setClass(getActivity(), CertificationActivity.class);
			intent.putExtra("source", "other");
			break;
		case R.id.bindCardBtn:
			intent.setClass(getActivity(), BindMyCardActivity.class);
			// Passes whether a card is already bound; the value is false when nothing is stored.
			intent.putExtra("hasBankCard", SharedPrefs.getBoolean(getActivity(), PrefKeys.HAS_BANK_CARD, false));
			break;
		default:
			// clearUserData tells the menu (message 1) and the home screen (message 2, home page).
			MireNorApp.clearUserData();
			// Logout opens no screen, so the method returns before startActivity.
			return;
		}
		startActivity(intent);
	}
}
