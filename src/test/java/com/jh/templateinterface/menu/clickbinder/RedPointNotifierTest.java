/*
 * Checks which RedPointNotifier listeners receive which calls. Listeners added without an id
 * receive notifyPress, by id or by event, but never notifyPress$. Listeners added with an id
 * receive only notifyPress$ calls for that id, and never plain notifyPress. An exception from the
 * first listener does not stop delivery to the next.
 */
package com.jh.templateinterface.menu.clickbinder;

import static org.junit.Assert.assertEquals;

import com.jh.templateinterface.event.RedPointEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RedPointNotifierTest {

	static class Listener implements INotifyRedPoint {
		List<String> got = new ArrayList<String>();
		boolean failOnEvent;

		@Override
		public void notifyPress(String id) {
			got.add("id:" + id);
		}

		@Override
		public void notifyPress(RedPointEvent e) {
			got.add("event:" + e.getId());
			if (failOnEvent) {
				throw new IllegalStateException();
			}
		}
	}

	@Test
	public void listListenersGetEveryEventAndIdListenersOnlyTheirs() {
		RedPointNotifier notifier = new RedPointNotifier();
		Listener failing = new Listener();
		failing.failOnEvent = true;
		Listener all = new Listener();
		Listener a = new Listener();
		Listener b = new Listener();
		notifier.addListener(failing);
		notifier.addListener(all);
		notifier.addListener("a", a);
		notifier.addListener("b", b);

		notifier.notifyPress("b");
		notifier.notifyPress(new RedPointEvent("x"));
		// Three notifyPress$ calls address a, yet a is expected to record only two entries: the
		// event with its id left untrimmed, then one trimmed id.
		notifier.notifyPress$(new RedPointEvent(" a "));
		notifier.notifyPress$(" a ");
		notifier.notifyPress$("a");

		assertEquals("[id:b, event:x]", all.got.toString());
		assertEquals("[id:b, event:x]", failing.got.toString());
		assertEquals("[event: a , id:a]", a.got.toString());
		assertEquals("[]", b.got.toString());

		// After removeListener(), a receives nothing more, while the listener added without an id
		// still gets notifyPress.
		notifier.removeListener();
		notifier.notifyPress$("a");
		notifier.notifyPress("c");
		assertEquals(2, a.got.size());
		assertEquals("[id:b, event:x, id:c]", all.got.toString());
	}
}
