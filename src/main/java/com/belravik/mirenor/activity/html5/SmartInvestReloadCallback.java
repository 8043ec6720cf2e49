/*
 * Reloads the smart invest page when the status service reports success, reaching the WebView
 * through the listener that created this callback.
 */
package com.belravik.mirenor.activity.html5;

import com.belravik.mirenor.listener.ResultListener;

class SmartInvestReloadCallback implements ResultListener
{
    final SmartInvestRechargeListener owner;

    SmartInvestReloadCallback(SmartInvestRechargeListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result, Object obj)
    {
        // On failure nothing happens and the page stays as it was.
        if (result)
        {
            owner.activity.webView.reload();
        }
    }
}
