package com.jh.market.template;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jh.customerservice.fragment.CSSceneFragment;
import com.jh.eventControler.EventControler;
import com.jh.market.contact.fragment.MessageListFragment;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {

	// J31
	@Test
	public void fragmentsByType() {
		ShowFragment show = ShowFragment.getInstance();
		assertTrue(show.getFragment("chatMessage") instanceof MessageListFragment);
		assertTrue(show.getFragment("customer") instanceof CSSceneFragment);
		assertNull(show.getFragment("contact"));
	}

	// The ClickEvent consumer registered at start shows a contact item's page in the content screen.
	@Test
	public void clickEventOfContactItemOpensItsPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClickEvent event = new ClickEvent("", 0);
		event.setContext(activity);
		event.setObject(GsonUtil.parseMessage("{business:' customer ',name:'客服',type:'function'}", JHMenuItem.class));
		EventControler.getDefault().post(event);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RectangleContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("客服", intent.getStringExtra("title"));
		assertTrue(RectangleContentActivity.fragment instanceof CSSceneFragment);
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}

		event.setObject(GsonUtil.parseMessage("{business:'contact',name:'联系人'}", JHMenuItem.class));
		EventControler.getDefault().post(event);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
