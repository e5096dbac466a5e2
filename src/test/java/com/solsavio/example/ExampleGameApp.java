package com.solsavio.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.sdk.GrAPI;

/** The example game's Application: forwards its hooks to the SDK. */
public class ExampleGameApp extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		GrAPI.getInstance().grOnAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GrAPI.getInstance().grOnAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		GrAPI.getInstance().grOnAppConfigurationChanged(this, newConfig);
	}
}
