/*
 * Runs GetUserLocationTask on the shared ConcurrenceExcutor against the local BackendServer. It
 * then waits until the task writes the picked address into the "login" preferences as JSON.
 */
package com.jh.news.usercenter.model;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.Await;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetUserLocationTaskTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	@Test
	public void pickIsSaved() {
		ConcurrenceExcutor.getInstance().appendTask(new GetUserLocationTask());
		// The task runs off the test thread, so the test polls the preference until it appears.
		Await.until(() -> prefs.getString("pickAddr", null) != null);
		JsonObject pick = JsonParser.parseString(prefs.getString("pickAddr", null)).getAsJsonObject();
		// The saved pick is tied to the current user and carries the district the backend
		// returned.
		assertEquals(ContextDTO.getCurrentUserId(), pick.get("UserId").getAsString());
		assertEquals("海淀区", pick.get("District").getAsString());
	}
}
