/*
 * Asks ShowFragment for fragments by type key: chatMessage gives a MessageListFragment, customer a
 * CSSceneFragment, and contact gives null.
 */
package com.jh.market.template;

import static org.junit.Assert.*;

import com.jh.customerservice.fragment.CSSceneFragment;
import com.jh.market.contact.fragment.MessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowFragmentTest {

	@Test
	public void fragmentsByType() {
		ShowFragment show = ShowFragment.getInstance();
		assertTrue(show.getFragment("chatMessage") instanceof MessageListFragment);
		assertTrue(show.getFragment("customer") instanceof CSSceneFragment);
		assertNull(show.getFragment("contact"));
	}
}
