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
		packet.put("msg", msg == null ? new byte[0] : msg.getBytes(GBK));
		packet.put("sendtime", sendtime == null ? new byte[0] : sendtime.getBytes(GBK));
		packet.put("fromAppid", fromAppid == null ? new byte[0] : fromAppid.getBytes(GBK));
		long handle = next.incrementAndGet();
		packets.put(handle, packet);
		return handle;
	}

	public static void release(long packhand) {
		packets.remove(packhand);
	}

	/**
	 * The field's raw bytes (GBK); empty when the packet has no such field.
	 */
	public static byte[] GetCommand_GBK(long packhand, String key) {
		Map<String, byte[]> packet = packets.get(packhand);
		byte[] value = packet == null ? null : packet.get(key);
		return value == null ? new byte[0] : value;
	}

	public static String GetCommand(long packhand, String key) {
		return new String(GetCommand_GBK(packhand, key), GBK);
	}
}
