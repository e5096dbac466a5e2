package com.solsavio.sdk.plugin;

import android.os.Handler;
import android.os.Looper;

import com.solsavio.sdk.pluginInterface.GRAdCallBack;

/** Stand-in for the ad network's plug-in (not rebuilt here): an ad is ready 500 ms after loadAd; showVideoAd plays it. */
public class SolsavioAd {
	private static final SolsavioAd instance = new SolsavioAd();
	private GRAdCallBack listener;
	private boolean loading;
	private boolean adReady;

	public static SolsavioAd getInstance() {
		return instance;
	}

	public boolean isSupported() {
		return true;
	}

	public void loadAd(final String adId, GRAdCallBack listener) {
		this.listener = listener;
		loading = true;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				loading = false;
				adReady = true;
				SolsavioAd.this.listener.onFinished(0, adId);
			}
		}, 500);
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isAdReady() {
		return adReady;
	}

	public void showVideoAd() {
		if (adReady) {
			adReady = false;
			listener.onFinished(1, "played");
		}
	}
}
