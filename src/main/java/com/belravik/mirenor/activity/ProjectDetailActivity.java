/*
 * Shows the project detail layout with its numbered progress bar set once to 80 in onCreate. It
 * reports page start and end to the analytics agent in onResume and onPause.
 */
package com.belravik.mirenor.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.view.NumberProgressBar;

public class ProjectDetailActivity extends BaseActivity {
	
	private NumberProgressBar progressBar ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.project_detail_view);
		
		progressBar = (NumberProgressBar)findViewById(R.id.numberbar1);
		// This is a fixed value, and nothing else in this class changes it.
		progressBar.setProgress(80);
	}

	@Override
	public void setupViews() {

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProjectDetailActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectDetailActivity");
		MobclickAgent.onPause(this);

	}
}
