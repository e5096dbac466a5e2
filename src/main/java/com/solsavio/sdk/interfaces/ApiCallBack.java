/*
 * Generic one-method callback that reports a code and a result of type T; GrCheckUpdate uses it
 * with String.
 */
package com.solsavio.sdk.interfaces;

public interface ApiCallBack<T> {
	void onFinished(int code, T result);
}
