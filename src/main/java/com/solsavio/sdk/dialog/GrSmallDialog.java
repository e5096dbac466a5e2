/*
 * Base for the titleless form dialogs. onCreate builds the view through four abstract steps in a
 * fixed order, onStart sizes the window, and touches outside the dialog can be reported once
 * enabled.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class GrSmallDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;
	private boolean outSideListener;

	public GrSmallDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract View bindLayout(LayoutInflater inflater, Bundle savedInstanceState);

	public abstract void initView(View view);

	public abstract void updata(View view);

	public abstract void onTouchOutside();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Order matters: initView finds the views that updata then fills, so swapping the two
		// calls would leave those fields null.
		View view = bindLayout(getLayoutInflater(), savedInstanceState);
		setContentView(view);
		initView(view);
		updata(view);
	}

	public GrSmallDialog onStart(int size, double ratio) {
		// Width is size times ratio, truncated; e.g. 1080 and 0.8 give 864. Height wraps the
		// content.
		getWindow().setLayout((int) (size * ratio), ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public void setOnOutSideListener() {
		outSideListener = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View decor = getWindow().getDecorView();
		// Fires only after setOnOutSideListener has been called, and only for a press whose point
		// lies outside the decor view's bounds.
		if (outSideListener && event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
				|| event.getX() > decor.getWidth() || event.getY() > decor.getHeight())) {
			onTouchOutside();
		}
		return super.onTouchEvent(event);
	}
}
