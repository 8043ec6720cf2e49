/*
 * Starts the withdraw service as soon as the screen is created, without setting a layout of its
 * own.
 */
package com.belravik.mirenor.activity;

import android.os.Bundle;

import com.mirenor.service.impl.WithdrawServiceImpl;

/**
 * Debug screen: runs the withdraw service with BindCardResultCallback as its callback.
 */
public class TestBindCardActivity extends BaseActivity {

    @Override
    public void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered before withdraw is called, so it is already in place when a
        // result is reported.
        WithdrawServiceImpl.getInstance().registerWithdrawServiceCallback(new BindCardResultCallback(this));
        WithdrawServiceImpl.getInstance().withdraw(this);
    }
}
