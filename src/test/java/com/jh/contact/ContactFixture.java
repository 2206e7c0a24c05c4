/*
 * Shared JUnit base for the contact tests. Before each test it starts the local backend, nulls two
 * static singletons by reflection, empties four contact tables and clears the in-memory friend
 * list; after each test it stops the backend and nulls the login singleton again. Subclasses seed
 * rows through store and scene, read backend state through backend and per-user settings through
 * setting, and drive screens through started, open, list and rows. The waiting helpers poll with
 * Await.until, so they return only once the asynchronous work they watch for has happened.
 */
package com.jh.contact;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jh.Await;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.contact.domain.*;
import com.jh.contact.model.db.*;
import com.jh.market.util.GlobalVariable;
import com.jh.util.GsonUtil;

import org.junit.*;
import org.robolectric.Robolectric;

import java.util.Date;

import backend.BackendServer;

/** Base of the contact tests: backend up, signed out, no stale login receivers, empty store. */
public abstract class ContactFixture {
	public static final String APP = "8a1f3c52-6d0e-4b7a-9c21-5e4f7d3b2a10";
	public static final String FREE = "1920af7d-2aae-416c-a5e7-bcd108f91455";

	@Before
	public void reset() throws Exception {
		BackendServer.start();
		// The login singleton's static field is nulled here and again in tearDown;
		// GetUserStatusTaskUtilTest.run does the same before each of its logins.
		setStaticField(ILoginService.class, "instance", null);
		setStaticField(LocalBroadcastManager.class, "mInstance", null);
		// A delete with a null where clause removes every row, so each test starts from empty
		// chat, recent-contact, scene and friend tables.
		for (String table : new String[] { "chat_msg", "newly_contacts", "scene", "friend" }) {
			ContactDB.getDb().delete(table, null, null);
		}
		GlobalVariable.friendsList.clear();
	}

	@After
	public void tearDown() throws Exception {
		BackendServer.stop();
		setStaticField(ILoginService.class, "instance", null);
	}

	/**
	 * Returns the named section under "contact" in BackendServer's static store. Gson hands back
	 * the member object itself rather than a copy, so tests can add entries to it before the code
	 * under test queries the backend.
	 */
	public static JsonObject backend(String part) {
		return ((JsonObject) getStaticField(BackendServer.class, "store")).getAsJsonObject("contact").getAsJsonObject(part);
	}

	/**
	 * Settings are keyed by the current user id followed by the suffix. String.valueOf turns a
	 * missing entry into the text "null", which tests compare against, for example "nullnull" for
	 * two unset keys.
	 */
	public static String setting(String key) {
		return String.valueOf(AppSystem.getInstance().getContext().getSharedPreferences("contact_setting", 0).getAll()
				.get(ContextDTO.getCurrentUserId() + key));
	}

	/** A message of contact id to the current user, in both stores. */
	public static void store(String id, String scene, int status, String message, long time) {
		// %1$s reuses the id as the contact name and %2$s repeats the scene, so the row comes from
		// contact id, is addressed to the current user under APP, and carries the given status and
		// text.
		ChatMsgEntity e = GsonUtil.parseMessage(String.format("{contactDTO:{userid:'%s',name:'%1$s',sceneType:'%s',"
				+ "userAppId:'%s'},userid:'%s',sceneType:'%2$s',userStatus:%d,message:'%s'}", id, scene, APP,
				ContextDTO.getCurrentUserId(), status, message), ChatMsgEntity.class);
		// The date is set after parsing, so time-ordered queries see exactly the millis the caller
		// passed, for example 1000 ranking below 2000.
		e.setDate(new Date(time));
		ContactDetailHelper.getInstance().insert(e);
		// The same entity goes into both the chat-detail store and the recent-contacts store, so
		// chat screens and list entries can both find it.
		NewlyContactsHelper.getInstance().insert(e);
	}

	public static void scene(String type, String name) {
		SceneDBHelper.getInstance().insert(GsonUtil.parseMessage(
				String.format("{appId:'%s',sceneType:'%s',sceneName:'%s'}", APP, type, name), SceneDTO.class));
	}

	public static Intent started(Activity from, Class<? extends Activity> screen) {
		// A one-element array lets the lambda store the intent it polled, because a lambda may
		// capture only effectively final locals.
		Intent[] intent = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so successive calls to started
		// match launches one by one, in order.
		Await.until(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		org.junit.Assert.assertEquals(screen.getName(), intent[0].getComponent().getClassName());
		return intent[0];
	}

	public static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Builds the target activity from the very intent that was launched and takes it through
		// setup (create, start, resume), so the screen reads the same extras it would on a device.
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	public static ListView list(Activity a) {
		// Idling the main looper first runs pending fragment commits and adapter posts. The list
		// is taken as the first child of the content view.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static String rows(Activity a) {
		ListView list = list(a);
		// Waits until the adapter has at least one item, so rows cannot be used to check an empty
		// list.
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each item's toString is followed by ';', so two map rows give something like "{1=a,
			// 2=b};{1=c, 2=d};".
			rows.append(list.getAdapter().getItem(i)).append(';');
		}
		return rows.toString();
	}
}
