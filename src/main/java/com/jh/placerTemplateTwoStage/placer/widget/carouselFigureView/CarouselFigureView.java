/*
 * Carousel banner that gets its content over the EventControler bus. It registers on attach and
 * posts a CarouselFigureReqEvent on attach, on each RefreshEvent, and on detach while it still has
 * children. Replies arrive as TurnViewsRepEvent and are handled by the base class. After that, a
 * hosting IrectangleTwoStageActivity is told its header refresh is done. Building one inside such
 * an activity calls setNoRefresh(false) on it.
 */
package com.jh.placerTemplateTwoStage.placer.widget.carouselFigureView;

import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplateTwoStage.Interface.IrectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.templateinterface.event.CarouselFigureReqEvent;
import com.jh.turnviewinterface.domain.CarouselFigureReqEventDto;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;

public class CarouselFigureView extends com.jh.placerTemplate.placer.widget.carouselFigureView.CarouselFigureView {

	public CarouselFigureView(Context context) {
		super(context);
	}

	public CarouselFigureView(Context context, Widget w) {
		super(context, w);
		if (context != null && context instanceof IrectangleTwoStageActivity) {
			IrectangleTwoStageActivity activity = (IrectangleTwoStageActivity) context;
			activity.setNoRefresh(false);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration comes before the request so this view can receive the reply.
		EventControler.getDefault().register(this);

		sendCarouselFigureReqEvent();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
		// Leaving with the carousel's root: a new request gives the part to the carousels still shown.
		if (getChildCount() > 0) {
			sendCarouselFigureReqEvent();
		}
	}

	/**
	 * Each bus RefreshEvent triggers a new content request.
	 */
	public void onEventMainThread(RefreshEvent event) {
		sendCarouselFigureReqEvent();
	}

	private void sendCarouselFigureReqEvent() {
		CarouselFigureReqEventDto objectDto = new CarouselFigureReqEventDto();
		// The request always uses part number 0, refresh true and position type 0.
		objectDto.setPartNum(0);
		objectDto.setRefresh(true);
		objectDto.setPosType(0);

		CarouselFigureReqEvent event = new CarouselFigureReqEvent("", 0);
		event.setObject(objectDto);
		EventControler.getDefault().post(event);
	}
	@Override
	public void onEventMainThread(TurnViewsRepEvent event) {
		super.onEventMainThread(event);
		// Only a host implementing IrectangleTwoStageActivity is told the refresh finished; other
		// hosts get the base handling alone.
		if (context != null && context instanceof IrectangleTwoStageActivity) {
			IrectangleTwoStageActivity activity = (IrectangleTwoStageActivity) context;
			activity.onHeaderRefreshComplete();
		}
	}
}
