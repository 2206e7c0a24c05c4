/*
 * Builds the logged-in user's conversation-list entries from the local database in a background
 * task, then hands the list to the callback. doTask calls deleteAllFreeTopicSquareDatas and
 * queries the free-topic rows first. It then appends, where a row exists, entries for red-packet
 * ads, the red-packet assistant, system messages, group notices, friend notices and self-built
 * groups. When a customer-service implementation is present it also appends entries for the
 * service and its assistant. Each of these entries gets a fixed display name, and most take their
 * pinned and read state from AdvertiseSetting. success or fail then passes the outcome to the
 * ICallBack.
 */
package com.jh.contact.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.model.db.ContactDetailHelper;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.util.AdvertiseSetting;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.exception.JHException;

import java.util.Collections;
import java.util.List;

/**
 * 获取我和自由访客的消息（自由话题）
 */
public class GetLocalVisitorMessageTask extends BaseTask {
	private Context mContext;
	private ICallBack<List<NewlyContactsDto>> backResult;
	private List<NewlyContactsDto> list;
	/**
	 * The constructor always overwrites this. Only the value 2 makes doTask add the
	 * service-assistant entry.
	 */
	private int userType = 2;
	private String userSceneType;// 客服助手会话id
	/**
	 * Per-user flags for the entries built below (read, pinned, pin time) are read from here.
	 */
	private AdvertiseSetting setting = AdvertiseSetting.getInstance();

	public GetLocalVisitorMessageTask(Context context,
			ICallBack<List<NewlyContactsDto>> result, int type) {
		this.mContext = context;
		this.backResult = result;
		this.userType = type;
	}

