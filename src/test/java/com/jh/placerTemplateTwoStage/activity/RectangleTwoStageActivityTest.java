/*
 * Tests the two-stage page, which draws the layout section named by the "oneColum" extra and
 * routes its clicks, pulls and red-point events. start() opens the page for an id, idles the
 * looper and clears the recorded events, so each assertion sees only events from the test's own
 * actions. Widget lookups use TemplateTestSupport.view and views on the page's rectangle, title
 * and bottom containers.
 */
package com.jh.placerTemplateTwoStage.activity;

import static com.jh.TemplateTestSupport.view;
import static com.jh.TemplateTestSupport.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.Await;
import com.jh.TemplateTestSupport;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.placerTemplateTwoStage.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplateTwoStage.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.placerTemplateTwoStage.placer.widget.gridView.GridView;
import com.jh.placerTemplateTwoStage.placer.widget.gridView.SonGridView;
import com.jh.placerTemplateTwoStage.placer.widget.imageView.ImageView;
import com.jh.placerTemplateTwoStage.placer.widget.listView.ListView;
import com.jh.placerTemplateTwoStage.placer.widget.pageView.PageView;
import com.jh.placerTemplateTwoStage.placer.widget.scrollView.ScrollView;
import com.jh.placerTemplateTwoStage.placer.widget.titleView.TitleView;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.RedPointEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;
import com.jinher.moremenu.MoreMenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RectangleTwoStageActivityTest {
	@Rule
	public TemplateTestSupport bus = new TemplateTestSupport();

	private RectangleTwoStageActivity start(String oneColum) {
		RectangleTwoStageActivity a = Robolectric.buildActivity(RectangleTwoStageActivity.class,
				new Intent().putExtra("oneColum", oneColum)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		bus.events.clear();
		return a;
	}

	private static void pull(View pull) {
		// A press at y 0 and a release at y 1000 on the same x form a long downward drag on the
		// pull view.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	/** The page of the menu id, drawn with every widget type between the two pages; its carousel. */
	@Test
	public void twoStagePage() throws Exception {
		TemplateTestSupport.resetCarousel();
		BackendServer.start();
		RectangleTwoStageActivity a = start("service");
		assertEquals("服务", ((TextView) a.findViewById(R.id.title)).getText().toString());
		View rectangle = a.findViewById(R.id.rectangle);
		View carousel = views(rectangle, CarouselFigureView.class).get(0);
		// The carousel fills from the backend asynchronously and then holds three hot spots.
		Await.until(() -> views(carousel, TurnViewRoot.class).size() == 1);
		assertEquals(3, views(carousel, TurnViewRoot.class).get(0).getHots().size());
		view(rectangle, GridView.class, "专区");
		view(rectangle, com.jh.placerTemplateTwoStage.placer.widget.textView.TextView.class, "便民服务");
		view(a.findViewById(R.id.ll_title_right), TitleView.class, "官网");
		view(a.findViewById(R.id.bottomView), NewsMainMenuView.class, "首页");
		assertTrue(a.findViewById(R.id.ll_title_right).isShown() && a.findViewById(R.id.bottomView).isShown());
		// The section draws exactly one list widget.
		assertEquals(1, views(rectangle, ListView.class).size());
		View own = new View(a);
		// Views that the page adds itself are placed in its visible hierarchy.
		a.addActivityView(own);
		assertTrue(own.isShown());

		// The "stage" section draws the scroll and page widget types, which "service" does not
		// use.
		a = start("stage");
		view(a.findViewById(R.id.rectangle), ScrollView.class, "官网");
		view(a.findViewById(R.id.rectangle), PageView.class, "首页");
	}

	/** Pull refresh, home item after 300 ms, red points (on the grid cell); offline refresh toasts and ends. */
	@Test
	public void refreshes() {
		RectangleTwoStageActivity a = start("service");
		View pull = a.findViewById(R.id.enterpriserefreshview);
		pull(pull);
		// One pull posts exactly one RefreshEvent.
		assertEquals(1, bus.all(RefreshEvent.class).size());

		view(a.findViewById(R.id.bottomView), HomeButtonView.class, "首页").performClick();
		// The home click posts its refresh after a 300 ms delay: at 299 ms none has arrived, and
		// at 300 ms the second appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
		assertEquals(1, bus.all(RefreshEvent.class).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(2, bus.all(RefreshEvent.class).size());

		RedPointEvent red = new RedPointEvent(" stage ");
		EventControler.getDefault().post(red);
		// The red-point event is wrapped in a RefreshEvent that carries the same instance.
		assertSame(red, bus.last(RefreshEvent.class).getEvent());
		shadowOf(Looper.getMainLooper()).idle();
		SonGridView grid = views(a.findViewById(R.id.rectangle), SonGridView.class).get(0);
		// The event with the padded id " stage " lights only the first grid cell's red point.
		assertTrue(grid.getChildAt(0).findViewById(R.id.image_red_point).isShown());
		assertFalse(grid.getChildAt(1).findViewById(R.id.image_red_point).isShown());

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the online NetworkInfo so it can be restored after the offline pull.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		bus.events.clear();
		pull(pull);
		// Offline, the pull posts no refresh and shows a toast instead.
		assertNull(bus.last(RefreshEvent.class));
		assertEquals("当前网络连接不可用", ShadowToast.getTextOfLatestToast());
		// the offline refresh is completed, so the next pull refreshes
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(cm).setActiveNetworkInfo(online);
		pull(pull);
		assertNotNull(bus.last(RefreshEvent.class));
	}

	/** Function with extended, stage-two, parentflag and default branches of the page's handler. */
	@Test
	public void clickBranches() {
		RectangleTwoStageActivity a = start("service");
		View rectangle = a.findViewById(R.id.rectangle);
		// A function item with an extended value is not opened here. The page posts a ClickEvent
		// carrying the item, the target class and itself as the context.
		WidgetControler.getInstance(a).getMenuBinder().click(GsonUtil.parseMessage(
				"{id:'cs',name:'在线客服',business:'customer',type:'function',extended:'cs'}", JHMenuItem.class));
		ClickEvent click = bus.last(ClickEvent.class);
		assertEquals("cs", ((JHMenuItem) click.getObject()).getId());
		assertEquals(RectangleContentActivity.class, click.getClas());
		assertSame(a, click.getContext());

		// This image item opens another two-stage page for its own id.
		view(rectangle, ImageView.class, "专区").performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RectangleTwoStageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("stage", next.getStringExtra("oneColum"));

		view(a.findViewById(R.id.bottomView), HomeButtonView.class, "服务").performClick();
		next = shadowOf(a).getNextStartedActivity();
		// The service bottom item opens the more-menu screen with its id and
		// RectangleContentActivity as targetActivity.
		assertEquals(MoreMenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("service", next.getStringExtra("id"));
		assertEquals(RectangleContentActivity.class, next.getSerializableExtra("targetActivity"));

		view(rectangle, ImageView.class, "官网").performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}

	/** One cell per element with its item, borders by row and column. */
	@Test
	public void gridCells() throws Exception {
		String image = "<widget type=\"image\" weight=\"1\" proportion=\"1\" id=";
		// The grid has three columns and two rows, with four items. The first three fill row one,
		// and the fourth starts row two at column zero.
		TemplateTestSupport.parse("<layout id=\"service\"><container position=\"top\" weight=\"1\"><widget type=\"grid\" "
				+ "weight=\"1\" proportion=\"1\" colums=\"3\" row=\"2\" divider=\"true\">" + image + "\"stage\"/>"
				+ image + "\"web\"/>" + image + "\"service\"/>" + image + "\"home\"/></widget></container></layout>");
		RectangleTwoStageActivity a = start("service");
		SonGridView grid = views(a.findViewById(R.id.rectangle), SonGridView.class).get(0);
		// Four elements give four cells; the two empty slots of the second row get none.
		assertEquals(4, grid.getChildCount());
		// Row 1 has a top border, row 2 a bottom one; every cell but the last column a right one.
		ImageView first = view(grid.getChildAt(0), ImageView.class, "专区");
		// Index 3 with 3 columns falls in row 3 / 3 = 1 (the second row) and column 3 % 3 = 0.
		ImageView fourth = view(grid.getChildAt(3), ImageView.class, "首页");
		assertEquals("1 1 0", first.getPaddingTop() + " " + first.getPaddingRight() + " " + first.getPaddingBottom());
		assertEquals("0 1 1", fourth.getPaddingTop() + " " + fourth.getPaddingRight() + " " + fourth.getPaddingBottom());
	}

	/** A grid of 0 columns draws no cells. */
	@Test
	public void gridWithoutColumnsDrawsNothing() {
		// A new Grid has 0 columns, so even with one element the view builds no adapter.
		Grid g = new Grid();
		g.elements.add(new Image());
		assertNull(new SonGridView(RuntimeEnvironment.getApplication(), g).getAdapter());
	}
}
