package com.solsavio.sdk.plugin;

/** Stand-in for the device id (OAID) plug-in (not rebuilt here): no id to give. */
public class SolsavioOAID {
	private static final SolsavioOAID instance = new SolsavioOAID();

	public static SolsavioOAID getInstance() {
		return instance;
	}

	public String getOAID() {
		return null;
	}
}
