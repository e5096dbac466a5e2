/*
 * Keeps one draggable floating button on the game activity. isFloatHint creates or shows it for
 * code 10017 while a user is logged in and hides it for any other case. onTouch drags it or, on a
 * tap, opens the account dialog.
 */
package com.solsavio.sdk.floatView;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.ScreenUtils;

public class GrFloatViewOntouch implements View.OnTouchListener {
	private static final GrFloatViewOntouch instance = new GrFloatViewOntouch();
	private ImageView floatView;
	private float offsetX;
	private float offsetY;
	private boolean moved;

	public static GrFloatViewOntouch getInstance() {
		return instance;
	}

	/** 10017 shows the button while a user is logged in; other codes hide it. */
	public void isFloatHint(boolean hint, int code) {
		Activity activity = GrConnectSDK.getInstance().getActivity();
		if (code == 10017 && activity != null && UserApi.getInstance().isLogin()) {
			// The button is rebuilt when the activity has changed, because the old view belongs to
			// the old activity's content.
			if (floatView == null || floatView.getContext() != activity) {
				floatView = new ImageView(activity);
				floatView.setImageResource(GrRUtil.drawable("gr_float_icon"));
				floatView.setOnTouchListener(this);
				// A 48 dp square, converted to pixels.
				int size = ScreenUtils.dip2px(48);
				activity.addContentView(floatView, new ViewGroup.LayoutParams(size, size));
			}
			floatView.setVisibility(View.VISIBLE);
		} else if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The offsets keep the finger's grip on the button; e.g. view x 100 and raw x 150 give
			// -50, and a move to raw x 300 puts the view at 250.
			offsetX = view.getX() - event.getRawX();
			offsetY = view.getY() - event.getRawY();
			moved = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			view.setX(event.getRawX() + offsetX);
			view.setY(event.getRawY() + offsetY);
			moved = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP && !moved) {
			GrConnectSDK.getInstance().grShowAccountDialog((Activity) view.getContext());
		}
		// Returning true consumes every event, so this view receives the whole gesture.
		return true;
	}
}
