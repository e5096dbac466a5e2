/*
 * Looks up resource ids by name at run time, in the app package taken from GrSDK's context, so
 * GrSDK must hold a context before any call. The typed helpers each pass a fixed resource type to
 * get, and fill writes the looked-up ids into the public fields of a holder class.
 */
package com.solsavio.sdk.utils;

import android.content.Context;

import com.solsavio.sdk.common.GrSDK;

import java.lang.reflect.Field;

public class GrRUtil {
	public static int get(String name, String type) {
		Context context = GrSDK.getInstance().getContext();
		// getIdentifier gives 0 when no resource has that name and type, so callers must treat 0
		// as missing.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void fill(Class<?> holder, String type) {
		try {
			// getFields also returns inherited public fields. Each must be a static int: setInt
			// with a null target throws NullPointerException on an instance field, and
			// IllegalAccessException on a final one.
			for (Field field : holder.getFields()) {
				field.setInt(null, get(field.getName(), type));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int id(String name) {
		return get(name, "id");
	}

	public static int string(String name) {
		return get(name, "string");
	}

	public static int layout(String name) {
		return get(name, "layout");
	}

	public static int drawable(String name) {
		return get(name, "drawable");
	}

	public static int color(String name) {
		return get(name, "color");
	}
}
