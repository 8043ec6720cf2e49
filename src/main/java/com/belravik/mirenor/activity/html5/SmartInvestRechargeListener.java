/*
 * On click, binds the StatusServiceImpl singleton to the smart invest activity and sets a new
 * SmartInvestReloadCallback as its listener. The callback holds this listener so that it can reach
 * the activity's WebView.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

import com.mirenor.service.impl.StatusServiceImpl;

class SmartInvestRechargeListener implements View.OnClickListener
{
    final HTML5SmartInvestActivity activity;

    SmartInvestRechargeListener(HTML5SmartInvestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final StatusServiceImpl statusService = StatusServiceImpl.getInstance();
        statusService.bindContext(activity);
        statusService.setDataListener(new SmartInvestReloadCallback(this));
    }
}
