/*
 * An ApiCallBack fixed to a String result.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.interfaces.ApiCallBack;

public interface GRAdCallBack extends ApiCallBack<String> {
}
