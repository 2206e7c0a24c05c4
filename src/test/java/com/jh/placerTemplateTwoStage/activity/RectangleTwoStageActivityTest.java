package com.jh.placerTemplateTwoStage.activity;

import static com.jh.TemplateTestSupport.view;
import static com.jh.TemplateTestSupport.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.TemplateTestSupport;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;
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
import com.jinher.commonlib.R;
import com.jinher.moremenu.MoreMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RectangleTwoStageActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private TemplateTestSupport bus = new TemplateTestSupport();

	@Before
	public void setUp() throws Exception {
		TemplateTestSupport.reset();
		EventControler.getDefault().register(bus);
	}

	@After
	public void tearDown() {
		EventControler.getDefault().unregister(bus);
	}

	private RectangleTwoStageActivity start(String oneColum) {
		RectangleTwoStageActivity a = Robolectric.buildActivity(RectangleTwoStageActivity.class,
				new Intent().putExtra("oneColum", oneColum)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		bus.events.clear();
		return a;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** J6: the page of the menu id, drawn with every widget type between the two pages. */
	@Test
	public void twoStagePage() {
		RectangleTwoStageActivity a = start("service");
		assertEquals("服务", ((TextView) a.findViewById(R.id.title)).getText().toString());
		View rectangle = a.findViewById(R.id.rectangle);
		assertEquals(1, views(rectangle, CarouselFigureView.class).size());
		assertEquals(1, views(rectangle, GridView.class).size());
		assertEquals("便民服务", views(rectangle, com.jh.placerTemplateTwoStage.placer.widget.textView.TextView.class)
				.get(0).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_title_right).getVisibility());
		view(a.findViewById(R.id.ll_title_right), TitleView.class, "官网");
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottomView).getVisibility());
		view(a.findViewById(R.id.bottomView), NewsMainMenuView.class, "首页");
		TextView rows = new TextView(a);
		rows.setText("rows");
		WidgetControler.getInstance(a).setListViewContent("service_list", rows);
		view(rectangle, ListView.class, "rows");

		a = start("stage");
		assertEquals(4, views(view(a.findViewById(R.id.rectangle), ScrollView.class, "资讯"), ImageView.class).size());
		view(a.findViewById(R.id.rectangle), PageView.class, "首页");
		assertEquals(View.GONE, a.findViewById(R.id.bottomView).getVisibility());
	}

	/** J6: pull refresh, home item after 300 ms, red points; offline refresh only toasts. */
	@Test
	public void refreshes() {
		RectangleTwoStageActivity a = start("service");
		View pull = a.findViewById(R.id.enterpriserefreshview);
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
		assertEquals(1, bus.events.size());
		assertNull(((RefreshEvent) bus.events.get(0)).getEvent());

		view(a.findViewById(R.id.bottomView), HomeButtonView.class, "首页").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
		assertEquals(1, bus.events.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(2, bus.events.size());

		RedPointEvent red = new RedPointEvent("stage");
		EventControler.getDefault().post(red);
		assertSame(red, bus.last(RefreshEvent.class).getEvent());

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		bus.events.clear();
		a.onHeaderRefresh(null);
		assertTrue(bus.events.isEmpty());
		assertEquals("当前网络连接不可用", ShadowToast.getTextOfLatestToast());
	}

	/** J6: function with extended, stage-two, parentflag and default branches of the page's handler. */
	@Test
	public void clickBranches() {
		RectangleTwoStageActivity a = start("service");
		View rectangle = a.findViewById(R.id.rectangle);
		view(rectangle, ImageView.class, "资讯").performClick();
		ClickEvent click = bus.last(ClickEvent.class);
		assertEquals("news", ((JHMenuItem) click.getObject()).getId());
		assertEquals(RectangleContentActivity.class, click.getClas());
		assertSame(a, click.getContext());

		view(rectangle, ImageView.class, "专区").performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RectangleTwoStageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("stage", next.getStringExtra("oneColum"));

		view(a.findViewById(R.id.bottomView), HomeButtonView.class, "服务").performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(MoreMenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("service", next.getStringExtra("id"));
		assertEquals(RectangleContentActivity.class, next.getSerializableExtra("targetActivity"));

		view(rectangle, ImageView.class, "官网").performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}

	/** J10: one cell per element with its item, borders by row and column, red point of the last refresh. */
	@Test
	public void gridCells() {
		RectangleTwoStageActivity a = start("service");
		SonGridView grid = views(a.findViewById(R.id.rectangle), SonGridView.class).get(0);
		assertEquals(4, grid.getChildCount());
		ImageView first = views(grid.getChildAt(0), ImageView.class).get(0);
		ImageView fourth = views(grid.getChildAt(3), ImageView.class).get(0);
		assertEquals("资讯", views(first, TextView.class).get(0).getText().toString());
		assertEquals("服务", views(fourth, TextView.class).get(0).getText().toString());
		assertEquals(1, first.getPaddingTop());
		assertEquals(0, first.getPaddingBottom());
		assertEquals(1, first.getPaddingRight());
		assertEquals(0, fourth.getPaddingTop());
		assertEquals(1, fourth.getPaddingBottom());

		EventControler.getDefault().post(new RedPointEvent(" stage "));
		idle();
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.image_red_point).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.image_red_point).getVisibility());
	}

	/** J10 rule: a grid of 0 columns draws no cells. */
	@Test
	public void gridWithoutColumnsDrawsNothing() throws Exception {
		File f = tmp.newFile("layout.xml");
		Files.write(f.toPath(), ("<layouts><layout id=\"stage\"><container position=\"top\" weight=\"1\">"
				+ "<widget type=\"grid\" id=\"g\" weight=\"1\" proportion=\"1\" colums=\"0\" row=\"1\">"
				+ "<widget type=\"image\" id=\"news\" weight=\"1\" proportion=\"1\"/>"
				+ "</widget></container></layout></layouts>").getBytes("UTF-8"));
		LayoutConfigLoader.newInstance().pase(f);
		SonGridView grid = views(start("stage").findViewById(R.id.rectangle), SonGridView.class).get(0);
		assertNull(grid.getAdapter());
		assertEquals(0, grid.getChildCount());
	}
}
