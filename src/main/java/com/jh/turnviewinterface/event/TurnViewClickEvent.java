package com.jh.turnviewinterface.event;

import android.app.Activity;
import android.util.Log;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

public class TurnViewClickEvent extends Event {

	private TurnViewsDTO turnViewsDTO;
	private Activity context;
	private TurnViewConstants.TurnViewBizType bizType;

	public TurnViewClickEvent(String msg, int type) {
		super(msg, type);

	}

	@Override
	void todoSomething() {
		// Logs the inherited msg at error level under the tag "send"; the payload fields are not
		// read.
		Log.e("send", msg);

	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public TurnViewConstants.TurnViewBizType getBizType() {
		return bizType;
	}
	
	public void setBizType(TurnViewConstants.TurnViewBizType bizType) {
		this.bizType = bizType;
	}

	public TurnViewsDTO getTurnViewsDTO() {
		return turnViewsDTO;
	}

	public void setTurnViewsDTO(TurnViewsDTO turnViewsDTO) {
		this.turnViewsDTO = turnViewsDTO;
	}

}
