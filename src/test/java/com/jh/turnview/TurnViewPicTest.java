/*
 * Tests the carousel's per-part cache and rebuild. TurnNewsDBHelper stores hot items per part, and
 * TurnViewPic builds a pager for a part from that cache when not refreshing. Building the same
 * part again replaces the pager and stops the old pager's scroll timer. The second test checks
 * that clear resets the ads order, the part's ad list and the first-load flag. setUp resets the
 * carousel state so each test starts empty.
 */
package com.jh.turnview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.TemplateTestSupport;
import com.jh.news.v4.ads.ADsArrangementManager;
import com.jh.turnview.db.TurnNewsDBHelper;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TurnViewPicTest {

	@Before
	public void setUp() {
		TemplateTestSupport.resetCarousel();
	}

	@Test
	public void cachedPartIsShownAndRebuildStopsTheOldTimer() {
		// Of the three items, the ad with IsAD true is expected to be left out of the cache. A
		// BizObject is stored as its JSON text in BizJsonStr, while an existing BizJsonStr is kept
		// as is.
		List<TurnViewsDTO> hots = GsonUtil.parseList(
				"[{Title:'n1',BizObject:{NewsId:'a'}},{Title:'ad',IsAD:true},{Title:'n2',BizJsonStr:'x'}]", TurnViewsDTO.class);
		TurnNewsDBHelper.getInstance().insertHotNewsIntoPart(hots, "p");
		List<TurnViewsDTO> cached = TurnNewsDBHelper.getInstance().getPartHotSpotNewsDTO("p");
		assertEquals(2, cached.size());
		assertEquals("{\"NewsId\":\"a\"}", cached.get(0).getBizJsonStr());
		assertEquals("x", cached.get(1).getBizJsonStr());

		// Not refreshing: the part is shown from the cache, without the server.
		TurnViewPic pic = TurnViewPic.getInstance();
		pic.initTurnView(RuntimeEnvironment.getApplication(), 1, "p", false);
		TurnViewRoot old = pic.getTurnViewPager("p");
		assertEquals("n2", old.getHots().get(1).getTitle());
		assertEquals(old.getHots(), pic.getHotsMap().get("p"));

		pic.initTurnView(RuntimeEnvironment.getApplication(), 1, "p", false);
		TurnViewRoot rebuilt = pic.getTurnViewPager("p");
		assertNotSame(old, rebuilt);
		assertEquals(old.getHots(), rebuilt.getHots());
		// Idling the main looper for 5000 ms lets the scroll timer fire. Only the rebuilt pager
		// moves to item 1; the old one stays at 0 because its timer was stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(0, old.getCurrentItem());
		assertEquals(1, rebuilt.getCurrentItem());

		TurnNewsDBHelper.getInstance().deleteHotNewsByPartId("p");
		assertTrue(TurnNewsDBHelper.getInstance().getPartHotSpotNewsDTO("p").isEmpty());
	}

	@Test
	public void clearResetsAdsOrderAndFirstLoad() {
		TurnViewPic pic = TurnViewPic.getInstance();
		pic.setFirstLoadAD(false);
		// Two different ADsArrangementManager classes are involved: the one in controler holds the
		// ads order index, and the imported one holds the part's ad list.
		com.jh.turnview.controler.ADsArrangementManager.getInstance().setAdOrderIndex(3);
		ADsArrangementManager.getInstance().setPartTurnADs(Arrays.asList(new AdvertiseResponseDTO()));
		pic.clear();
		assertTrue(pic.getFirstLoadAD());
		assertEquals(0, com.jh.turnview.controler.ADsArrangementManager.getInstance().getAdOrderIndex());
		assertTrue(ADsArrangementManager.getInstance().getPartTurnADs().isEmpty());
	}
}