	@Override
	public void doTask() throws JHException {
		try {
			
			// Looked up on each run. When it is null, step 8 is skipped entirely.
			ICSManager mCSManager = (ICSManager) ImplerControl.getInstance().getImpl("customerService", "ICSManager", null);
			// 一.获取自由话题
			String loginedUserId = ContextDTO.getCurrentUserId();
			// Without a user id the task stops before any query. The outer catch replaces this
			// with a new JHException that does not carry this text.
			if (TextUtils.isEmpty(loginedUserId)) {
				throw new JHException("get userId error");
			}
			NewlyContactsHelper.getInstance().deleteAllFreeTopicSquareDatas(
					loginedUserId);
			// This list becomes the result. Every later step appends to it, so entries appear in
			// step order, and no sorting is done here.
			list = NewlyContactsHelper.getInstance().query(loginedUserId,
					"1920af7d-2aae-416c-a5e7-bcd108f91455", 0);

			// Only for a logged-in user are both helpers' updateAnonymousADData called with the
			// current id.
			if (ILoginService.getIntance().isUserLogin()) {
				NewlyContactsHelper.getInstance().updateAnonymousADData(
						ContextDTO.getCurrentUserId());
				ContactDetailHelper.getInstance().updateAnonymousADData(ContextDTO.getCurrentUserId());
			}
			// 二.获取红包广告消息
			NewlyContactsDto newlyContacts = NewlyContactsHelper.getInstance()
					.queryLastAdviews(loginedUserId,
							"20e19515-81a9-4e43-9c62-5fb3dd4e3895",
							0);
			// The same scene id is queried twice, with 0 here and 1 in step 3, which gives the ad
			// entry and the ad-assistant entry separately.
			if (newlyContacts != null) {
				newlyContacts.setName("红包");
				newlyContacts.setRead(setting.isSceneMsgHasRead(loginedUserId,
						"20e19515-81a9-4e43-9c62-5fb3dd4e3895"));
				newlyContacts.setTop(setting.getADIsTop(loginedUserId));
				// The stored pin time is a string parsed back into a Date. The ad-assistant,
				// service and assistant entries use the same conversion.
				newlyContacts.setTopTime(DateUtils.dealString2Date(
						setting.getADTopTime(loginedUserId), null));
				list.add(newlyContacts);
			}

			// 三.获取红包助手消息
			NewlyContactsDto newlyContactsCS = NewlyContactsHelper
					.getInstance()
					.queryLastAdviews(loginedUserId,
							"20e19515-81a9-4e43-9c62-5fb3dd4e3895",
							1);
			if (newlyContactsCS != null) {
				newlyContactsCS.setName("红包助手");
				newlyContactsCS.setRead(setting.getADCSIsRead(loginedUserId));
				newlyContactsCS.setTop(setting.getADCSIsTop(loginedUserId));
				newlyContactsCS.setTopTime(DateUtils.dealString2Date(
						setting.getADCSTopTime(loginedUserId), null));
				list.add(newlyContactsCS);
			}

			// 四.系统消息
			NewlyContactsDto newlyContactsSystem = NewlyContactsHelper
					.getInstance().queryLast(loginedUserId,
							"system_msg",
							0);
			if (newlyContactsSystem != null) {
				newlyContactsSystem.setName("系统消息");
				list.add(newlyContactsSystem);
			}

			// 五.群通知

			NewlyContactsDto newlyContactsGroup = NewlyContactsHelper
					.getInstance().queryLast(loginedUserId,
							"group_notice_message",
							0);
			if (newlyContactsGroup != null) {
				newlyContactsGroup.setName("群通知");
				newlyContactsGroup
						.setTop(setting.getGroupNoticeIsTop(loginedUserId));
				// Here and in step 6, an exception while setting the pin time is only printed, so
				// the notice entry is still added.
				try {
					newlyContactsGroup.setTopTime(DateUtils.dealString2Date(
							setting.getGroupNoticeTopTime(loginedUserId), null));
				} catch (Exception e) {
					e.printStackTrace();
				}
				newlyContactsGroup.setRead(setting
						.getGroupNoticeIsRead(loginedUserId));
				list.add(newlyContactsGroup);
			}

			// 六.好友通知
			NewlyContactsDto newlyContactsFriend = NewlyContactsHelper
					.getInstance().queryLast(loginedUserId,
							"friend_notice_message",
							0);
			// Unlike the group notice, the friend-notice entry keeps the read flag from its
			// database row.
			if (newlyContactsFriend != null) {
				newlyContactsFriend.setName("好友通知");
				newlyContactsFriend.setTop(setting
						.getFriendNoticeIsTop(loginedUserId));
				try {
					newlyContactsFriend.setTopTime(DateUtils.dealString2Date(
							setting.getFriendNoticeTopTime(loginedUserId), null));
				} catch (Exception e) {
					e.printStackTrace();
				}
				list.add(newlyContactsFriend);
			}
			// 七.获取创建的群消息
			List<NewlyContactsDto> squareNewlyContacts = NewlyContactsHelper
					.getInstance().querySelfBuildGroupNewlyContacts(
							ContextDTO.getCurrentUserId(),
							"group_self_build_message");
			// Self-built groups are appended unchanged, with the names that came back from the
			// query.
			if (squareNewlyContacts != null && squareNewlyContacts.size() > 0) {
				list.addAll(squareNewlyContacts);
			}

			// 八.客服及客服助手消息
			if (mCSManager != null) {
				
				List<NewlyContactsDto> CSContacts = NewlyContactsHelper.getInstance()
						.queryCS(loginedUserId);
				if (CSContacts != null && CSContacts.size() > 0) {
					// Sorting uses NewlyContactsDto's natural order, and only the first item
					// becomes the single "客服" entry. A clone of it is edited and added, not the
					// object from queryCS.
					Collections.sort(CSContacts);
					NewlyContactsDto contactsCS = CSContacts.get(0).clone();
					boolean CSIsTop = setting.getServiceIsTop(loginedUserId);
					String CSTopTime = setting.getServiceTopTime(loginedUserId);
					contactsCS.setName("客服");
					contactsCS.setTop(CSIsTop);
					contactsCS.setTopTime(DateUtils.dealString2Date(CSTopTime,
							null));
					// The conversation's own scene type is kept in realScenceType before sceneType
					// is overwritten with a fixed id, so the original value is not lost.
					contactsCS
							.setRealScenceType(contactsCS.getSceneType());
					contactsCS
							.setSceneType("service8239b3e5-1875-e97d-718e-f148cb510b58");
					list.add(contactsCS);
					
				}
				// The assistant's scene id comes from settings, where GetUserStatusTaskUtil stores
				// it. Its last message becomes the "客服助手" entry, with the same swap of real and
				// fixed scene type.
				if (userType == 2) {
					userSceneType = setting.getUserSceneType(loginedUserId);
					NewlyContactsDto newlyContactsAssistant = NewlyContactsHelper
							.getInstance().queryLast(loginedUserId,
									userSceneType, 0);
					if (newlyContactsAssistant != null) {
						boolean CSIsTop = setting.getCSIsTop(loginedUserId);
						String CSTopTime = setting.getCSTopTime(loginedUserId);
						newlyContactsAssistant.setName("客服助手");
						newlyContactsAssistant.setRead(setting
								.getCSIsRead(loginedUserId));
						newlyContactsAssistant.setTop(CSIsTop);
						newlyContactsAssistant.setTopTime(DateUtils
								.dealString2Date(CSTopTime, null));
						newlyContactsAssistant
								.setRealScenceType(newlyContactsAssistant
										.getSceneType());
						newlyContactsAssistant
								.setSceneType("8239b3e5-1875-e97d-718e-f148cb510b58");
						list.add(newlyContactsAssistant);
					}
				} 
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException();
		}

	}

	@Override
	public void fail(String errorMessage) {
		// On failure the callback always gets null. Entries collected before the error are not
		// delivered.
		if (backResult != null) {
			backResult.fail(null);
		}
	}

	@Override
	public void success() {
		super.success();

		if (backResult != null) {
			backResult.success(list);

		}
	}

}
