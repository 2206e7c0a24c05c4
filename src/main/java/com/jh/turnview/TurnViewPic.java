/*
 * Singleton that keeps, per part id, a carousel root view and the last list of items set for that
 * part. initTurnView always rebuilds a part's root and starts its data load. setHots stores and
 * persists the list through TurnNewsDBHelper, reuses or creates the root, then passes the data to
 * its pager. The turnviewRoot and adapter fields point at whichever part was built or looked up
 * last, so code that reads them depends on the call made just before.
 */
package com.jh.turnview;

import android.content.Context;
import android.widget.AbsListView;

import com.jh.common.app.application.AppSystem;
import com.jh.turnview.adapter.TurnViewPagerAdapter;
import com.jh.turnview.controler.ADsArrangementManager;
import com.jh.turnview.db.TurnNewsDBHelper;
import com.jh.turnview.util.SharedPrefreshUtil;
import com.jh.turnview.view.TurnViewPager;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.turnview.view.ViewPagerScroller;
import com.jh.turnviewinterface.IGetTurnViewData;
import com.jh.turnviewinterface.ITurnViewPic;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TurnViewPic implements ITurnViewPic, IGetTurnViewData {
	public static final int TURNVIEW = 0x1001;
	private TurnViewPagerAdapter adapter;
	private boolean firstLoadAD = true;
	private Map<String, List<TurnViewsDTO>> hotsMap = new HashMap<String, List<TurnViewsDTO>>();
	/**
	 * Starts as the application context; initTurnView replaces it with the caller's context, which
	 * every later view is built with.
	 */
	private Context context = AppSystem.getInstance().getContext();
	private TurnViewRoot turnviewRoot;

	/**
	 * 设置首次加载广告
	 * @param firstLoadAD
	 */
	@Override
	public void setFirstLoadAD(boolean firstLoadAD) {
		this.firstLoadAD = firstLoadAD;
	}

	/**
	 * 获取首次加载广告
	 * @return
	 */
	@Override
	public boolean getFirstLoadAD() {
		return this.firstLoadAD;
	}

	private static TurnViewPic instance;

	/**
	 * Lazy creation with no synchronization, meant for calls from one thread.
	 */
	public static TurnViewPic getInstance() {
		if (instance == null) {
			instance = new TurnViewPic();
		}
		return instance;
	}

	public void initTurnView(Context ctx, int posType, String posBizId, boolean isRefresh) {
		this.context = ctx;
		// When posType is 0 the root is stored under a fixed key instead of posBizId, while
		// initData below still receives posBizId.
		initView(posType == 0?"00000000-0000-0000-0000-000000000000":posBizId);
		// initView has just pointed turnviewRoot at the new root, so the data load goes to this
		// part's pager.
		turnviewRoot.getTurnViewPager().initData(posType, posBizId, isRefresh);
	}
	
	@Override
	public TurnViewRoot getTurnViewPager(String partId){
		// Returns null for a part that neither initTurnView nor setHots has built.
		return turnviewRootMap.get(partId);
	}
	
	private HashMap<String, TurnViewRoot> turnviewRootMap = new HashMap<String, TurnViewRoot>();

	/**
	 * 重新创建该部件的轮播视图，已存在的先停止计时并移除
	 * @param partId
	 */
	private void initView(String partId) {
		// The old pager's timer is stopped before its root is dropped; otherwise it would keep
		// firing for a view that is no longer tracked.
		if(turnviewRootMap.containsKey(partId))
		{
			turnviewRootMap.get(partId).getTurnViewPager().cancelTimer();
			turnviewRootMap.remove(partId);
		}
		// One random code is set on both the pager and the root, pairing the two.
		String code = UUID.randomUUID().toString();
		TurnViewPager turnview = new TurnViewPager(context);
		turnview.setCode(code);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		turnview.setLayoutParams(params);
		// Uses the list setHots stored for this part if there is one, otherwise an empty list.
		List<TurnViewsDTO> hots = hotsMap.get(partId);
		if (hots == null) {
			hots = new ArrayList<TurnViewsDTO>();
		}
		adapter = new TurnViewPagerAdapter(hots, context);
		ViewPagerScroller scroller = new ViewPagerScroller(context);
		scroller.initViewPagerScroll(turnview);
		adapter.setLoadInfo(turnview);
		adapter.setViewId(R.layout.turn_view_pager);
		turnview.setAdapter(adapter);
		turnviewRoot = new TurnViewRoot(context);
		turnviewRoot.setCode(code);
		turnviewRoot.setTurnViewPager(turnview);
		turnviewRootMap.put(partId, turnviewRoot);
	}
	
	/**
	 * Unlike initView, this keeps an existing root and sets no code on a new one.
	 */
	private void getOrInitView(String partId) {
		turnviewRoot = turnviewRootMap.get(partId);
		if(turnviewRoot == null)
		{
			TurnViewPager turnview = new TurnViewPager(context);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);
			turnview.setLayoutParams(params);
			
			List<TurnViewsDTO> hots = hotsMap.get(partId);
			if (hots == null) {
				hots = new ArrayList<TurnViewsDTO>();
			}
			adapter = new TurnViewPagerAdapter(hots, context);
			ViewPagerScroller scroller = new ViewPagerScroller(context);
			scroller.initViewPagerScroll(turnview);
			adapter.setLoadInfo(turnview);
			adapter.setViewId(R.layout.turn_view_pager);
			turnview.setAdapter(adapter);
			turnviewRoot = new TurnViewRoot(context);
			turnviewRoot.setTurnViewPager(turnview);
			turnviewRootMap.put(partId, turnviewRoot);
		}
	}

	/**
	 * 清理广告内容
	 */
	@Override
	public void clear() {
		// Resets the stored ad state, restarts the ad order at index 0 and marks the next load as
		// the first.
		SharedPrefreshUtil.getInstance().resetTurnAD();
		ADsArrangementManager.getInstance().setAdOrderIndex(0);
		setFirstLoadAD(true);
	}

	@Override
	public void setHots(List<TurnViewsDTO> hots, String partId, int posType) {
		// The list is kept by reference and written to the database before the view receives it.
		hotsMap.put(partId, hots);
		TurnNewsDBHelper.getInstance().insertHotNewsIntoPart(hots, partId);
		// getOrInitView leaves turnviewRoot pointing at this part's root, which the next line relies
		// on.
		getOrInitView(partId);
		turnviewRoot.getTurnViewPager().initDataOfSetHot(posType, partId);
	}
	
	@Override
	public ITurnViewPic getTurnViewPic() {
		return this;
	}

	public Map<String, List<TurnViewsDTO>> getHotsMap() {
		return hotsMap;
	}
}
