package com.jh.templateinterface.event;

/**
 * Asks for a carousel's items. The object is a CarouselFigureReqEventDto; the reply is a
 * TurnViewsRepEvent.
 */
public class CarouselFigureReqEvent {
	private String msg;
	private int type;
	private Object object;

	public CarouselFigureReqEvent(String msg, int type) {
		this.msg = msg;
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
