/*
 * Adapter over the carousel's TurnViewsDTO list. getCount reports Integer.MAX_VALUE so the pager
 * can keep advancing without an end, and getItemPosition reports POSITION_UNCHANGED so existing
 * pages are kept when data changes.
 */
package com.jh.turnview.adapter;

import android.content.Context;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class TurnViewPagerAdapter extends ViewPagerAdapter {
	private List<TurnViewsDTO> spotDtos;
	private Context context;

	/**
	 * This constructor leaves context null, so getContext returns null.
	 */
	public TurnViewPagerAdapter(List<TurnViewsDTO> parts) {
		this.spotDtos = parts;
	}

	public TurnViewPagerAdapter(List<TurnViewsDTO> parts, Context context){
		this.spotDtos = parts;
		this.context = context;
	}

	public void setParts(List<TurnViewsDTO> hots) {
		// Only swaps the list reference; no change notification is sent here.
		spotDtos = hots;
	}

	public List<TurnViewsDTO> getHots() {
		return spotDtos;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isMVPPager(int position) {
		return false;
	}

	@Override
	public Context getContext() {
		return context;
	}
}
