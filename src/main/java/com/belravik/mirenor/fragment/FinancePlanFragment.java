/*
 * Shows the financing-plan screen, where each of its two buttons opens its own HTML5 activity. On
 * resume it also sets the host activity's title bar.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.html5.HTML5InvestActivity;
import com.belravik.mirenor.activity.html5.HTML5NoInvestActivity;
import com.belravik.mirenor.listener.TitleBar;

/**
 * The financing plan: the plan's page and my plan.
 */
public class FinancePlanFragment extends Fragment implements View.OnClickListener {

	/**
	 * Created on the first getInstance call; every later call returns this same object, so one
	 * fragment is reused across views.
	 */
	private static FinancePlanFragment instance;

	public static FinancePlanFragment getInstance() {
		if (instance == null) {
			instance = new FinancePlanFragment();
		}
		return instance;
	}

	/**
	 * Assumes the host activity implements TitleBar; with any other host the casts below throw
	 * ClassCastException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.finance_plan_fragment, container, false);
		v.findViewById(R.id.noInvestBtn).setOnClickListener(this);
		v.findViewById(R.id.investBtn).setOnClickListener(this);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		((TitleBar) getActivity()).showLoading();
		((TitleBar) getActivity()).setTitle("理财金计划");
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons wired in onCreateView use this listener, so any id other than
		// noInvestBtn means investBtn and opens the invest page.
		startActivity(new Intent(getActivity(),
				v.getId() == R.id.noInvestBtn ? HTML5NoInvestActivity.class : HTML5InvestActivity.class));
	}
}
