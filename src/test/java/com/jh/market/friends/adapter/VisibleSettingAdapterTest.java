/*
 * Shows VisibleSettingAdapter over two items in a ListView and checks the text each row shows for
 * its hasAccess value. Choosing an option from a row's popup updates the row and sends the new
 * access to the backend; with the backend down, the row still changes and a failure toast names
 * the item.
 */
package com.jh.market.friends.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.*;

import com.google.gson.JsonObject;
import com.jh.Await;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.ContactFixture;
import com.jh.contact.friend.model.UserDefineDTO;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VisibleSettingAdapterTest extends ContactFixture {
	private ListView list;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
		list.setAdapter(new VisibleSettingAdapter(activity, GsonUtil.parseList(
				"[{code:'phone',name:'手机',hasAccess:0},{code:'mail',name:'邮箱',hasAccess:2}]", UserDefineDTO.class)));
		activity.setContentView(list);
	}

	private TextView value(int row) {
		// Idling lets the ListView lay out its rows before getChildAt.
		shadowOf(Looper.getMainLooper()).idle();
		return (TextView) list.getChildAt(row).findViewById(R.id.tv_visible_value);
	}

	private void choose(int row, int option) {
		value(row).performClick();
		// The option is clicked inside the popup the application showed last, which is the one
		// opened by the click above.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option)
				.performClick();
	}

	@Test
	public void choiceUpdatesRowAndIsSentFailureToasts() {
		assertEquals("仅好友可见", value(0).getText());
		assertEquals("所有人可见", value(1).getText());
		choose(0, R.id.tv_visible_all);
		assertEquals("所有人可见", value(0).getText());
		JsonObject access = backend("access");
		String uid = ContextDTO.getCurrentUserId();
		// The backend keeps access by user id and then item code; choosing "everyone" sends 2, the
		// value that row 1 shows as everyone.
		Await.until(() -> access.has(uid) && access.getAsJsonObject(uid).get("phone").getAsInt() == 2);

		BackendServer.stop();
		choose(1, R.id.tv_visible_self);
		// The row changes right away and keeps the new text even though the send fails.
		assertEquals("仅自己可见", value(1).getText());
		Await.until(() -> "邮箱可见设置失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
