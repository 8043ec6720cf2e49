/*
 * Runnable that opens HTML5SmartInvestActivity with the tapped invest-index URL as the "url"
 * extra. It is posted by SmartDescrWebClient, whose activity is used as the launch context.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;

class SmartInvestOpener implements Runnable
{
    final SmartDescrWebClient webClient;
    final String url;

    SmartInvestOpener(SmartDescrWebClient webClient, String url)
    {
        this.webClient = webClient;
        this.url = url;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent();
        intent.setClass(webClient.activity, HTML5SmartInvestActivity.class);
        intent.putExtra("url", url);
        webClient.activity.startActivity(intent);
    }
}
