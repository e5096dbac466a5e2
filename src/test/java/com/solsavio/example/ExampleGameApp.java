/*
 * Gives the SDK the Application in onCreate, before any activity starts and calls grInitSDK.
 */
package com.solsavio.example;

import android.app.Application;

import com.solsavio.sdk.GrAPI;

/** The example game's Application: hands itself to the SDK. */
public class ExampleGameApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		GrAPI.getInstance().grOnAppCreate(this);
	}
}
