/*
 * Exercises CSManager's entry points against the local backend with two stored scenes: the list
 * screens built from stored rows, the scene tap that gets an agent, and startServiceActivity's
 * fallbacks when the backend has no agent or fails, when the network is off, or when the request
 * times out or is cancelled. It also covers a business request carrying product info and the chat
 * title. setUp adds the presale and aftersale scenes after the fixture's reset has emptied the
 * tables.
 */
package com.jh.customerservice.interfaces.imp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jh.Await;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.*;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.util.AdvertiseSetting;
import com.jh.customerservice.activity.*;
import com.jh.customerservicecomponentinterface.model.ProductInfo;
import com.jinher.commonlib.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CSManagerTest extends ContactFixture {
	/**
	 * The toast expected whenever no agent can be obtained, whether or not a stored chat is opened
	 * instead.
	 */
	private static final String BUSY = "客服正忙，请稍候再试！";
	private Activity host;
	/**
	 * Taken from the singleton, so state can carry between tests;
	 * chatTitleIsServiceUntilSceneNameKnown swaps in a fresh instance.
	 */
	private CSManager cs = CSManager.getInstance();

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		scene("presale", "售前咨询");
		scene("aftersale", "售后服务");
	}

	private String rows(Class<? extends Activity> screen) {
		// Opens the screen the last call launched and returns its rows as ';'-joined text.
		return rows(open(host, screen));
	}

	// Assistant rows of the stored scene; per scene its newest agent row
	@Test
	public void screensOpenWithStoredRows() {
		AdvertiseSetting.getInstance().setUserSceneType(ContextDTO.getCurrentUserId(), "presale");
		store("helper", "presale", 0, "助手", 1000);
		store("helper", "aftersale", 0, "别的场景", 1000);
		store("agent2", "presale", 1, "旧", 1500);
		store("agent1", "presale", 1, "你好", 2000);
		store("agent3", "aftersale", 1, "售后", 3000);
		cs.startCSMessageActivity(host);
		// Only the assistant row of the user's stored scene, presale, is listed; the aftersale
		// assistant row is left out.
		assertEquals("{1=● helper, 2=助手};", rows(CSMessageActivity.class));
		cs.startServiceMessageActivity(host);
		// One row per scene: in presale, agent1 at 2000 hides the older agent2 at 1500.
		assertEquals("{1=● 售前咨询, 2=你好};{1=● 售后服务, 2=售后};", rows(ServiceMessageActivity.class));
		cs.startCustomerServiceListActivity(host);
		// Every agent row, newest first: agent3 at 3000, agent1 at 2000, agent2 at 1500.
		assertEquals("{1=● agent3, 2=售后};{1=● agent1, 2=你好};{1=● agent2, 2=旧};",
				rows(CustomerServiceListActivity.class));
		cs.startCSSceneActivity(host);
		assertEquals("售前咨询;售后服务;", rows(CSSceneActivity.class));
	}

	@Test
	public void sceneTapOpensChatWithAssignedAgent() {
		Activity scenes = Robolectric.buildActivity(CSSceneActivity.class).setup().get();
		rows(scenes);
		// Tapping the first scene asks the backend for an agent; the chat must open with the agent
		// name the backend assigns and its greeting.
		list(scenes).performItemClick(null, 0, 0);
		Intent intent = started(scenes, ContactDetailActivity.class);
		assertEquals("小美", ((ContactDTO) intent.getSerializableExtra("ContactDTO")).getName());
		assertTrue(rows(Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get())
				.contains("您好，请问有什么可以帮您？"));
	}

	@Test
	public void noAgentOrFailureFallsBackToStoredChat() {
		// With no stored agent and none from the backend, only the busy toast appears and no
		// screen opens.
		cs.startServiceActivity(host, null, "aftersale");
		Await.until(() -> BUSY.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(host).getNextStartedActivity());

		store("agent3", "aftersale", 1, "旧消息", 1000);
		// The first pass runs with the backend up but without an agent; the backend is then
		// stopped, so the second pass covers a failed request. Both must fall back to the stored
		// agent3 with the busy toast.
		for (int i = 0; i < 2; i++) {
			// Clearing toasts makes the assertion see only this pass's toast.
			ShadowToast.reset();
			cs.startServiceActivity(host, null, "aftersale");
			Intent intent = started(host, ContactDetailActivity.class);
			ContactDTO contact = (ContactDTO) intent.getSerializableExtra("ContactDTO");
			assertEquals("agent3", contact.getUserid());
			assertTrue(intent.getBooleanExtra("hid_facerelativeview", false));
			assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
			BackendServer.stop();
		}
	}

	@Test
	public void offlineOpensOnlyStoredNonBusinessChat() {
		store("agent1", "presale", 1, "旧消息", 1000);
		// A null active network makes the request run offline.
		shadowOf(host.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		cs.startServiceActivity(host, null, "presale");
		assertEquals("agent1", ((ContactDTO) started(host, ContactDetailActivity.class).getSerializableExtra("ContactDTO"))
				.getUserid());
		assertEquals(host.getString(R.string.str_no_network), ShadowToast.getTextOfLatestToast());
		// Offline, a business request opens nothing and only toasts, giving two toasts in all.
		cs.startServiceActivity(host, null, "presale", true, new ProductInfo());
		assertNull(shadowOf(host).getNextStartedActivity());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void timeoutAndCancelDropTheLateAnswer() throws Exception {
		// The test relies on the backend's answer coming only after this block releases the
		// BackendServer class lock, so the answer arrives late.
		synchronized (BackendServer.class) {
			cs.startServiceActivity(host, null, "presale");
			// Ten seconds of looper time fire the timeout, which shows its toast and dismisses the
			// progress dialog.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		Await.settle();
		// The late answer that arrives after the lock is released must not open a chat.
		assertNull(shadowOf(host).getNextStartedActivity());

		ShadowToast.reset();
		synchronized (BackendServer.class) {
			cs.startServiceActivity(host, null, "presale");
			// Cancelling the dialog drops the request without any toast.
			ShadowDialog.getLatestDialog().cancel();
			shadowOf(Looper.getMainLooper()).idle();
		}
		Await.settle();
		assertNull(shadowOf(host).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());

		// a new request 5 s after the cancel: the cancelled request's timeout is gone
		synchronized (BackendServer.class) {
			// Five seconds before and five after the new request add up to the ten seconds at
			// which the cancelled request's timeout would have fired; the dialog still showing
			// proves that timeout is gone.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			cs.startServiceActivity(host, null, "presale");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
		// Once released, the answer opens the chat with no toast.
		started(host, ContactDetailActivity.class);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void businessRequestCarriesProductAndAsksEarlierAgent() {
		store("agent2", "presale", 1, "上次", 1000);
		// The business flag and product travel as extras, and the stored agent2 is the agent asked
		// for first.
		cs.startServiceActivity(host, null, "presale", true, new ProductInfo());
		Intent intent = started(host, ContactDetailActivity.class);
		assertTrue(intent.getBooleanExtra("contact_business_cs", false));
		assertNotNull(intent.getSerializableExtra("product_info"));
		ContactDTO contact = (ContactDTO) intent.getSerializableExtra("ContactDTO");
		assertEquals("agent2", contact.getUserid());
		assertEquals("客服", contact.getName());
	}

	@Test
	public void chatTitleIsServiceUntilSceneNameKnown() {
		// A fresh instance keeps state from earlier tests out of the title check.
		CSManager.instance = null;
		cs = CSManager.getInstance();
		cs.startServiceActivity(host, null, "presale");
		// A new presale chat is titled "客服", while the stored aftersale chat below gets its scene
		// name.
		assertEquals("客服", open(host, ContactDetailActivity.class).getTitle());
		store("agent3", "aftersale", 1, "旧消息", 1000);
		cs.startServiceActivity(host, null, "aftersale");
		assertEquals("售后服务", open(host, ContactDetailActivity.class).getTitle());
	}
}
