/*
 * Builds the home page from one loan-list request: each loan becomes a clickable row, and the
 * first loan with status 2 or below fills the circle and the countdown button. onCreateView
 * creates the Volley queue and sends the request, onResponse fills the views, the end of the
 * countdown sends the request again, and onDestroyView cancels requests tagged "borrow" and stops
 * the queue. When the user is logged in, onResume also asks for the unread-mail count;
 * UnreadCountListener stores it, and showRedDot reads it. Clicks open HTML5 pages: the scatter
 * page, the full loan list, or one loan's detail page by id.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.html5.HTML5DetailActivity;
import com.belravik.mirenor.activity.html5.HTML5PropertyBorrowtActivity;
import com.belravik.mirenor.activity.html5.HTML5UnderlyingActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.CountDownListener;
import com.belravik.mirenor.listener.TitleBar;
import com.belravik.mirenor.view.CircleProgressBar;
import com.belravik.mirenor.view.ColorProgressBar;
import com.belravik.mirenor.view.HomePageTimeButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The home page: the featured loan in the circle with its countdown button, then the loan list
 * (BORROW_URL page 1). A loan opens its detail page. The circle shows only once a loan came.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, CountDownListener,
		Response.Listener<String>, Response.ErrorListener {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static HomePageFragment instance;
	/**
	 * A new queue is created in each onCreateView and stopped in onDestroyView, so each view has
	 * its own queue.
	 */
	private RequestQueue requestQueue;
	private CircleProgressBar circleBar;
	private HomePageTimeButton timeButton;
	private LinearLayout loanList;
	/**
	 * Id of the loan in the circle. showFeatured sets it and onClick reads it for checkBtn; it
	 * stays null until a featured loan has arrived.
	 */
	private String featuredId;

	public static HomePageFragment getInstance() {
		if (instance == null) {
			instance = new HomePageFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home_page_fragment, container, false);
		circleBar = (CircleProgressBar) v.findViewById(R.id.circleBar);
		timeButton = (HomePageTimeButton) v.findViewById(R.id.timeBtn);
		loanList = (LinearLayout) v.findViewById(R.id.loanList);
		timeButton.setOnClickListener(this);
		// When its countdown ends the button calls onCountdownFinished, which reloads the list so
		// the featured loan's new state shows.
		timeButton.setOnCountDownTimerFinishCallback(this);
		v.findViewById(R.id.scatBtn).setOnClickListener(this);
		v.findViewById(R.id.moreLoanBtn).setOnClickListener(this);
		requestQueue = Volley.newRequestQueue(getActivity());
		loadLoans();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleBar titleBar = (TitleBar) getActivity();
		titleBar.showLoading();
		titleBar.setRightVisible(true);
		// The stored count is shown first, so the dot reflects the last known value before the
		// server answers.
		showRedDot();
		// The dot follows the server's count of unread mails.
		if (SharedPrefs.getBoolean(getActivity(), PrefKeys.USER_IS_LOGIN, false)) {
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("userId", SharedPrefs.getString(getActivity(), PrefKeys.USER_ID));
			parameters.put("token", SharedPrefs.getString(getActivity(), PrefKeys.USER_TOKEN));
			StringRequest request = new StringRequest(StringUtil.buildUrl(parameters, ApiUrls.UNREAD_COUNT_URL),
					new UnreadCountListener(this), null);
			// Uses the same tag as the list request, so onDestroyView cancels both together.
			request.setTag("borrow");
			requestQueue.add(request);
		}
	}

	void showRedDot() {
		// The dot shows only when the user is logged in and the stored count is above zero; for
		// example, a logged-out user with a stored count of 3 sees no dot.
		boolean unread = SharedPrefs.getBoolean(getActivity(), PrefKeys.USER_IS_LOGIN, false)
				&& SharedPrefs.getInt(getActivity(), PrefKeys.UNREAD_MSG_COUNT, 0) > 0;
		// img_red is looked up in the activity's layout, not in this fragment's view.
		getActivity().findViewById(R.id.img_red).setVisibility(unread ? View.VISIBLE : View.GONE);
	}

	/** A reply that comes after the page is gone is dropped. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		requestQueue.cancelAll("borrow");
		requestQueue.stop();
	}

	private void loadLoans() {
		// The appended "1" is the page number; this fragment only ever loads the first page.
		StringRequest request = new StringRequest(ApiUrls.BORROW_URL + "1", this, this);
		request.setTag("borrow");
		requestQueue.add(request);
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject reply = new JSONObject(response);
			// A non-zero status shows the server's message and leaves the current rows and circle
			// as they are.
			if (reply.getInt("status") != 0) {
				ToastUtil.showToast(getActivity(), reply.optString("message"));
				return;
			}
			JSONArray borrows = reply.getJSONArray("borrows");
			// The old rows are cleared before rebuilding, so a reload after the countdown does not
			// add duplicates.
			loanList.removeAllViews();
			JSONObject featured = null;
			for (int i = 0; i < borrows.length(); i++) {
				JSONObject borrow = borrows.getJSONObject(i);
				View row = LayoutInflater.from(getActivity()).inflate(R.layout.home_loan_item, loanList, false);
				((TextView) row.findViewById(R.id.loanTitle)).setText(borrow.getString("borrowTitle"));
				((TextView) row.findViewById(R.id.loanRate)).setText(borrow.getString("annualRate") + "%  "
						+ borrow.getInt("deadline") + borrow.getString("deadlineUnit"));
				((ColorProgressBar) row.findViewById(R.id.loanProgress)).setColorAndProgress("#49ccf8",
						borrow.getInt("schedules"));
				// The loan id in the row's tag is what onClick uses to build the detail URL.
				row.setTag(borrow.getString("id"));
				row.setOnClickListener(this);
				loanList.addView(row);
				// The featured loan is the first one not yet open or open for investment.
				if (featured == null && borrow.getInt("borrowStatus") <= 2) {
					featured = borrow;
				}
			}
			// If no loan has status 2 or below, showFeatured is not called and the circle and
			// button keep their current state.
			if (featured != null) {
				showFeatured(featured);
			}
		} catch (JSONException e) {
			// A missing field or malformed reply shows the network-error toast; rows added before
			// the failing loan stay in the list.
			ToastUtil.showToast(getActivity(), getString(R.string.network_error));
		}
	}

	private void showFeatured(JSONObject borrow) throws JSONException {
		// Splits the rate at the decimal point into the circle's whole and fraction parts: "8.5"
		// gives "8" and "5", while "8" has no fraction, so "0" is passed.
		String[] rate = borrow.getString("annualRate").split("\\.");
		featuredId = borrow.getString("id");
		circleBar.setVisibility(View.VISIBLE);
		timeButton.setVisibility(View.VISIBLE);
		circleBar.updateData(borrow.getInt("schedules"), borrow.getString("borrowTitle"), rate[0],
				"期限" + borrow.getInt("deadline") + borrow.getString("deadlineUnit"), borrow.getString("bonusRate"),
				rate.length > 1 ? rate[1] : "0");
		timeButton.setState(borrow.getInt("borrowStatus"), borrow.getLong("publishTime"),
				borrow.getLong("serverTime"));
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(getActivity(), getString(R.string.network_error));
	}

	/** The featured loan opened: its state is loaded again. */
	@Override
	public void onCountdownFinished() {
		loadLoans();
	}

	@Override
	public void onClick(View v) {
		// Each branch fills in the target and extras; startActivity below runs once for all of
		// them.
		Intent intent = new Intent();
		if (v.getId() == R.id.scatBtn) {
			intent.setClass(getActivity(), HTML5PropertyBorrowtActivity.class);
			intent.putExtra("url", ApiUrls.SCAT_URL);
		} else if (v.getId() == R.id.moreLoanBtn) {
			intent.setClass(getActivity(), HTML5UnderlyingActivity.class);
		} else {
			// Any other view is checkBtn, which uses the featured id, or a loan row, which uses
			// its tag.
			String id = v.getId() == R.id.checkBtn ? featuredId : (String) v.getTag();
			intent.setClass(getActivity(), HTML5DetailActivity.class);
			// For example, id 42 opens HTTPS_BASE + "/borrow/detail/42".
			intent.putExtra("url", ApiUrls.HTTPS_BASE + "/borrow/detail/" + id);
		}
		startActivity(intent);
	}
}
