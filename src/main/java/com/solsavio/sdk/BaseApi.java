/*
 * Forwards a host app's application and activity lifecycle events into the SDK, one call each.
 * Application-level callbacks go to GrSDK, while activity-level callbacks and behavior uploads go
 * to BaseConnectSDK. It also wraps the runtime permission request and relays its outcome to a
 * GrSDKCallBack. One shared instance lives in a static field and is created on the first
 * getInstance call.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.interfaces.ActivityCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

/**
 * base interface for solsavio sdk
 */
public class BaseApi implements ActivityCallBack {
    /**
     * Holds the lazily created shared instance. GrAPI keeps its own separate static field, so
     * BaseApi.getInstance() and GrAPI.getInstance() return different objects.
     */
    private static BaseApi commplatform;

    public BaseApi() {

    }

    public static BaseApi getInstance() {
        // The object is created on the first call only, and later calls return that same object.
        if (commplatform == null) {
            commplatform = new BaseApi();
        }
        return commplatform;
    }



    /**
     * Requests the permission list from CheckPermissionUtil through GrPermissions under request
     * code 10027 and relays the result to callback. Both result branches call callback, so it must
     * be non-null.
     */
    public void checkSDKPermissions(Activity activity, final GrSDKCallBack callback) {
        LogUtil.i("enter permissions");
        // Below API 23 Android has no runtime permissions, so nothing is requested and callback is
        // never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GrPermissions.with(activity)
                    .requestCode(10027)
                    .permission(CheckPermissionUtil.getPermissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> permissions, boolean allGranted) {
                            // On a grant, callback gets onGranted and then
                            // onPermissionsResult(-270), in that order. A denial reaches only
                            // onDenied.
                            callback.onGranted(requestCode, permissions, allGranted);
                            callback.onPermissionsResult(-270);
                        }

                        @Override
                        public void onDenied(int requestCode, List<String> permissions, boolean allGranted) {
                            callback.onDenied(requestCode, permissions, allGranted);
                        }
                    });
        }
    }


    /**
     * These application-level hooks go to GrSDK, while the activity-level ones below go to
     * BaseConnectSDK. The host calls each one from the matching Application or Activity method.
     */
    @Override
    public void grOnAppAttachBaseContext(Application application, Context base) {
        GrSDK.getInstance().onAppAttachBaseContext(application, base);
    }

    @Override
    public void grOnAppCreate(Application application) {
        GrSDK.getInstance().onAppCreate(application);
    }

    @Override
    public void grOnAppConfigurationChanged(Application application, Configuration newConfig) {
        GrSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }


    /**
     * getVersion, grPrintVersion and GrAPI.grPrintVersion each hard-code the version text, so a
     * version change means editing all three.
     */
    public String getVersion() {
        return "2.7.1";
    }

    public void grPrintVersion() {
        Log.i("solsavio", "solsavio sdk version 2.7.1");
    }

    @Override
    public void grOnCreate(Bundle savedInstanceState) {
        BaseConnectSDK.getInstance().onCreate(savedInstanceState);
    }

    @Override
    public void grOnConfigurationChanged(Configuration newConfig) {
        BaseConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void grOnNewIntent(Intent intent) {
        BaseConnectSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void grOnDestroy() {
        BaseConnectSDK.getInstance().onDestroy();
    }

    @Override
    public void grOnRestart() {
        BaseConnectSDK.getInstance().onRestart();
    }

    @Override
    public void grOnPause() {
        BaseConnectSDK.getInstance().onPause();
    }

    @Override
    public void grOnStop() {
        BaseConnectSDK.getInstance().onStop();
    }

    @Override
    public void grOnStart() {
        BaseConnectSDK.getInstance().onStart();
    }

    @Override
    public void grOnResume() {
        BaseConnectSDK.getInstance().onResume();
    }

    @Override
    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity mActivity) {
        // The mActivity argument is not forwarded; only the request code, result code and data
        // reach BaseConnectSDK.
        BaseConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void grOnSaveInstanceState(Bundle outState) {
        BaseConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BaseConnectSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void uploadSDKBehavior(int sdkAction) {
        // Wraps a bare action id in a new GrSDKBehavior so that callers without a prepared
        // behavior object can still report one.
        BaseConnectSDK.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(sdkAction));
    }

    public void uploadSDKBehavior(GrSDKBehavior grSDKBehavior) {
        BaseConnectSDK.getInstance().uploadSDKBehavior(grSDKBehavior);
    }
}
