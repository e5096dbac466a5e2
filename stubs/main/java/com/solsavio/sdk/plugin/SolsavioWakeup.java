package com.solsavio.sdk.plugin;

import android.app.Activity;

/**
 * Stand-in for the deep-link wake-up plug-in, which is not rebuilt here: no link ever wakes the game.
 */
public class SolsavioWakeup {
	private static final SolsavioWakeup instance = new SolsavioWakeup();

	public static SolsavioWakeup getInstance() {
		return instance;
	}

	public void initSDK(Activity activity) {
	}
}
