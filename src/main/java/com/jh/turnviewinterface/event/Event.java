package com.jh.turnviewinterface.event;

/**
 * Base of the carousel events.
 */
public abstract class Event {
	protected String msg;

	public Event(String msg, int type) {
		this.msg = msg;
	}

	abstract void todoSomething();
}
