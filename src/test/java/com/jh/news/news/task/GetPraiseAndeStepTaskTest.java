/*
 * Runs GetPraiseAndeStepTask on ConcurrenceExcutor and reads from the reply the last sender the
 * backend recorded, to check how the sender name and account type follow from login state and the
 * user center's user. Login is faked by writing the login service's login and lastUserId fields,
 * and the user by setting NewsApplication's static user; both are cleared before and after each
 * test.
 */
package com.jh.news.news.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.Await;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.login.ILoginService;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.usercenter.model.User;
import com.jh.util.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetPraiseAndeStepTaskTest {
	/**
	 * Set by either callback; send polls done and then returns result.
	 */
	private boolean done;
	private String result;

	@Before
	public void setUp() throws Exception {
		login(false, "");
		user(null);
		BackendServer.start();
	}

	@After
	public void tearDown() {
		login(false, "");
		user(null);
		BackendServer.stop();
	}

	private static void login(boolean login, String userId) {
		ReflectionHelpers.setField(ILoginService.getIntance(), "login", login);
		ReflectionHelpers.setField(ILoginService.getIntance(), "lastUserId", userId);
	}

	private String send(int type, String newsId) {
		// Cleared before queueing so an earlier call's completion cannot end this wait.
		done = false;
		ConcurrenceExcutor.getInstance().appendTask(new GetPraiseAndeStepTask(type, newsId,
				new GetPraiseAndeStepTask.IGetPraiseAndStep() {
					@Override
					public void onSucces(String r) {
						result = r;
						done = true;
					}

					@Override
					public void onFaild(String r) {
						result = "failed: " + r;
						done = true;
					}
				}));
		Await.until(() -> done);
		return result;
	}

	/** The last sender the backend recorded for the reply's news: name and account type. */
	private static String sender(String reply) {
		JsonArray senders = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("Senders");
		// The last element is the newest sender, the one this call added.
		JsonObject last = senders.get(senders.size() - 1).getAsJsonObject();
		return last.get("SenderName").getAsString() + "/" + last.get("AccountType").getAsInt();
	}

	/** The signed-in user's info as the user center keeps it; null for none. */
	private static void user(String name) {
		ReflectionHelpers.setStaticField(NewsApplication.class, "user", name == null ? null
				: GsonUtil.parseMessage("{ReturnUserDTO:{UserName:'" + name + "'}}", User.class));
	}

	@Test
	public void signedOutSendsAnonymously() {
		// Signed out, the sender is anonymous with account type 0.
		assertEquals("匿名/0", sender(send(2, "n1")));
	}

	@Test
	public void senderNameRulesForSignedInUsers() {
		login(true, "u1");
		// Signed in with no user info, or with an empty name, the default name is sent with
		// account type 1.
		assertEquals("佚名/1", sender(send(1, "n1")));
		user("");
		assertEquals("佚名/1", sender(send(1, "n1")));
		user("ABCDE");
		assertEquals("ABCDE/1", sender(send(1, "n1")));
		user("ABCDEFG");
		// Names over five characters are cut to five plus "...": "ABCDEFG" becomes "ABCDE...",
		// while "ABCDE" is kept whole.
		assertEquals("ABCDE.../1", sender(send(1, "n1")));
	}

	@Test
	public void failuresReachOnFaildAndNoUserIdSendsNothing() {
		login(true, "");
		// Signed in without a user id, the task fails before sending anything.
		assertEquals("failed: no current user", send(1, "n1"));
		BackendServer.stop();
		login(false, "");
		// With the backend stopped, any failure text is accepted.
		assertTrue(send(1, "n1").startsWith("failed: "));
	}
}
