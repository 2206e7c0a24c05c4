/*
 * Carousel view pager: loads a part's items from its current pages, the local database or the
 * server, and publishes them through TurnViewPic; it then redraws the pages and dots and advances
 * every five seconds. initData picks the source. After TurnViewPic.setHots, initDataOfSetHot binds
 * the list, restarts the timer and posts a TurnViewsRepEvent. mPartId ties page changes to the
 * TurnViewRoot that owns the dots.
 */
package com.jh.turnview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.turnview.TurnViewPic;
import com.jh.turnview.adapter.TurnViewPagerAdapter;
import com.jh.turnview.adapter.ViewPagerAdapter;
import com.jh.turnview.controler.ADsArrangementManager;
import com.jh.turnview.db.TurnNewsDBHelper;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 加载部件的数据(本地缓存, 刷新时取服务器), 定时自动翻页, 翻页时移动所在TurnViewRoot的小圆点
 */
public class TurnViewPager extends ViewPager {
	private static final int DELAY = 5000;// 自动翻页间隔, 毫秒
	private String mCode;
	private String mPartId;

	/**
	 * Runs on the main looper; each TURNVIEW message moves one page on and schedules the next, so
	 * a single pending message keeps the loop going.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == TurnViewPic.TURNVIEW) {
				setCurrentItem(getCurrentItem() + 1);
				sendEmptyMessageDelayed(TurnViewPic.TURNVIEW, DELAY);
			}
		}
	};

	public TurnViewPager(Context context) {
		super(context);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Looked up on every selection, so it follows the part set by the latest initData
				// or initDataOfSetHot.
				TurnViewRoot root = TurnViewPic.getInstance().getTurnViewPager(mPartId);
				// 部件重建后, 旧轮播的code与新的TurnViewRoot不同, changePoint不处理
				if (root != null && mCode != null) {
					root.changePoint(position, mCode);
				}
			}
		});
	}

	public void setCode(String code) {
		mCode = code;
	}

	public List<TurnViewsDTO> getHots() {
		return getAdapter() == null ? null : ((ViewPagerAdapter) getAdapter()).getHots();
	}

	/**
	 * 加载部件的轮播数据: 不刷新且有缓存时用缓存, 否则向服务器请求, 请求失败时用缓存
	 */
	public void initData(final int posType, String posBizId, boolean isRefresh) {
		// posType 0 always maps to one fixed part id, so all such carousels share one cache entry
		// and one root.
		final String partId = posType == 0 ? "00000000-0000-0000-0000-000000000000" : posBizId;
		mPartId = partId;
		// getHots is null until an adapter is set, so the adapter must be in place before
		// initData; current pages take priority over the database.
		final List<TurnViewsDTO> cache = getHots().isEmpty()
				? TurnNewsDBHelper.getInstance().getPartHotSpotNewsDTO(partId) : getHots();
		if (!isRefresh && !cache.isEmpty()) {
			TurnViewPic.getInstance().setHots(cache, partId, posType);
			return;
		}
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
			private List<TurnViewsDTO> hots;

			@Override
			public void doTask() throws JHException {
				JsonObject req = new JsonObject();
				req.addProperty("AppId", AppSystem.getInstance().getAppId());
				req.addProperty("PartId", partId);
				req.addProperty("PosType", posType);
				hots = GsonUtil.parseList(ContextDTO.getWebClient().request(AddressConfig.getInstance()
						.getAddress("NewsAddress") + "GetTurnViews", req.toString()),
						TurnViewsDTO.class);
			}

			@Override
			public void success() {
				// 已排入的广告留在新数据中
				List<TurnViewsDTO> ads = new ArrayList<TurnViewsDTO>();
				// Server items that are ads are stripped by arrange; only the ads already in the
				// cache are placed again.
				for (TurnViewsDTO hot : cache) {
					if (hot.getIsAD()) {
						ads.add(hot);
					}
				}
				ADsArrangementManager.getInstance().arrange(hots, ads);
				TurnViewPic.getInstance().setHots(hots, partId, posType);
			}

			@Override
			public void fail(String errorMessage) {
				// The cache may be empty here, which gives an empty carousel.
				TurnViewPic.getInstance().setHots(cache, partId, posType);
			}
		});
	}

	/**
	 * TurnViewPic.setHots之后: 刷新页面和小圆点, 开始自动翻页, 发出TurnViewsRepEvent
	 */
	public void initDataOfSetHot(int posType, String partId) {
		mPartId = partId;
		List<TurnViewsDTO> hots = TurnViewPic.getInstance().getHotsMap().get(partId);
		((TurnViewPagerAdapter) getAdapter()).setParts(hots);
		getAdapter().notifyDataSetChanged();
		TurnViewRoot root = TurnViewPic.getInstance().getTurnViewPager(partId);
		// The map entry and root for partId must exist before this runs; the dot count equals the
		// item count.
		root.setTurnViewPoint(hots.size());
		if (mCode != null) {
			root.changePoint(getCurrentItem(), mCode);
		}
		// Clearing first leaves at most one pending message, so repeated calls do not speed up the
		// paging.
		cancelTimer();
		mHandler.sendEmptyMessageDelayed(TurnViewPic.TURNVIEW, DELAY);
		TurnViewsRepEvent event = new TurnViewsRepEvent("", 0);
		event.setPartId(partId);
		event.setTurnViewsDTO(hots);
		EventControler.getDefault().post(event);
	}

	/**
	 * 停止自动翻页
	 */
	public void cancelTimer() {
		mHandler.removeMessages(TurnViewPic.TURNVIEW);
	}
}
