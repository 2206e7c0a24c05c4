/*
 * Event requesting carousel data; its payload is untyped, so senders set the object and receivers
 * cast it.
 */
package com.jh.templateinterface.event;

/**
 * Asks for a carousel's items. The object is a CarouselFigureReqEventDto; the reply is a
 * TurnViewsRepEvent.
 */
public class CarouselFigureReqEvent {
	private Object object;

	public CarouselFigureReqEvent(String msg, int type) {
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
