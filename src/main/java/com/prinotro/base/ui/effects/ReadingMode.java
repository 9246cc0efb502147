package com.prinotro.base.ui.effects;

import android.view.Window;
import android.view.WindowManager.LayoutParams;

/**
 * Sets the screen brightness to the maximum and keeps the screen awake
 * while on, restoring the cached brightness when turned off.
 */
public class ReadingMode {

	public static final int BRIGHTNESS_MAX = 255;

	private int currentBrightness;
	private Window window;

	/**
	 * Brightness is cached here, so off() restores the value from construction unless cacheSetup
	 * runs again.
	 */
	public ReadingMode(Window window) {
		this.window = window;
		cacheSetup();
	}

	public void cacheSetup() {

		/* Store the current brightness so it can be restored by off(). */

		currentBrightness = getBrightness();
	}

	public void on() {

		/* Keep the screen awake and set the brightness to full
		* while on reading mode.
		*/

		window.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);

		ReadingMode.this.setBrightness(BRIGHTNESS_MAX);
	}

	public void off() {

		/* Let the screen sleep again and restore the cached brightness. */

		window.clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

		ReadingMode.this.setBrightness(currentBrightness);
	}

	private int getBrightness() {
		return Math.round(window.getAttributes().screenBrightness * BRIGHTNESS_MAX);
	}

	protected void setBrightness(int brightness) {
		LayoutParams layoutParams = window.getAttributes();
		// Takes 0 to 255 and scales to the window's 0.0 to 1.0 range, e.g. 255 gives 1.0 and 51
		// gives 0.2.
		layoutParams.screenBrightness = (float) brightness / BRIGHTNESS_MAX;
		window.setAttributes(layoutParams);
	}
}
