package com.jh.turnviewinterface.event;

import android.app.Activity;
import android.util.Log;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

public class TurnViewClickEvent extends Event {

	private TurnViewsDTO TurnViewsDTO;
	private Activity Context;
	private TurnViewConstants.TurnViewBizType bizType;

	public TurnViewClickEvent(String msg, int type) {
		super(msg, type);

	}

	@Override
	void todoSomething() {
		Log.e("send", msg);

	}

	public Activity getContext() {
		return Context;
	}

	public void setContext(Activity context) {
		Context = context;
	}

	public TurnViewConstants.TurnViewBizType getBizType() {
		return bizType;
	}
	
	public void setBizType(TurnViewConstants.TurnViewBizType bizType) {
		this.bizType = bizType;
	}

	public TurnViewsDTO getTurnViewsDTO() {
		return TurnViewsDTO;
	}

	public void setTurnViewsDTO(TurnViewsDTO turnViewsDTO) {
		TurnViewsDTO = turnViewsDTO;
	}

}
