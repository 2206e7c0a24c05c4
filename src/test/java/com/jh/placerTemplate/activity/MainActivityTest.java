/*
 * Exercises the template main screen built from the parsed layout and menu: its title, its bottom
 * menu, the fragment shown for each item, and what clicks start or post. The TemplateTestSupport
 * rule records events posted on the bus so tests can read the last one or all of a type. Its
 * parse() swaps in a layout for a single test. Most tests idle the main looper after setup because
 * menu building and fragment transactions are posted rather than run inline.
 */
package com.jh.placerTemplate.activity;

import static com.jh.TemplateTestSupport.view;
import static com.jh.TemplateTestSupport.views;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jh.Await;
import com.jh.TemplateTestSupport;
import com.jh.customerservice.fragment.CSSceneFragment;
import com.jh.eventControler.EventControler;
import com.jh.market.contact.fragment.MessageListFragment;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.placerTemplateTwoStage.placer.widget.imageView.ImageView;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.publicwebviewcomponentinterface.event.WebViewUrlEvent;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.OnActivityDestroyEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.util.GsonUtil;
import com.jh.utils.GetWebUrl;
import com.jinher.commonlib.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Holds the recorded bus events. Tests clear events before an action so they see only what
	 * that action posted.
	 */
	@Rule
	public TemplateTestSupport bus = new TemplateTestSupport();

	private MainActivity start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work posted during setup, such as fragment commits, before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** App name title, the main layout's bottom menu, home shown. */
	@Test
	public void mainScreen() {
		MainActivity a = start();
		View root = a.getWindow().getDecorView();
		assertEquals("Common Lib", ((TextView) a.findViewById(R.id.title)).getText().toString());
		// The default menu gives three bottom buttons, with home selected and its TabFragment
		// shown.
		assertEquals(3, views(a.findViewById(R.id.bottomView), HomeButtonView.class).size());
		assertTrue(view(root, HomeButtonView.class, "首页").isSelected());
		assertTrue(visible(a) instanceof TabFragment);
		view(root, ImageView.class, "官网");
	}

	/** Back from a page that took the carousel, the main screen shows it again. */
	@Test
	public void carouselBackFromTwoStagePage() throws Exception {
		TemplateTestSupport.resetCarousel();
		BackendServer.start();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View carousel = views(main.get().getWindow().getDecorView(), CarouselFigureView.class).get(0);
		// The carousel content arrives from the backend asynchronously, so the test waits for its
		// single TurnViewRoot.
		Await.until(() -> views(carousel, TurnViewRoot.class).size() == 1);
		main.pause().stop();
		ActivityController<RectangleTwoStageActivity> page = Robolectric.buildActivity(RectangleTwoStageActivity.class,
				new Intent().putExtra("oneColum", "service")).setup();
		View other = views(page.get().findViewById(R.id.rectangle), CarouselFigureView.class).get(0);
		// Opening a page with the same "service" column moves the one TurnViewRoot into that
		// page's carousel and out of the main one.
		Await.until(() -> views(other, TurnViewRoot.class).size() == 1 && views(carousel, TurnViewRoot.class).isEmpty());
		page.pause();
		// Main resumes before the page is stopped and destroyed, the order Android uses when going
		// back. The view must therefore return while the other page still exists.
		main.restart().resume();
		page.stop().destroy();
		Await.until(() -> views(carousel, TurnViewRoot.class).size() == 1);
		// Three hot spots come back, the same count the two-stage page shows.
		assertEquals(3, views(carousel, TurnViewRoot.class).get(0).getHots().size());
	}

	/** With no default-load item the home page shows under the app name. */
	@Test
	public void noDefaultLoadItemShowsHome() {
		// Clears both the home item's flag and the defaultLoad array, which becomes two nulls, to
		// reach the fallback that still shows home.
		MenuControllerImpl.getInstance().getMainMenu().get("home").setDefaultLoad(false);
		TemplateConstants.defaultLoad = new String[2];
		MainActivity a = start();
		assertEquals("Common Lib", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertTrue(visible(a) instanceof TabFragment);
	}

	/** Bottom widgets missing from the menu are dropped; a single item collapses the bar. */
	@Test
	public void singleBottomItemCollapsesBar() throws Exception {
		// Of the two image widgets only "home" matches a menu item, so "nothing" is dropped.
		TemplateTestSupport.parse("<layout id=\"main\"><container position=\"bottom\" weight=\"1\">"
				+ "<widget type=\"bottomMenu\" weight=\"1\" proportion=\"1\" width=\"1\" height=\"1\">"
				+ "<widget type=\"image\" id=\"home\" weight=\"1\" proportion=\"1\"/>"
				+ "<widget type=\"image\" id=\"nothing\" weight=\"1\" proportion=\"1\"/>"
				+ "</widget></container></layout>");
		MainActivity a = start();
		assertEquals(1, views(a.findViewById(R.id.bottomView), HomeButtonView.class).size());
		// With only one item left, the bar is collapsed to height 0.
		assertEquals(0, a.findViewById(R.id.bottomView).getLayoutParams().height);
	}

	/** Home refresh, parentflag item, default handler. */
	@Test
	public void menuClicks() {
		MainActivity a = start();
		View root = a.getWindow().getDecorView();
		// Clearing after start keeps setup events from satisfying the assertions below.
		bus.events.clear();
		view(root, HomeButtonView.class, "首页").performClick();
		// Clicking home while it is already selected both refreshes and re-selects it.
		assertNotNull(bus.last(RefreshEvent.class));
		assertEquals("home", bus.last(SelectEvent.class).getId());

		view(root, HomeButtonView.class, "服务").performClick();
		// The service item opens the two-stage page for its id instead of switching fragments in
		// place.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity", next.getComponent().getClassName());
		assertEquals("service", next.getStringExtra("oneColum"));

		view(root, ImageView.class, "官网").performClick();
		// The web image item opens through an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}

	/**
	 * Idles first so pending fragment transactions have committed, then returns the first visible
	 * fragment, or null if none is visible.
	 */
	private static Fragment visible(MainActivity a) {
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	/** Contact items: message list (cached), a contact function item, customer scenes. */
	@Test
	public void contactItems() throws Exception {
		MainActivity a = start();
		View root = a.getWindow().getDecorView();
		view(root, HomeButtonView.class, "消息").performClick();
		Fragment messages = visible(a);
		assertTrue(messages instanceof MessageListFragment);
		view(root, HomeButtonView.class, "首页").performClick();
		view(root, HomeButtonView.class, "消息").performClick();
		// The second visit reuses the same MessageListFragment instance rather than creating a new
		// one.
		assertSame(messages, visible(a));

		// A customer function item clicked through the binder opens RectangleContentActivity,
		// titled with the item name, with its fragment passed in the static field.
		MenuBinder.getInstance(a).click(GsonUtil.parseMessage(
				"{id:'cs',name:'在线客服',business:'customer',type:'function',extended:'cs'}", JHMenuItem.class));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RectangleContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("在线客服", next.getStringExtra("title"));
		assertTrue(RectangleContentActivity.fragment instanceof CSSceneFragment);

		String image = "<widget type=\"image\" weight=\"1\" proportion=\"1\" id=";
		// Placing the customer item in the bottom bar makes the same scenes fragment show inside
		// the main screen instead.
		TemplateTestSupport.parse("<layout id=\"main\"><container position=\"bottom\" weight=\"1\"><widget type="
				+ "\"bottomMenu\" weight=\"1\" proportion=\"1\" width=\"1\" height=\"1\">" + image + "\"home\"/>"
				+ image + "\"customer\"/></widget></container></layout>");
		a = start();
		view(a.getWindow().getDecorView(), HomeButtonView.class, "在线客服").performClick();
		assertTrue(visible(a) instanceof CSSceneFragment);
	}

	/** Web URL intent, logged in elsewhere, back, activity results. */
	@Test
	public void mainScreenEvents() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		c.newIntent(new Intent().putExtra(GetWebUrl.WEBURL, "https://www.example.com/a"));
		// Idling a full second lets the posted web-URL handling run before the event is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("https://www.example.com/a", ReflectionHelpers.getField(bus.last(WebViewUrlEvent.class), "webUrl"));

		final int[] result = new int[1];
		((Map<String, Fragment>) ReflectionHelpers.getField(a, "fMap")).put("test", new Fragment() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				result[0] = requestCode;
			}
		});
		a.onActivityResult(7, 0, null);
		assertEquals(7, result[0]);

		// Back sends the task to the home screen with a CATEGORY_HOME intent instead of finishing.
		a.onBackPressed();
		Intent home = shadowOf(a).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(a.isFinishing());

		// An unknown class starts nothing; the screen finishes either way.
		EventControler.getDefault().post(new OnActivityDestroyEvent("no.such.Activity"));
		assertNull(shadowOf(a).getNextStartedActivity());
		// For a known activity class, the screen shows the logged-in-elsewhere toast and starts
		// that class before it finishes.
		EventControler.getDefault().post(new OnActivityDestroyEvent(RectangleContentActivity.class.getName()));
		assertEquals("账户异地登录请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(RectangleContentActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
