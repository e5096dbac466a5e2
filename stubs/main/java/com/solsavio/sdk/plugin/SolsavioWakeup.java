package com.solsavio.sdk.plugin;

import android.app.Activity;

/** Stand-in for the deep-link wake-up plug-in (not rebuilt here): no link wakes the game. */
public class SolsavioWakeup {
	private static final SolsavioWakeup instance = new SolsavioWakeup();

	public static SolsavioWakeup getInstance() {
		return instance;
	}

	public void initSDK(Activity activity) {
	}
}
