// Stand-in for the SDK's event bus: EventBus with its onEventMainThread convention.
package com.jh.eventControler;

import de.greenrobot.event.EventBus;

public class EventControler extends EventBus {
	private static EventControler instance;

	public static synchronized EventControler getDefault() {
		if (instance == null) {
			instance = new EventControler();
		}
		return instance;
	}
}
