/*
 * Exposes the game-facing SDK calls on top of the lifecycle forwarding inherited from BaseApi:
 * init, login, logout, pay, exit, the account and customer dialogs, ads and event reporting. Most
 * UI-facing calls post a Runnable to the main thread through HandlerUtil. Several of them first
 * refuse to run while GrConnectSDK reports it is still initializing, and show a toast instead. The
 * real work is handed to GrConnectSDK, and ad calls go to the SolsavioAd plugin only when it
 * reports support. Payment progress is shared through the static GETORDER_STATU flag.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.floatView.GrFloatViewOntouch;
import com.solsavio.sdk.interfaces.ApiCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.plugin.SolsavioAd;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.plugin.SolsavioOAID;
import com.solsavio.sdk.plugin.SolsavioWakeup;
import com.solsavio.sdk.pluginInterface.GRAdCallBack;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

import org.json.JSONObject;

public class GrAPI extends BaseApi {

    /**
     * This field is separate from BaseApi's static instance and only ever holds a GrAPI.
     */
    private static GrAPI commplatform;

    public static GrAPI getInstance() {
        if (commplatform == null) {
            commplatform = new GrAPI();
        }
        return commplatform;
    }

    /**
     * The constructor is private, so callers go through getInstance and share one object.
     */
    private GrAPI() {
        super();
    }

    public String getGrChannel(Context context) {
        return Util.getGrChannel(context);
    }

    /**
     * sdk init
     * @param activity you activity
     */
    public void grInitSDK(final Activity activity, GrSDKCallBack mCallBack) {
        Log.d("xyy", "grInitSDK");
        // Plugin setup, the stored privacy-agreement flag and the OAID lookup all happen before
        // the null check, so they run even when activity is null.
        SolsavioWakeup.getInstance().initSDK(activity);
        SolsavioFastAuth.getInstance().initSDK();
        SPUtil.share("is_agreed_privacy", true);
        SolsavioOAID.getInstance().getOAID();
        if (activity == null) {
            // A null activity is reported through GrSDK.onResult with INIT_FAIL, not through
            // mCallBack, which this method then never calls.
            GrSDK.getInstance().onResult(GrSDK.INIT_FAIL, "init fail, activity == null");
            return;
        }
        LogUtil.i("enter init sdk");
        GrConnectSDK.getInstance().initSDK(activity, mCallBack);
    }

    /**
     * sdk requestPermissions
     *
     * @param activity
     * @param callback
     */
    public void grCheckSDKPermissions(Activity activity, final GrSDKCallBack callback) {
        // Follows the same flow as BaseApi.checkSDKPermissions: request code 10027, onGranted
        // followed by onPermissionsResult(-270), and nothing at all below API 23.
        LogUtil.i("enter permissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GrPermissions.with(activity)
                    .requestCode(10027)
                    .permission(CheckPermissionUtil.getPermissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(int requestCode, List<String> permissions, boolean allGranted) {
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
     * sdk showAccountCentre
     * @param activity you activity
     */
    public void grShowAccountDialog(final Activity activity) {
        // The work runs on the main thread because it shows a dialog or a toast. The initializing
        // check happens when the Runnable executes, not when this method is called.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                GrConnectSDK.getInstance().grShowAccountDialog(activity);
            }
        });
    }

    public void grShowCustomerDialog(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                // This is reached only after the same initializing guard used by
                // grShowAccountDialog.
                GrConnectSDK.getInstance().grShowCustomerDialog(activity);
            }
        });
    }


    /**
     * sdk onCreate
     *
     * @param savedInstanceState
     */
    @Override
    public void grOnCreate(Bundle savedInstanceState) {
        // The float-view update runs before forwarding, so the hint state changes before
        // BaseConnectSDK sees the event. onCreate and onResume pass 10017, and onPause passes
        // 10002.
        GrFloatViewOntouch.getInstance().isFloatHint(false, 10017);
        super.grOnCreate(savedInstanceState);
    }

    /**
     * sdk onPause
     */
    @Override
    public void grOnPause() {
        GrFloatViewOntouch.getInstance().isFloatHint(false, 10002);
        super.grOnPause();
    }
    /**
     * sdk onResume
     */
    @Override
    public void grOnResume() {
        GrFloatViewOntouch.getInstance().isFloatHint(false, 10017);
        super.grOnResume();
    }




    /**
     * sdk submit extend data
     *
     * @param activity
     * @param extraData
     */
    public void grSubmitExtendData(Activity activity, GrUserExtraData extraData) {
        Log.d("xyy", "grSubmitExtendData");
        GrConnectSDK.getInstance().submitExtendData(activity, extraData);
    }

    /**
     * [获取客服信息]
     *
     * @param roleId     role id
     * @param roleName   role name
     * @param serverName server name
     */
    public void grSetGamePlayerInfo(String roleId, String roleName, String serverName) {

        // The user name is read from UserApi at call time, while the role and server values pass
        // through unchanged into the KfBean.
        GrConnectSDK.getInstance().getKfAddress(new KfBean()
                .userName(UserApi.getInstance().getUserName())
                .roleId(roleId)
                .roleName(roleName)
                .serverName(serverName)
        );
    }

    /**
     * sdk exit
     * @param activity you activity
     */
    public void grExit(final Activity activity) {
        // Exit also runs on the main thread, but without the initializing guard.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grExit");
                GrConnectSDK.getInstance().sdkExit(activity);
            }
        });
    }

    /**
     * sdk login
     * @param activity you activity
     */
    public void grLogin(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grLogin");
                // The checks run in order, and each one stops the login: initialization still
                // running, a repeated tap caught by isFastDoubleClick, then no network connection,
                // which shows a localized error toast.
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                if (Util.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtil.isConnected()) {
                    ToastUtils.toastShow(activity, activity.getString(GrR.string.gr_network_error));
                    return;
                }
                // Login starts only after the update check reports back. A code of -204 ends the
                // flow silently, and any other code proceeds to sdkLogin.
                GrCheckUpdate.getInstance().checkUpdate(activity, null, new ApiCallBack<String>() {
                    @Override
                    public void onFinished(int code, String result) {
                        if (code == -204) {
                            return;
                        }
                        LogUtil.i("sdkLogin");
                        GrConnectSDK.getInstance().sdkLogin(activity);
                    }
                });

            }
        });
    }

    /**
     * sdk logout
     * @param activity you activity
     */
    public void grLogout(final Activity activity) {
        // Logout has neither the initializing guard nor the double-click guard.
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grLogout");
                GrConnectSDK.getInstance().sdkLogout(activity);
            }
        });
    }
    /**
     * This flag is static and shared across the process. grPay sets it to GETORDER_BEGIN when a
     * payment starts, and refuses new orders while it holds that value.
     */
    public static int GETORDER_STATU = 0;
    public static final int GETORDER_BEGIN = 3;
    public static final int GETORDER_END = 4;

    public void grPay(final Activity activity, final GrPayParams grPayParams) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grPay");
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // An order already in progress only shows a toast. Login is checked only when no
                // order is in progress, and a missing login leaves the flag unchanged.
                if (GETORDER_STATU == GrAPI.GETORDER_BEGIN) {
                    ToastUtils.toastShow(activity, GrRUtil.string("gr_ordering_please_do_not_repeat"));
                } else {
                    if (!UserApi.getInstance().isLogin()) { //未登录
                        ToastUtils.toastShow(activity, GrRUtil.string("gr_no_login"));
                        return;
                    }
                    // The flag is set before sdkPay, so a second grPay Runnable that runs on the
                    // main thread afterwards takes the in-progress branch.
                    GETORDER_STATU = GrAPI.GETORDER_BEGIN;
                    GrConnectSDK.getInstance().sdkPay(activity, grPayParams);
                }
            }
        });
    }


    /**
     * sdk 播放激励视频
     */
    public void grShowVideoAd(){
        Log.d("xyy", "grShowVideoAd");
        // When the plugin reports no support, the call is only logged, and no callback or error
        // reaches the game.
        if(SolsavioAd.getInstance().isSupported()) {
            SolsavioAd.getInstance().showVideoAd();
        }else{
            Log.d("xyy", "isSupported is false");
        }

    }

    /**
     * sdk 加载激励视频广告
     */
    public void grLoadVideoAd(String adId,GRAdCallBack listener){
        Log.d("xyy", "grLoadVideoAd");
        if(SolsavioAd.getInstance().isSupported()) {
            // In the unsupported branch the listener is never called, so a caller waiting on it
            // gets no answer.
            SolsavioAd.getInstance().loadAd(adId,listener);
        }else{
            Log.d("xyy", "isSupported is false");
        }
    }


    /**
     * sdk 查询广告是否准备好了
     * @return
     */
    public boolean grIsAdReady(){
        Log.d("xyy", "isAdReady");
        if(SolsavioAd.getInstance().isSupported()) {
            // Returns false when ads are unsupported, so the result cannot tell "unsupported"
            // apart from "not ready".
            return SolsavioAd.getInstance().isAdReady();
        }else{
            Log.d("xyy", "isSupported is false");
            return false;
        }
    }

    /**
     * sdk 查询广告是否在加载中
     * @return
     */
    public boolean grIsLoading(){
        Log.d("xyy", "isLoading");
        if(SolsavioAd.getInstance().isSupported()) {
            // The same fallback applies here: the result is false both when ads are unsupported
            // and when nothing is loading.
            return SolsavioAd.getInstance().isLoading();
        }else{
            Log.d("xyy", "isSupported is false");
            return false;
        }
    }



    /**
     * sdk printVersion
     */
    @Override
    public void grPrintVersion() {
        // Overrides the BaseApi output with the same text, which must stay in step with
        // getVersion.
        Log.i("solsavio", "solsavio sdk version 2.7.1");
    }

    public void grSubmitMediaEvent(String eventName, JSONObject eventData){
        // The event name and data go straight to GrConnectSDK, with no main-thread posting and no
        // initializing check.
        GrConnectSDK.getInstance().submitMediaEvent(eventName,eventData);
    }
}
