package com.solsavio.sdk.plugin;

/** Stand-in for the carrier's one-tap sign-in plug-in (not rebuilt here): nothing to start. */
public class SolsavioFastAuth {
	private static final SolsavioFastAuth instance = new SolsavioFastAuth();

	public static SolsavioFastAuth getInstance() {
		return instance;
	}

	public void initSDK() {
	}
}
