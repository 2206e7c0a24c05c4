/*
 * Turns incoming socket packets into stored chat messages. registerHandler installs
 * contactCallBack with InitHandlerInstance and adds a default handler to SocketApi. The callback
 * reads the packet fields and parses a JSON batch into MessageBody items, which it filters and
 * re-tags by scene and source. It then removes repeats, saves each message and notifies
 * MessageControler observers. saveData writes each message to two places: to the detail view
 * through a queued ContactDetailThread, and to the newly-contacts table as a clone.
 */
package com.jh.contact.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.messageHandler.InitHandlerInstance;
import com.jh.contact.model.db.ContactDetailHelper;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.service.MessageControler;
import com.jh.contact.view.ContactDetailView;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.publicContactinterface.callback.ContactCallBack;
import com.jh.publicContactinterface.model.MessageBody;
import com.jh.socketc.jni_socket_api;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MessageHandlerUtil {
	public static final int SAVE_DB_OK = 273;

	private static MessageHandlerUtil instance = new MessageHandlerUtil();

	private MessageHandlerUtil() {

	}

	public static MessageHandlerUtil getInstance() {
		return instance;
	}

	private DefaultMessageHandler defaultMessageHandler = new DefaultMessageHandler() {
	};

	private AdvertiseSetting setting = AdvertiseSetting.getInstance();

	public void unregisterHandler(Context mContext) {
		// Undoes only the SocketApi add. The contact callback set on InitHandlerInstance stays in
		// place.
		SocketApi.getInstance(mContext).remove(defaultMessageHandler);
	}

	public void registerHandler(Context mContext) {
		InitHandlerInstance.getInstance().setContactCallback(contactCallBack);
		SocketApi.getInstance(mContext).add(defaultMessageHandler);
	}
	
	private ContactCallBack contactCallBack = new ContactCallBack() {
		@Override
		public void call(long packhand, String errInfo) {
			try {
				// The message text is decoded from GBK bytes, while the other fields are read as
				// strings.
				String cmdMsg = new String(jni_socket_api.GetCommand_GBK(
						packhand, "msg"), "gbk");
				String sendTime = jni_socket_api.GetCommand(
						packhand, "sendtime");
				String fromAppId = jni_socket_api.GetCommand(
						packhand, "fromAppid");
				
				// An empty text falls back to errInfo, and a missing sender app id falls back to
				// this app's id.
				if (TextUtils.isEmpty(cmdMsg)) {
					cmdMsg = errInfo;
				}
				if (TextUtils.isEmpty(fromAppId)) {
					fromAppId = AppSystem.getInstance().getAppId();
				}
				if (!TextUtils.isEmpty(cmdMsg)) {
					cmdMsg = cmdMsg.replaceAll("\ufffd6\ufffd2", " ");
					Log.i("FAW", "rece--" + cmdMsg);
					// Only text that starts with '[' is parsed. Any other text is logged and
					// dropped.
					if (cmdMsg.startsWith("[")) {

						JSONArray arr = new JSONArray(cmdMsg);
						List<MessageBody> list = new LinkedList<MessageBody>();
						ICSManager mCSManager = (ICSManager) ImplerControl
								.getInstance().getImpl("customerService",
										"ICSManager", null);
						if (arr.length() > 0) {
							// The red-dot flag is set as soon as the outer array is non-empty,
							// before any item is filtered out.
							setting.setHasNewMessage(ContextDTO.getCurrentUserId(), true);//有消息，显示红点
							// Only the first inner array is read: [[a,b],[c]] yields a and b.
							// Every message in it gets the packet's single send time.
							JSONArray array = arr.getJSONArray(0);
							Date date = CCCommonUtils.parseDate(sendTime);
							for (int i = 0; i < array.length(); i++) {
								String data = array.getString(i);
								MessageBody body = GsonUtil.parseMessage(data,
										MessageBody.class);
								if (!CCCommonUtils.isSupportedType(body
										.getType())) {
									// Only this message is skipped; the rest of the batch is
									// still saved and notified.
									continue;
								}
								if (body.getType() == CCCommonUtils.TYPE_NEWS) {
									// 资讯类消息：取标题和摘要
									String[] strings = ContactDetailView.getNewsTitleSummary(body.getUrl(),"Title", "Content");
									body.setMessage(strings[0] + ":::" + strings[1]);
								}
								body.setDate(date.getTime());
								// A message without a scene gets the default scene, so it can
								// reach neither service branch below.
								if (TextUtils.isEmpty(body.getSceneType())) {
									body.setSceneType("1920af7d-2aae-416c-a5e7-bcd108f91455");
								}
								
								String csSceneType = setting.getUserSceneType(ContextDTO.getCurrentUserId());
								// 系统消息
								if ("system_msg"
										.equals(body.getSceneType())) {
									// A system message with exactly this text is rewritten to
									// greet the sender by name and keeps its sender id. Any other
									// system message gets "system_msg" as its sender.
									if (body.getMessage().equals("我上线啦！")) {
										body.setMessage("你好，"
												+ body.getUserName() + "上线啦！");
									} else {
										body.setFromid("system_msg");
									}
								} else if (!TextUtils.isEmpty(csSceneType)
										&& csSceneType.equals(body.getSceneType())&& body.getSource() == 1) {
									//客服助手，更新客服助手红点
									if (mCSManager != null) {
										// Assistant branch: the scene matches the stored assistant
										// scene and the source is 1. The assistant row is marked
										// unread and the source is flipped to 0. Without a service
										// implementation the message is dropped.
										setting.setCSIsRead(ContextDTO.getCurrentUserId(),false);
										body.setSource(0);
									}else{
										continue;
									}
								
								} else if (!"1920af7d-2aae-416c-a5e7-bcd108f91455".equals(body.getSceneType())
										&& body.getSource() == 0){
										//客服接待消息，更新客服红点
										if(mCSManager !=null){
											//接待人不是已记录的客服时不处理
											List<ChatMsgEntity> chats = ContactDetailHelper.getInstance().queryChatMsg(ContextDTO.getCurrentUserId(),fromAppId,1, body.getSceneType(),null,1);
											// The latest stored chat for this scene decides the
											// receptionist. A message from anyone else is skipped.
											if(chats != null && chats.size()>0){
												String storeUserId = chats.get(0).getContactDTO().getUserid();
												if(!body.getFromid().equals(storeUserId)){
													continue;
												}
											}
											// Service branch (a scene other than the default,
											// source 0): the service row is marked unread and the
											// source is flipped to 1, the reverse of the assistant
											// branch. Without a service implementation the message
											// is dropped.
											setting.setServiceIsRead(ContextDTO.getCurrentUserId(),false);
											body.setSource(1);
										}else{
											continue;
										}
									}
								// Every kept message carries the packet's app id, which later
								// becomes the contact's app id.
								body.setUserAppid(fromAppId);
								list.add(body);
							}
							
						}
						//去除重复消息
						ContactDetailHelper.getInstance().removeRepeatMsg(list);
						// Repeats are removed before saving, so both stores and the observers see
						// the same list. An empty list still reaches notifyObservers.
						saveData(list);
						MessageControler.getInstance().notifyObservers(list);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public ContactCallBack getContactCallBack() {
		return contactCallBack;
	}
	
	/**
	 * Synchronized, so batches from overlapping callbacks are written one after another.
	 */
	private synchronized void saveData(List<MessageBody> list) {
		for (MessageBody messageBody : list) {
			ChatMsgEntity temp = initChatMsgEntity(messageBody);
			// 添加到会话界面
			excutor.appendTask(new ContactDetailThread(
					temp));

			// 为会话界面，添加Model， 保存数据
			try {
				// The newly-contacts table gets a clone, not the object queued for the detail
				// thread. If cloning fails, only this insert is skipped.
				NewlyContactsHelper.getInstance().insert((ChatMsgEntity) temp.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Maps a received body to an incoming entity. The owner is the current user, and the sender's
	 * id, name, avatar and app id go into the ContactDTO. The entity is marked not ours and
	 * unread, with comMeg 1 and messageRead 1, and the body's source becomes userStatus.
	 */
	private ChatMsgEntity initChatMsgEntity(MessageBody messageBody) {
		ContactDTO dto = new ContactDTO();
		dto.setUserid(messageBody.getFromid());
		dto.setName(messageBody.getUserName());
		dto.setSceneType(messageBody.getSceneType());
		dto.setUrl(messageBody.getIconPath());// 对方的头像
		dto.setUserid(messageBody.getFromid());

		dto.setUserAppId(messageBody.getUserAppid());

		ChatMsgEntity temp = new ChatMsgEntity();
		temp.setDate(new Date(messageBody.getDate()));
		temp.setUrl(messageBody.getUrl());
		temp.setImg(messageBody.getImageUrl());
		temp.setContent(messageBody.getContent());
		temp.setMessage(messageBody.getMessage());
		temp.setUserid(ContextDTO.getCurrentUserId());// 登陆用户的Id
		temp.setType(messageBody.getType());
		temp.setOurSelf(false);
		temp.setComMeg(1);
		temp.setRead(false);
		temp.setContactDTO(dto);// 对方的Id和Name
		temp.setMsgid(messageBody.getMsgId());
		temp.setSoundTime(messageBody.getSoundtime());
		temp.setSceneType(messageBody.getSceneType());
		temp.setUserStatus(messageBody.getSource());
		temp.setMessageRead(1);
		return temp;
	}

	/**
	 * The shared executor, so detail writes wait in the same queue as other tasks submitted
	 * through getInstance().
	 */
	private ConcurrenceExcutor excutor = ConcurrenceExcutor.getInstance();

}
