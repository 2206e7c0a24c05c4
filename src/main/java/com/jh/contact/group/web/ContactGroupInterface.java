/*
 * Turns clicks on a contact in a web page into native screens: a group id opens the group chat and
 * marks that conversation read, and a user id opens a profile or a chat. Both entry methods first
 * build the same NewlyContactsDto (read, dated now, owned by the last logged-in user) and
 * ContactDTO from the page's arguments, then branch on type. updateMessageRead passes the DTO to
 * NewlyContactsHelper. A type other than 0 or 1 builds the objects and does nothing else.
 */
package com.jh.contact.group.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.contact.ContactDetailActivity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.model.db.NewlyContactsHelper;

import java.util.Date;

public class ContactGroupInterface {
	/**
	 * Values of the type argument sent by the page: 0 means the id names a group, 1 means it names
	 * a user.
	 */
	public static final int group_type = 0;
	public static final int user_type = 1;
	private Context context;

	public ContactGroupInterface(Context context) {
		this.context = context;
	}

	/**
	 * Callable from page JavaScript. For a user it starts the user-detail activity by class name
	 * and passes a UserBasicDTO under "userDetailDto". Only the group branch writes the read flag.
	 */
	@JavascriptInterface
	public void contactGroup(int type, String id, String name, String head) {
		NewlyContactsDto dto = new NewlyContactsDto();
		dto.setName(name);
		dto.setRead(true);
		dto.setDate(new Date());
		dto.setLoginUserId(ILoginService.getIntance().getLastUserId());
		ContactDTO contactDTO = new ContactDTO();
		contactDTO.setName(name);
		contactDTO.setUrl(head);
		contactDTO.setUserid(id);
		contactDTO.setUserAppId(AppSystem.getInstance().getAppId());
		// For a group the id is also the square id, so the read update targets that group's row.
		if (type == group_type) {// 群
			dto.setSquareId(id);
			contactDTO.setSceneType("group_self_build_message");
			ContactDetailActivity.startActivity(context, id, name, true,
					contactDTO.getSceneType());
			updateMessageRead(dto);
		} else if (type == user_type) {// 用户
			UserBasicDTO user =new UserBasicDTO();
			user.setUserId(id);
			user.setUserName(name);
			user.setUserIcon(head);
			
			Intent intent=new Intent();
			intent.setClassName(context,"com.jh.market.friends.activity.UserDetailActivity");
			intent.putExtra("userDetailDto", user);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Matches contactGroup for groups. For a user it opens a chat instead of a profile, and it
	 * only shows a short toast when the id equals the current user's id, compared ignoring case.
	 */
	public void contactGroup2(int type, String id, String name, String head) {
		NewlyContactsDto dto = new NewlyContactsDto();
		dto.setName(name);
		dto.setRead(true);
		dto.setDate(new Date());
		dto.setLoginUserId(ILoginService.getIntance().getLastUserId());
		ContactDTO contactDTO = new ContactDTO();
		contactDTO.setName(name);
		contactDTO.setUrl(head);
		contactDTO.setUserid(id);
		contactDTO.setUserAppId(AppSystem.getInstance().getAppId());
		if (type == group_type) {// 群
			dto.setSquareId(id);
			contactDTO.setSceneType("group_self_build_message");
			ContactDetailActivity.startActivity(context, id, name, true,
					contactDTO.getSceneType());
			updateMessageRead(dto);
		} else if (type == user_type) {// 用户
			boolean isLogin = ILoginService.getIntance().getLastUserId()
					.equalsIgnoreCase(id);
			if (isLogin) {
				BaseToastV.getInstance(AppSystem.getInstance().getContext())
						.showToastShort("不能同自己聊天");
			} else {
				// The chat screen receives the DTO and its scene type as extras, and the read
				// update runs after the activity is started.
				contactDTO
						.setSceneType("1920af7d-2aae-416c-a5e7-bcd108f91455");
				Intent intent = new Intent(context,
						ContactDetailActivity.class);
				intent.putExtra("ContactDTO", contactDTO);
				intent.putExtra("scene_type",
						contactDTO.getSceneType());
				context.startActivity(intent);
				updateMessageRead(dto);
			}
		}
	}


	private void updateMessageRead(NewlyContactsDto dto) {
		NewlyContactsHelper.getInstance().updateRead(dto);

	}

}
