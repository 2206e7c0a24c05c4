/*
 * Posts carousel request events through EventControler and collects the TurnViewsRepEvent replies
 * this test receives as a registered subscriber. It then inspects the TurnViewRoot that
 * TurnViewPic keeps per part, the hot-news cache and the ads manager. The tests cover the home
 * carousel loaded from the backend with its dots and auto scroll, ad placement for a paid part,
 * and the fall back to the cache when the backend is down. setUp resets carousel state and
 * registers before starting the backend; tearDown undoes the paid flag, the registration and the
 * backend.
 */
package com.jh.news.turnview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jh.Await;
import com.jh.TemplateTestSupport;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.eventControler.EventControler;
import com.jh.news.v4.ads.ADsArrangementManager;
import com.jh.templateinterface.event.CarouselFigureReqEvent;
import com.jh.turnview.TurnViewPic;
import com.jh.turnview.db.TurnNewsDBHelper;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.turnviewinterface.domain.CarouselFigureReqEventDto;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TurnViewHelperTest {
	/**
	 * The part id that the home request's reply carries and under which its carousel and cache are
	 * kept.
	 */
	private static final String HOME = "00000000-0000-0000-0000-000000000000";
	/**
	 * Filled by onEventMainThread in arrival order; request waits on its size.
	 */
	private final List<TurnViewsRepEvent> replies = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		TemplateTestSupport.resetCarousel();
		TurnViewPic.getInstance().clear();
		EventControler.getDefault().register(this);
		BackendServer.start();
	}

	@After
	public void tearDown() {
		ElementJudgeUtil.setPaid(false);
		EventControler.getDefault().unregister(this);
		BackendServer.stop();
	}

	/**
	 * The subscriber method registered in setUp; each reply is appended so tests can index replies
	 * by order.
	 */
	public void onEventMainThread(TurnViewsRepEvent event) {
		replies.add(event);
	}

	/**
	 * repliesAfter is the running total expected, not this call's count: the ad test's second
	 * request waits for 4 because the first produced 2.
	 */
	private void request(int posType, String posBizId, int partNum, int repliesAfter) {
		CarouselFigureReqEventDto dto = new CarouselFigureReqEventDto();
		dto.setPosType(posType);
		dto.setPosBizId(posBizId);
		dto.setPartNum(partNum);
		dto.setRefresh(true);
		CarouselFigureReqEvent event = new CarouselFigureReqEvent("", 0);
		event.setObject(dto);
		EventControler.getDefault().post(event);
		Await.until(() -> replies.size() >= repliesAfter);
	}

	private static List<String> titles(List<TurnViewsDTO> hots) {
		List<String> titles = new ArrayList<>();
		for (TurnViewsDTO hot : hots) {
			// Ads are marked with "*", so "广告一*" is an ad and "栏目一" is news.
			titles.add(hot.getTitle() + (hot.getIsAD() ? "*" : ""));
		}
		return titles;
	}

	private static boolean focused(TurnViewRoot root, int dot) {
		// A dot counts as focused when its background was created from vp_index_focus.
		return shadowOf(root.findViewById(dot).getBackground()).getCreatedFromResId() == R.drawable.vp_index_focus;
	}

	@Test
	public void homeCarouselLoadsFromBackendWithRightAlignedDotsAndAutoScroll() {
		// posType 0 with no biz id requests the home carousel.
		request(0, null, 0, 1);
		TurnViewRoot root = TurnViewPic.getInstance().getTurnViewPager(HOME);
		assertEquals(HOME, replies.get(0).getPartId());
		assertEquals(Arrays.asList("头条一", "头条二", "头条三"), titles(replies.get(0).getTurnViewsDTO()));
		assertEquals(replies.get(0).getTurnViewsDTO(), root.getHots());
		assertEquals(3, TurnNewsDBHelper.getInstance().getPartHotSpotNewsDTO(HOME).size());
		// With three items, dot3 stays hidden while dot4 is visible and focused on the first item,
		// so the dots in use sit at the right.
		assertEquals(View.GONE, root.findViewById(R.id.home_main_v_dot3).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.home_main_v_dot4).getVisibility());
		assertTrue(focused(root, R.id.home_main_v_dot4));

		// Five seconds of looper time make the auto scroll move to item 1 and the focus move from
		// dot4 to dot5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(1, root.getCurrentItem());
		assertTrue(focused(root, R.id.home_main_v_dot5));
		assertTrue(!focused(root, R.id.home_main_v_dot4));
	}

	@Test
	public void adsOnlyWhenPaidFetchedOnFirstLoadThenReusedInTurn() throws Exception {
		// A paid part's first request, before any carousel: the ads are fetched, the news shown.
		ElementJudgeUtil.setPaid(true);
		// A paid part's first request brings two replies and fetches 4 ads, twice partNum.
		request(1, "part-ads", 2, 2);
		assertEquals(Arrays.asList("栏目一", "栏目二"), titles(TurnViewPic.getInstance().getTurnViewPager("part-ads").getHots()));
		assertEquals(4, ADsArrangementManager.getInstance().getPartTurnADs().size());

		// Later loads place the next of the four fetched ads (2 x partNum) after the news, without the server.
		BackendServer.stop();
		// With the backend stopped, later loads place ads one and two after the news, then ads
		// three and four, taken from the ones fetched earlier.
		request(1, "part-ads", 2, 4);
		assertEquals(Arrays.asList("栏目一", "广告一*", "栏目二", "广告二*"),
				titles(TurnViewPic.getInstance().getTurnViewPager("part-ads").getHots()));
		request(1, "part-ads", 2, 6);
		assertEquals(Arrays.asList("栏目一", "广告三*", "栏目二", "广告四*"),
				titles(TurnViewPic.getInstance().getTurnViewPager("part-ads").getHots()));

		// Unpaid, no ads are fetched even when the first-load flag is set again.
		ElementJudgeUtil.setPaid(false);
		// Clearing sets the first-load flag again; unpaid, the request fetches nothing and the
		// flag stays set.
		TurnViewPic.getInstance().clear();
		request(1, "part-ads", 2, 7);
		assertTrue(TurnViewPic.getInstance().getFirstLoadAD());
	}

	@Test
	public void backendDownShowsTheCacheOrNothing() throws Exception {
		BackendServer.stop();
		// With the backend down and nothing cached, the reply is empty and the dot row is hidden.
		request(0, null, 0, 1);
		assertTrue(replies.get(0).getTurnViewsDTO().isEmpty());
		assertEquals(View.GONE, TurnViewPic.getInstance().getTurnViewPager(HOME).findViewById(R.id.rl_dots).getVisibility());

		TurnViewsDTO cached = new TurnViewsDTO();
		cached.setTitle("缓存");
		// A cached row stored under HOME is what the next reply serves while the backend is still
		// down.
		TurnNewsDBHelper.getInstance().insertHotNewsIntoPart(Arrays.asList(cached), HOME);
		request(0, null, 0, 2);
		assertEquals(Arrays.asList("缓存"), titles(replies.get(1).getTurnViewsDTO()));
	}
}
