package com.belravik.mirenor.view;

/**
 * Animates the circle from progressBase up to period percent, one step every 10 ms.
 */
class ProgressRunnable implements Runnable {

	final CircleProgressBar view;
	final int period;

	ProgressRunnable(CircleProgressBar view, int period) {
		this.view = view;
		this.period = period;
	}

	@Override
	public void run() {
		for (int i = view.progressBase; i <= period; i++) {
			view.progress = i;
			view.handler.sendEmptyMessage(0);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
