/*
 * A process-wide list of Handler.Callback listeners. Every message sent is handed to each listener
 * directly and in order, on the sender's thread; no Handler or message queue is involved.
 */
package com.solsavio.sdk.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class UiMessageUtils {
	private static final UiMessageUtils instance = new UiMessageUtils();
	private final List<Handler.Callback> listeners = new ArrayList<>();

	public static UiMessageUtils getInstance() {
		return instance;
	}

	public void addListener(Handler.Callback listener) {
		// Duplicates are found by equals, so adding the same listener twice still delivers each
		// message to it once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void send(int what) {
		send(what, null);
	}

	public void send(int what, Object obj) {
		// Iterating over a copy lets a listener add others during dispatch without a
		// ConcurrentModificationException; listeners added that way get only later messages.
		for (Handler.Callback listener : new ArrayList<>(listeners)) {
			// Each listener gets its own Message, and the boolean it returns is ignored, so no
			// listener can stop the rest.
			listener.handleMessage(Message.obtain(null, what, obj));
		}
	}
}
