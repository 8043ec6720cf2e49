/*
 * Callback with no arguments, called by HomePageTimeButton when its countdown finishes.
 */
package com.belravik.mirenor.listener;

public interface CountDownListener {
	public void onCountdownFinished();
}
