/*
 * Fetches the user's groups as ContactDTOs and loads the user's stored GROUP_SCENE conversations.
 * For each group not among them, it inserts an empty, read conversation row through
 * NewlyContactsHelper.insert, which sets the row's square id to the group id.
 */
package com.jh.contact.group.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.group.model.QueryUserGroupListReq;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

/**
 * 获取用户的群组：each group the user is in and has no conversation with yet is stored as a
 * self-built group conversation, which the message list shows.
 */
public class QueryUserGroupListTask extends BaseTask {
	private QueryUserGroupListReq req;

	public QueryUserGroupListTask(QueryUserGroupListReq req, Context context) {
		this.req = req;
	}

	@Override
	public void doTask() throws JHException {
		List<ContactDTO> groups = GsonUtil.parseList(ContextDTO.getWebClient().request(
				HttpUtils.queryUserGroupListURL(), GsonUtil.format(req)), ContactDTO.class);
		NewlyContactsHelper helper = NewlyContactsHelper.getInstance();
		List<NewlyContactsDto> stored = helper.querySelfBuildGroupNewlyContacts(req.getUserId(),
				NewlyContactsHelper.GROUP_SCENE);
		// The labelled continue skips a group as soon as a stored row's square id equals its id.
		// The scan costs groups times stored rows; for example, 5 groups against 20 rows is at
		// most 100 comparisons.
		next: for (ContactDTO group : groups) {
			for (NewlyContactsDto dto : stored) {
				if (group.getUserid().equals(dto.getSquareId())) {
					continue next;
				}
			}
			// A group repeated in the reply is not yet in stored, but insert updates the row keyed
			// by user, contact, scene and status rather than adding a second one.
			group.setSceneType(NewlyContactsHelper.GROUP_SCENE);
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setUserid(req.getUserId());
			entity.setContactDTO(group);
			entity.setSceneType(NewlyContactsHelper.GROUP_SCENE);
			entity.setMessage("");
			// Dated now, so a newly found group sorts to the top of the newest-first list.
			entity.setDate(new Date());
			// Marked read, with an empty message, because no message has arrived in it yet.
			entity.setRead(true);
			helper.insert(entity);
		}
	}
}
