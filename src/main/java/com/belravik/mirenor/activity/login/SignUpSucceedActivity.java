/*
 * Registration success screen with three buttons. Two of them start the home activity and finish
 * this one. The invest button instead binds the shared status service to this activity and hands
 * it a SignUpSucceedFinishListener, leaving this screen open.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.mirenor.service.impl.StatusServiceImpl;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.activity.HomePageFragmentActivity;

public class SignUpSucceedActivity extends BaseActivity implements OnClickListener{
	private Button investButton;
	
	private Button homeButton;
	
	private Button backHomeButton;
	
	@Override
	public void setupViews() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_results_view);
		investButton = (Button)findViewById(R.id.to_invest);
		homeButton = (Button)findViewById(R.id.to_home);
		backHomeButton = (Button)findViewById(R.id.btn_home);
	
		homeButton.setOnClickListener(this);
		investButton.setOnClickListener(this);
		backHomeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// One intent is built up front and used only by the home branches.
		Intent intent = new Intent();
		switch(v.getId()) {
		// btn_home and to_home behave the same: open the home screen, then finish so that back
		// does not return here.
		case R.id.btn_home:
			intent.setClass(this, HomePageFragmentActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.to_home:
			intent.setClass(this, HomePageFragmentActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.to_invest:
			// This branch neither starts an activity nor finishes; any further step depends on the
			// listener set on the shared instance.
			StatusServiceImpl statusService = StatusServiceImpl.getInstance();
			statusService.bindContext(this);
			statusService.setDataListener(new SignUpSucceedFinishListener(this));
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SignUpSucceedActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SignUpSucceedActivity");
		MobclickAgent.onPause(this);
	}
	
}
