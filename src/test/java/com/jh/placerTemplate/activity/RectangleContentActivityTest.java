/*
 * Checks how the content screen picks the fragment it shows, and its title, from the intent and a
 * static field. Pages is registered through ImplerControl's mapping as the IShowFragment of the
 * "pages" component. Each Page it returns keeps the name it was requested with, so tests can tell
 * which lookup ran.
 */
package com.jh.placerTemplate.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class RectangleContentActivityTest {

	/** A component's pages: each fragment remembers what it was asked for. */
	public static class Pages implements IShowFragment {
		public static class Page extends BaseFragment_ {
			String name;
		}

		static Page page(String name) {
			Page p = new Page();
			p.name = name;
			return p;
		}

		public Fragment getFragment(String type) {
			return null;
		}

		/**
		 * Names the page after the item's partName, the same text the screen uses as its title.
		 */
		public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment) {
			return page(itemDto.getPartName());
		}

		public BaseFragment_ getFragment(String fragmentName, BaseFragment_ fragment) {
			return page(fragmentName);
		}
	}

	@After
	public void tearDown() {
		// Without this reset, the static fragment would carry over into the next test's screen.
		RectangleContentActivity.fragment = null;
	}

	private RectangleContentActivity start(Intent intent) throws Exception {
		((Properties) ReflectionHelpers.getField(ImplerControl.getInstance(), "mapping"))
				.setProperty("pages.IShowFragment", Pages.class.getName());
		RectangleContentActivity a = Robolectric.buildActivity(RectangleContentActivity.class, intent).setup().get();
		// Lets the fragment transaction commit so content() can find the fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String title(RectangleContentActivity a) {
		return ((TextView) a.findViewById(R.id.defaultpapertitle)).getText().toString();
	}

	private static Fragment content(RectangleContentActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The three sources of the page, in their priority, and the back button. */
	@Test
	public void contentScreen() throws Exception {
		SideiItemDto item = GsonUtil.parseMessage("{componentName:'pages',partName:'服务大厅'}", SideiItemDto.class);
		RectangleContentActivity.fragment = new Fragment();
		// The SideiItemDto extra wins over both the static fragment and the title extra, so the
		// title and the page both come from partName.
		RectangleContentActivity a = start(new Intent().putExtra("fragment", item).putExtra("title", "x"));
		assertEquals("服务大厅", title(a));
		assertEquals("服务大厅", ((Pages.Page) content(a)).name);

		Fragment shown = RectangleContentActivity.fragment;
		// Without an item, the fragment held in the static field is shown as it is, titled from
		// the extra.
		a = start(new Intent().putExtra("title", "消息"));
		assertEquals("消息", title(a));
		assertSame(shown, content(a));

		RectangleContentActivity.fragment = null;
		// With neither an item nor a static fragment, the "fragment$" name is resolved through the
		// IShowFragment of the componentName extra.
		a = start(new Intent().putExtra("fragment$", "scenes").putExtra("componentName", "pages").putExtra("title", "客服"));
		assertEquals("客服", title(a));
		assertEquals("scenes", ((Pages.Page) content(a)).name);

		a.findViewById(R.id.btnBack).performClick();
		assertTrue(a.isFinishing());
	}
}
