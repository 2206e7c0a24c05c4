/*
 * Shows a looping image carousel for one position. startTurnViewActivity stores the position
 * parameters in static fields. onCreate posts a request event built from them, and the reply event
 * builds a pager, a row of indicator dots and an auto-advance timer. The timer thread hands the
 * next index to a main-thread Handler, which wraps it by the adapter count, and each page change
 * re-highlights a dot. Event registration from onCreate is undone in onDestroy, which also cancels
 * the timer.
 */
package com.jh.turnview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.CarouselFigureReqEvent;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.CarouselFigureDto;
import com.jh.turnview.adapter.TurnViewPagerAdapter;
import com.jh.turnview.view.TurnViewPager;
import com.jh.turnviewinterface.domain.CarouselFigureReqEventDto;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TurnViewActivity extends Activity {
	private RelativeLayout rl_turnview;
	private TurnViewPager turnview;// 显示图片的控件
	private ArrayList<View> mDotsView; // 装点的控件集合
	private ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();

	/**
	 * These are static so startTurnViewActivity can set them before any instance exists; onCreate
	 * reads them, and each launch overwrites the values used by every later onCreate.
	 */
	private static int posType;
	private static String posBizId;
	private static int partNum;
	private static String partId;
	private List<TurnViewsDTO> hots = new ArrayList<TurnViewsDTO>();
	private TurnViewPagerAdapter adapter;
	private Timer timer;
	private boolean firstLoadAD = true;

	private int delay = 5000;
	private int hotCounts;// 新闻数量
	private int hotImageHeight;// 广告位屏幕像素高
	private int hotImageWidth;// 广告位屏幕像素宽
	private int startTime = 1000;
	/**
	 * Number of dot children the layout must provide; initTurnView reads exactly this many
	 * children by index.
	 */
	private static final int viewCount = 7;
	public static final int TURNVIEW = 0x1001;

	/**
	 * The parameters travel through static fields, not Intent extras, so this method must run
	 * before the activity's onCreate for the request to carry them.
	 */
	public static void startTurnViewActivity(Context ctx, int _posType, String _posBizId, int _partNum) {
		posType = _posType;
		posBizId = _posBizId;
		partNum = _partNum;
		Intent intent = new Intent(ctx, TurnViewActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turnview);
		EventControler.getDefault().register(this);
		// 按启动参数请求轮播数据, 回复由onEventMainThread(TurnViewsRepEvent)接收
		CarouselFigureReqEventDto dto = new CarouselFigureReqEventDto();
		dto.setPosType(posType);
		dto.setPosBizId(posBizId);
		dto.setPartNum(partNum);
		dto.setRefresh(true);
		CarouselFigureReqEvent event = new CarouselFigureReqEvent("", 0);
		event.setObject(dto);
		EventControler.getDefault().post(event);
	}

	/**
	 * Each reply replaces the list and rebuilds the pager, dots and timer from scratch.
	 */
	public void onEventMainThread(TurnViewsRepEvent event) {
		hots = event.getTurnViewsDTO();
		initTurnView();
	}

	private void initTurnView() {
		// Cancelling the previous timer keeps repeated replies from leaving several timers
		// advancing the same pager.
		if (timer != null) {
			timer.cancel();
		}
		hotCounts = hots.size();
		rl_turnview = (RelativeLayout) findViewById(R.id.rl_turnview);
		turnview = new TurnViewPager(this);
		adapter = new TurnViewPagerAdapter(hots, this);
		adapter.setLoadInfo(turnview);
		adapter.setViewId(R.layout.turn_view_pager);
		turnview.setAdapter(adapter);
		// The old pager is removed before the new one is added, so only one is ever shown.
		rl_turnview.removeAllViews();
		rl_turnview.addView(turnview);
		// 小圆点右对齐: 只显示后hotCounts个(最多viewCount个)
		ViewGroup dots = (ViewGroup) findViewById(R.id.ll_turnview_dots);
		mDotsView = new ArrayList<View>();
		for (int i = 0; i < viewCount; i++) {
			View dot = dots.getChildAt(i);
			// Dots are hidden from the left so the visible ones sit at the right: with 3 items,
			// indices 0 to 3 are GONE and 4 to 6 stay visible, giving mDotsView 3 entries; with 7
			// or more items all 7 stay visible.
			dot.setVisibility(i < viewCount - hotCounts ? View.GONE : View.VISIBLE);
			if (dot.getVisibility() == View.VISIBLE) {
				mDotsView.add(dot);
			}
		}
		ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// An empty mDotsView skips the loop, so no modulo by zero happens; otherwise
				// position % size maps the endless page index to a dot, e.g. position 10 with 3
				// dots lights dot 1.
				for (int i = 0; i < mDotsView.size(); i++) {
					mDotsView.get(i).setBackgroundResource(i == position % mDotsView.size()
							? R.drawable.vp_index_focus : R.drawable.vp_index_normal);
				}
			}
		};
		// Called directly so the first dot is highlighted before any page change.
		listener.onPageSelected(0);
		turnview.addOnPageChangeListener(listener);
		// Daemon timer: first tick after startTime (1000 ms), then one every delay (5000 ms).
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread, so it only reads the current item and passes the next
				// index to mHandler, which changes the page on the main thread.
				mHandler.obtainMessage(TURNVIEW, turnview.getCurrentItem() + 1, 0).sendToTarget();
			}
		}, startTime, delay);
	}

	public void onEventMainThread(ClickEvent event) {
		CarouselFigureDto carouselFigureDto = (CarouselFigureDto) event.getObject();
		// Shows the clicked item's position in hots, or -1 when no equal element is found.
		BaseToastV.getInstance(getApplicationContext()).showToastShort("" + hots.indexOf(carouselFigureDto));
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TURNVIEW:
				int currentItem = msg.arg1;
				// The modulo keeps the index within the adapter count; with TurnViewPagerAdapter
				// reporting Integer.MAX_VALUE, it wraps only when the index reaches that value.
				turnview.setCurrentItem(currentItem % turnview.getAdapter().getCount());
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onDestroy() {
		// Unregistering and cancelling the timer stop events and ticks from reaching a destroyed
		// activity.
		EventControler.getDefault().unregister(this);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}
