package com.jh.turnviewinterface.event;

import android.util.Log;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class TurnViewsRepEvent extends Event {

	private String name;
	private List<TurnViewsDTO> turnViewsDTO;
	private String partId;

	public TurnViewsRepEvent(String msg, int type) {

		super(msg, type);
	}

	@Override
	void todoSomething() {
		Log.e("send", msg);

	}

	public String getName() {
		return name;
	}

	public void setName(String string) {
		this.name = string;
	}

	public List<TurnViewsDTO> getTurnViewsDTO() {
		return turnViewsDTO;
	}

	public void setTurnViewsDTO(List<TurnViewsDTO> turnViewsDTO) {
		this.turnViewsDTO = turnViewsDTO;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

}
