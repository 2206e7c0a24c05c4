/*
 * Tests how DefaultMenuClickHandler dispatches a JHMenuItem parsed from JSON, and what click
 * returns in each case. The cases are reflection on invokeClassName, starting invokeActivity with
 * the item as an extra, opening or posting custom URLs, refusing some types with a toast, and
 * posting everything else as a ClickEvent. The test registers itself on the EventControler bus in
 * setUp to collect ClickEvents, and unregisters in tearDown. The static calls list records which
 * Target methods ran and is cleared before each test.
 */
package com.jh.templateinterface.menu.clickbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.util.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultMenuClickHandlerTest {
	/**
	 * This field is static because Target's static methods write to it too. It is cleared in
	 * setUp, so one test's calls never show in another's assertions.
	 */
	static List<String> calls = new ArrayList<String>();
	private Activity activity;
	private List<ClickEvent> events = new ArrayList<ClickEvent>();
	private DefaultMenuClickHandler handler = new DefaultMenuClickHandler();

	/**
	 * This is the class the handler reaches by reflection. The names viewDiscover, create and
	 * viewActivity are what the handler looks up, so renaming them breaks reflectionTargets.
	 */
	public static class Target {
		public static void viewDiscover(Context context, String name) {
			calls.add("discover " + name);
		}

		public static Target create() {
			calls.add("factory");
			return new Target();
		}

		public void viewActivity(Context context) {
			calls.add("activity");
		}
	}

	/**
	 * The bus is expected to find this receiver by its name and its ClickEvent parameter; renaming
	 * it stops events from reaching the list.
	 */
	public void onEventMainThread(ClickEvent event) {
		events.add(event);
	}

	@Before
	public void setUp() {
		calls.clear();
		activity = Robolectric.buildActivity(Activity.class).create().get();
		EventControler.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventControler.getDefault().unregister(this);
	}

	private static JHMenuItem item(String json) {
		return GsonUtil.parseMessage(json, JHMenuItem.class);
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void otherItemsGoOutAsClickEvent() {
		JHMenuItem news = item("{id:'n1',name:'News',business:'NewsColumn',moreentry:'0'}");
		assertTrue(handler.click(activity, news));
		assertEquals(1, events.size());
		assertSame(news, events.get(0).getObject());
		assertSame(activity, events.get(0).getContext());
	}

	@Test
	public void professionAndDiscoverAreRefused() {
		// The type is padded with spaces, so the handler must trim it before matching profession.
		// Both refusals return false and post no event.
		assertFalse(handler.click(activity, item("{name:'P',type:' profession ',moreentry:'0'}")));
		assertEquals("没有集成相关组件", ShadowToast.getTextOfLatestToast());
		assertFalse(handler.click(activity, item("{name:'D',business:'discover',moreentry:'0'}")));
		assertEquals("请配置子菜单", ShadowToast.getTextOfLatestToast());
		assertTrue(events.isEmpty());
	}

	@Test
	public void reflectionTargets() {
		String target = Target.class.getName();
		// With moreentry 1 the handler calls the static viewDiscover with the item's name. With
		// moreentry 0 it calls viewActivity on an instance, built with the no-argument constructor
		// unless constructor names a static factory. The three clicks therefore record discover
		// More, activity, factory and activity, in that order.
		assertTrue(handler.click(activity, item("{name:'More',moreentry:'1',invokeClassName:'" + target + "'}")));
		assertTrue(handler.click(activity, item("{name:'A',moreentry:'0',invokeClassName:'" + target + "'}")));
		assertTrue(handler.click(activity,
				item("{name:'F',moreentry:'0',invokeClassName:'" + target + "',constructor:'create'}")));
		assertEquals("[discover More, activity, factory, activity]", calls.toString());
	}

	@Test
	public void invokeActivityGetsTheItem() {
		JHMenuItem menu = item("{id:'m',name:'A',moreentry:'0',invokeActivity:'android.app.Activity'}");
		assertTrue(handler.click(activity, menu));
		Intent intent = nextStarted();
		assertEquals("android.app.Activity", intent.getComponent().getClassName());
		assertEquals("m", ((JHMenuItem) intent.getSerializableExtra("JHMenuItem")).getId());
	}

	@Test
	public void customUrls() {
		// A URL of # is neither opened nor posted. A URL containing linkmall=1 is posted as a
		// ClickEvent without starting anything. Any other URL is trimmed and opened with
		// ACTION_VIEW.
		assertTrue(handler.click(activity, item("{name:'U',moreentry:'0',business:'custom',type:'function',URL:'#'}")));
		assertNull(nextStarted());
		assertTrue(events.isEmpty());
		assertTrue(handler.click(activity,
				item("{name:'U',moreentry:'0',business:'custom',type:'function',URL:'http://m/?linkmall=1'}")));
		assertEquals(1, events.size());
		assertNull(nextStarted());
		assertTrue(handler.click(activity,
				item("{name:'U',moreentry:'0',business:'custom',type:'function',URL:' http://m/a '}")));
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://m/a", view.getDataString());
	}

	@Test
	public void missingClassIsToastedAndRefused() {
		// An unknown class, whether used for reflection or as an activity, shows one toast and
		// returns false; two clicks give two toasts.
		assertFalse(handler.click(activity, item("{name:'X',moreentry:'0',invokeClassName:'no.Such'}")));
		assertEquals("不支持此功能，请升级！", ShadowToast.getTextOfLatestToast());
		assertFalse(handler.click(activity, item("{name:'Y',moreentry:'0',invokeActivity:'no.Such'}")));
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
