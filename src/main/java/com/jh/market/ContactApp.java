/*
 * Sets up the contacts module at application start and keeps the user's group and friend data in
 * step with logins. initApp registers the template event controller and queues a group-list
 * request if a user is logged in. It then listens on the local broadcast manager for login
 * broadcasts and hands the start activity class to ContactInitTool. On a login broadcast with
 * login_content 1, it refreshes groups and user status. If no friend-list sync time is stored, it
 * also pages through the friend list 100 at a time, merging each page into
 * GlobalVariable.friendsList and the friends database.
 */
package com.jh.market;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.AppInit;
import com.jh.contact.friend.db.FriendsInfoDBHelper;
import com.jh.contact.friend.model.FriendListReqDto;
import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.friend.task.GetFriendsListTask;
import com.jh.contact.group.model.QueryUserGroupListReq;
import com.jh.contact.group.task.QueryUserGroupListTask;
import com.jh.contact.task.ICallBack;
import com.jh.contact.util.GetUserStatusTaskUtil;
import com.jh.contact.util.StoreUtils;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.market.eventControler.TemplateInterfaceControler;
import com.jh.market.util.ContactInitTool;
import com.jh.market.util.GlobalVariable;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactApp implements AppInit{
	
	private String initActivity = "com.jh.startpage.activity.InitAcitivity";
	/**
	 * Last friend-list sync time. The friend-list callback reads it to choose between full and
	 * incremental sync, and updates it after each page.
	 */
	private Date date;
	@Override
	public void initApp(Application application, String params) {
		//注册事件
		EventControler.getDefault().register(new TemplateInterfaceControler());
		//启动时先获取群组列表
		GetGroupList();
		
		  IntentFilter filter = new IntentFilter();
		  filter.addAction("Login_save_userinfo");
		  filter.addAction("com.jh.login.broadcast");
		  LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()).registerReceiver(receiver, filter);
		  
		  Class<?>  clazz =null;
		try {
			// When the class cannot be found, the error is only printed and clazz stays null, and
			// that null is then passed to ContactInitTool.
			clazz =Class.forName(initActivity);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		ContactInitTool.getInstance().initInApplicationOnCreate(application,clazz,R.drawable.icon);
	}
	
	
	private void GetGroupList() {
		// Runs only when a last user id exists and the login service reports a logged-in user;
		// otherwise no group request is made.
		if(!TextUtils.isEmpty(ILoginService.getIntance().getLastUserId())&&ILoginService.getIntance().isUserLogin()){            //防止在未登录的情况下，群组任务报错
			final QueryUserGroupListReq req = new QueryUserGroupListReq();
			req.setAppId(AppSystem.getInstance().getAppId());
			req.setUserId(ILoginService.getIntance().getLastUserId());
			QueryUserGroupListTask queryUserGroupListTask = new QueryUserGroupListTask(req,AppSystem.getInstance().getContext());
			if (!(TextUtils.isEmpty(req.getUserId()))) {
				ConcurrenceExcutor.getInstance().appendTask(queryUserGroupListTask);
			}else {
				try {
					throw new JHException("Network_requests_userId_is_empty");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("Login_save_userinfo".equalsIgnoreCase(action) || "com.jh.login.broadcast".equalsIgnoreCase(action)){
                    int content = intent.getIntExtra("login_content", 0);
                    // Only login_content 1 triggers the refresh; a missing extra defaults to 0 and
                    // is ignored.
                    if(content == 1){
                        GetGroupList();
                        GetUserStatusTaskUtil.getInstance().execute(null);				
                        date = StoreUtils.getInstance().getFriendListDate(context, ContextDTO.getCurrentUserId());
    					if (date == null) {//判断本地缓存中是否已获得服务器的好友资源
    						// Called with the null date, so the first request carries no time.
    						getFriendList(date);
    					}
                    }
                }
        }
    };
	
    private void getFriendList(final Date time) {
		FriendListReqDto reqDTO = new FriendListReqDto();
		reqDTO.setAppId(AppSystem.getInstance().getAppId());
		reqDTO.setUserId(ContextDTO.getCurrentUserId());
		// Page size of 100; a reply with exactly 100 entries counts as a full page and triggers
		// the next request.
		reqDTO.setCount(100);
		reqDTO.setTime(time);
		ICallBack<GetFriendsListTask.ReturnDto> callBack = new ICallBack<GetFriendsListTask.ReturnDto>() {

			@Override
			public void success(GetFriendsListTask.ReturnDto returnDto) {
				List<UserBasicDTO> contacts = new ArrayList<UserBasicDTO>();
				if (returnDto.getContent() != null && returnDto.getContent().size() > 0) {
					contacts.addAll(returnDto.getContent());
				}
				// Mode 1 applies while no sync time is stored: it clears the in-memory list and
				// later writes the whole list to the database. Mode 2 writes only newly added
				// friends.
				int typeMode = 2;
				if(date == null){
					typeMode = 1;
				}
				if (typeMode == 1) {
					GlobalVariable.friendsList.clear();
				}
				if(contacts != null){
					synchroFriendInfos(contacts, typeMode);
				}
				if (contacts.size() == 100) {
					// Requests the next page from the time returned with this page. For example, a
					// page of 100 followed by one of 40 makes two requests and then stops.
					ContactApp.this.getFriendList(returnDto.getData());
				}
				date = returnDto.getData();
				StoreUtils.getInstance().setFriendListDate(AppSystem.getInstance().getContext(),
						ContextDTO.getCurrentUserId(), date);
			}

			@Override
			public void fail(GetFriendsListTask.ReturnDto returnDto) {

			}
		};
		if (!(TextUtils.isEmpty(reqDTO.getUserId()))) {
			ConcurrenceExcutor.getInstance().appendTask(new GetFriendsListTask(reqDTO, callBack));
		}else {
			try {
				throw new JHException("Network_requests_userId_is_empty");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    /**
     * Merges a page using indexOf equality. A known friend is replaced if valid, or removed and
     * deleted from the database if not. An unknown valid friend is appended and also collected in
     * temp. An unknown invalid friend is only deleted from the database.
     */
    private void synchroFriendInfos(List<UserBasicDTO> t, final int typeMode) {
		final List<UserBasicDTO> temp = new ArrayList<UserBasicDTO>();
		for (UserBasicDTO userBasicDTO : t) {
			int index = GlobalVariable.friendsList.indexOf(userBasicDTO);
			if (index != -1) {
				if (userBasicDTO.isIsValid()) {
					GlobalVariable.friendsList.set(index, userBasicDTO);
				} else {
					GlobalVariable.friendsList.remove(index);
					this.deleteUnValidFriendContactMessageInfo(userBasicDTO);
				}
			} else {
				if (userBasicDTO.isIsValid()) {
					GlobalVariable.friendsList.add(userBasicDTO);
					temp.add(userBasicDTO);
				} else {
					this.deleteUnValidFriendContactMessageInfo(userBasicDTO);
				}

			}
		}
		insertIntoDB(typeMode, temp);
	}

	private void insertIntoDB(final int typeMode,final List<UserBasicDTO> temp) {
		// The database write runs on a fresh thread, so the callback returns without waiting for
		// it.
		new Thread(new Runnable() {
			public void run() {
				if (typeMode == 1) {
					FriendsInfoDBHelper.getInstance().insertFriendInfoList(GlobalVariable.friendsList);
				} else {
					FriendsInfoDBHelper.getInstance().insertAddFriendInfoList(temp);
				}
			}
		}).start();

	}
	private void deleteUnValidFriendContactMessageInfo(final UserBasicDTO userBasicDTO) {
		try{
			// Deletion errors are printed and swallowed, so the merge loop carries on with the
			// next friend.
			FriendsInfoDBHelper.getInstance().deleteFriendInfo(userBasicDTO.getUserId());
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
