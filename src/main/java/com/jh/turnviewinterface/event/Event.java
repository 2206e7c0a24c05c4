package com.jh.turnviewinterface.event;

/**
 * Base of the carousel events.
 */
public abstract class Event {
	protected String msg;
	protected int type;

	public Event(String msg, int type) {
		this.msg = msg;
		this.type = type;
	}

	abstract void todoSomething();
}
