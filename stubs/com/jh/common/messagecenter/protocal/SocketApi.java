// Stand-in for the SDK's push socket: keeps the added handlers; receive(...) stands for a packet
// arriving: it is stored in jni_socket_api's table and its handle goes to each handler.
package com.jh.common.messagecenter.protocal;

import android.content.Context;

import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.socketc.jni_socket_api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketApi {
	private static SocketApi instance;
	private final List<DefaultMessageHandler> handlers = new CopyOnWriteArrayList<DefaultMessageHandler>();

	public static synchronized SocketApi getInstance(Context context) {
		if (instance == null) {
			instance = new SocketApi();
		}
		return instance;
	}

	public void add(DefaultMessageHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void remove(DefaultMessageHandler handler) {
		handlers.remove(handler);
	}

	/**
	 * A packet with the message text (sent GBK-encoded), its send time and the sender's app id.
	 */
	public void receive(String msg, String sendtime, String fromAppid) {
		long handle = jni_socket_api.put(msg, sendtime, fromAppid);
		try {
			for (DefaultMessageHandler handler : handlers) {
				handler.onMessage(handle, null);
			}
		} finally {
			jni_socket_api.release(handle);
		}
	}
}
