/*
 * Single subscriber that answers carousel requests: each CarouselFigureReqEvent builds a new
 * TurnViewHelper from the stored context, the shared TurnViewPic and the event's request object,
 * and starts its data load.
 */
package com.jh.news.turnview;

import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.CarouselFigureReqEvent;
import com.jh.turnview.TurnViewPic;
import com.jh.turnviewinterface.domain.CarouselFigureReqEventDto;

/**
 * 轮播图请求的订阅者: 收到CarouselFigureReqEvent后由TurnViewHelper加载轮播数据, 回复TurnViewsRepEvent
 */
public class CarouselFigureReqSubscriber {
	private static final CarouselFigureReqSubscriber instance = new CarouselFigureReqSubscriber();
	private Context mContext;

	/**
	 * 应用启动时注册; 再次调用只更换context, 不重复注册
	 */
	public static void register(Context context) {
		instance.mContext = context;
		if (!EventControler.getDefault().isRegistered(instance)) {
			EventControler.getDefault().register(instance);
		}
	}

	public void onEventMainThread(CarouselFigureReqEvent event) {
		// The event's object must be a CarouselFigureReqEventDto, otherwise the cast throws.
		new TurnViewHelper(mContext, TurnViewPic.getInstance(), (CarouselFigureReqEventDto) event.getObject())
				.initTurnViewData();
	}
}
