/*
 * Background task that posts the request as JSON to the friends-list URL and parses the reply into
 * ReturnDto. doTask fills result, which success then hands to the callback; fail only tells the
 * callback that the request failed.
 */
package com.jh.contact.friend.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.friend.model.FriendListReqDto;
import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.task.ICallBack;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

/**
 * 获取好友列表：one page of the friends changed after the request's time.
 */
public class GetFriendsListTask extends BaseTask {
	private FriendListReqDto req;
	private ICallBack<ReturnDto> callBack;
	private ReturnDto result;

	public GetFriendsListTask(FriendListReqDto req, ICallBack<ReturnDto> callBack) {
		this.req = req;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(HttpUtils.getFriendsListURL(),
				GsonUtil.format(req)), ReturnDto.class);
		// A reply that parses to null is turned into a JHException instead of being kept as the
		// result.
		if (result == null) {
			throw new JHException("no reply");
		}
	}

	@Override
	public void success() {
		callBack.success(result);
	}

	@Override
	public void fail(String errorMessage) {
		// The error message is dropped, and the callback receives null.
		callBack.fail(null);
	}

	public static class ReturnDto {
		private List<UserBasicDTO> content;
		/**
		 * The change time of the page's last friend: where the next page starts.
		 */
		private Date data;

		public List<UserBasicDTO> getContent() {
			return content;
		}

		public Date getData() {
			return data;
		}
	}
}
