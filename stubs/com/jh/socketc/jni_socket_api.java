// Stand-in for the SDK's native socket library: a table of received packets by handle, each a
// set of named fields.
package com.jh.socketc;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class jni_socket_api {
	private static final Charset GBK = Charset.forName("GBK");
	private static final Map<Long, Map<String, byte[]>> packets = new ConcurrentHashMap<Long, Map<String, byte[]>>();
	private static final AtomicLong next = new AtomicLong();

	public static long put(String msg, String sendtime, String fromAppid) {
		Map<String, byte[]> packet = new HashMap<String, byte[]>();
		packet.put("msg", msg.getBytes(GBK));
		packet.put("sendtime", sendtime.getBytes(GBK));
		packet.put("fromAppid", fromAppid.getBytes(GBK));
		long handle = next.incrementAndGet();
		packets.put(handle, packet);
		return handle;
	}

	public static void release(long packhand) {
		packets.remove(packhand);
	}

	/**
	 * The field's raw bytes (GBK).
	 */
	public static byte[] GetCommand_GBK(long packhand, String key) {
		return packets.get(packhand).get(key);
	}

	public static String GetCommand(long packhand, String key) {
		return new String(GetCommand_GBK(packhand, key), GBK);
	}
}
