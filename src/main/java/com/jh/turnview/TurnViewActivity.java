package com.jh.turnview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.CarouselFigureDto;
import com.jh.turnview.adapter.TurnViewPagerAdapter;
import com.jh.turnview.view.TurnViewPager;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TurnViewActivity extends Activity {
	private RelativeLayout rl_turnview;
	private TurnViewPager turnview;// 显示图片的控件
	private ArrayList<View> mDotsView; // 装点的控件集合
	private ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();

	private static int posType;
	private static String posBizId;
	private static int partNum;
	private static String partId;
	private List<TurnViewsDTO> hots = new ArrayList<TurnViewsDTO>();
	private TurnViewPagerAdapter adapter;
	private Timer scheduledExecutorService;
	private boolean firstLoadAD = true;

	private int delay = 5000;
	private int hotCounts;// 新闻数量
	private int hotImageHeight;// 广告位屏幕像素高
	private int hotImageWidth;// 广告位屏幕像素宽
	private int startTime = 1000;
	private static final int viewCount = 7;
	public static final int TURNVIEW = 0x1001;

	/**
	 * The arguments go into static fields, not the Intent. The last call wins for every instance,
	 * and the values last only as long as the process.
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
		// The onEventMainThread handlers receive events only between this register call and the
		// unregister in onDestroy.
		EventControler.getDefault().register(this);
	}

	public void onEventMainThread(TurnViewsRepEvent event) {
		hots = event.getTurnViewsDTO();
		initTurnView();
	}

	private void initTurnView() {
	}

	public void onEventMainThread(ClickEvent event) {
		CarouselFigureDto carouselFigureDto = (CarouselFigureDto) event.getObject();
		// indexOf compares with equals(), so the toast shows -1 when the clicked DTO is not in the
		// current hots list.
		BaseToastV.getInstance(getApplicationContext()).showToastShort("" + hots.indexOf(carouselFigureDto));
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TURNVIEW:
				int currentItem = msg.arg1;
				// The modulo wraps a growing arg1 into the adapter's range. arg1 must not be
				// negative, because Java % keeps the sign of the left operand.
				turnview.setCurrentItem(currentItem % turnview.getAdapter().getCount());
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onDestroy() {
		// Unregister before super so no event reaches a destroyed activity.
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

}
