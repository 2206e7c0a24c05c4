/*
 * Singleton that opens the customer-service screens and, through startServiceActivity, asks the
 * server to assign a service agent before opening the chat screen. That method first loads the
 * stored chat history for the app and scene. When offline, it reopens the last conversation or
 * just shows a toast. When online, it shows a progress dialog, queues an AssignAppServiceUserTask
 * and arms a 10-second timeout. The task's success and fail callbacks, the timeout runnable and
 * the dialog's cancel listener all share isCancelRequest, progressDialog and delayCallBack.
 * Whichever of them acts first decides the outcome, and the rest become no-ops. sceneName is
 * written when a stored conversation is reopened and is read back by the title supplier.
 */
package com.jh.customerservice.interfaces.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.contact.ContactDetailActivity;
import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.model.db.ContactDetailHelper;
import com.jh.contact.model.db.SceneDBHelper;
import com.jh.contact.util.NetUtils;
import com.jh.customerservice.activity.CSMessageActivity;
import com.jh.customerservice.activity.CSSceneActivity;
import com.jh.customerservice.activity.CustomerServiceListActivity;
import com.jh.customerservice.activity.ServiceMessageActivity;
import com.jh.customerservice.callback.ICallBack;
import com.jh.customerservice.fragment.CSSceneFragment;
import com.jh.customerservice.interfaces.IGetTitle;
import com.jh.customerservice.model.RequestAppServiceDto;
import com.jh.customerservice.task.AssignAppServiceUserTask;
import com.jh.customerservice.util.TitleManager;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.customerservicecomponentinterface.ICSSceneFragment;
import com.jh.customerservicecomponentinterface.model.ProductInfo;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 客服组件配置接口
 *
 */
public class CSManager implements ICSManager {
	/**
	 * Shared singleton, created on the first getInstance call.
	 */
	public static CSManager instance;
	/**
	 * Created on the first startServiceActivity call and reused after that.
	 */
	private BaseToastV mToast;
	/**
	 * Bound to the main looper, so delayCallBack runs on the UI thread, where it can touch the
	 * dialog.
	 */
	private Handler mHandler;
	/**
	 * Set true by the timeout or by cancelling the dialog, and reset to false at the start of each
	 * request. While it is true, success and fail ignore their results.
	 */
	public boolean isCancelRequest;
	/**
	 * Replaced on every request; the callbacks and the timeout dismiss whichever dialog is
	 * current.
	 */
	private ProgressDialog progressDialog;
	/**
	 * sceneName is filled from the local scene table when a stored conversation is reopened, and
	 * mGetTitle reads it.
	 */
	private String sceneName,sceneType;
	protected int toUserStatus;
	/**
	 * 是否是第一次发送消息
	 */
	protected boolean isFirstMessage;

	protected boolean isBusinessCS;

	/**
	 * The outer check skips the lock once the instance exists. The inner check stops two threads
	 * that both passed the outer check from each creating an instance.
	 */
	public static CSManager getInstance() {
		if (instance == null) {
			synchronized (CSManager.class) {
				if (instance == null) {
					instance = new CSManager();
				}
			}
		}
		return instance;
	}

	@Override
	public void startCSMessageActivity(Context context) {
		Intent intent = new Intent(context, CSMessageActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void startServiceMessageActivity(Context context) {
		Intent intent = new Intent(context, ServiceMessageActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void startCSSceneActivity(Context context) {
		Intent intent = new Intent(context, CSSceneActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void startCustomerServiceListActivity(Context context) {
		Intent intent = new Intent(context, CustomerServiceListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Returns a new fragment on every call; nothing is cached.
	 */
	@Override
	public ICSSceneFragment getCSSceneFragment() {
		return new CSSceneFragment();
	}

	/**
	 * Same as the full overload with business mode off and no product info.
	 */
	@Override
	public void startServiceActivity(final Activity activity, String appId,
									 final String sceneId) {
		startServiceActivity(activity, appId, sceneId, false, null);
	}
	@Override
	@SuppressLint("NewApi")
	public void startServiceActivity(final Activity activity, String appId,
			final String sceneId, final boolean isBussnesCS,
			final ProductInfo proInfo) {
		if (mToast == null) {
			mToast = BaseToastV.getInstance(AppSystem.getInstance()
					.getContext());
		}
		if (mHandler == null)
			mHandler = new Handler(Looper.getMainLooper());
		TitleManager.getInstance().setTitleInterface(mGetTitle);
		// A null appId falls back to the host app's own id, while an empty string is passed
		// through unchanged.
		if(appId == null){
			appId = AppSystem.getInstance().getAppId();
		}
		// The first entry of this history, if any, supplies the previous contact. That contact is
		// used by the offline path, by the fail path and for the employeeId sent in the request.
		final List<ChatMsgEntity> chatMsg = ContactDetailHelper.getInstance()
				.queryChatMsg(ContextDTO.getCurrentUserId(), appId, 1,
						sceneId, null, 1);
		// In both offline cases the method returns before any dialog or network task is created.
		// Only the non-business mode reopens the stored conversation; business mode just shows the
		// no-network toast.
		if (!NetUtils.isNetworkConnected(activity)) {
			if(!isBussnesCS){
			if (chatMsg != null && chatMsg.size() > 0) {
				ContactDTO contactDTO = chatMsg.get(0).getContactDTO();
				// The scene name is looked up by the contact's scene type and kept in sceneName,
				// so the chat title shows it.
				sceneName = SceneDBHelper.getInstance().querySceneName(
						contactDTO.getSceneType());
				contactDTO.setSceneName(sceneName);
				Intent intent = new Intent(activity, ContactDetailActivity.class);
				// CLEAR_TOP brings an existing ContactDetailActivity forward and closes the
				// activities above it, so repeated calls do not stack chat screens.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("ContactDTO", contactDTO);
				intent.putExtra("scene_type",contactDTO.getSceneType());
				intent.putExtra("to_user_status",1);
				intent.putExtra("hid_facerelativeview", true);
				activity.startActivity(intent);
			}
			}
			mToast.showToastShort(activity.getResources().getString(
					R.string.str_no_network));
			return;
		}
		progressDialog = new ProgressDialog(activity, true);
		progressDialog.setMessage("正在等待客服进入……");
		// Cleared so that the new request's results are accepted, even if an earlier request was
		// cancelled or timed out.
		isCancelRequest = false;
		// Stays empty when there is no stored history; otherwise it carries the previous contact's
		// user id.
		String employeeId = "";
		if (chatMsg != null && chatMsg.size() > 0) {
			employeeId = chatMsg.get(0).getContactDTO().getUserid();
		}
		RequestAppServiceDto requestAppServiceDto = new RequestAppServiceDto();
		RequestAppServiceDto.ServieceDto dto = requestAppServiceDto.new ServieceDto();
		dto.setAppId(appId);
		// A null or empty sceneId is sent as an empty string.
		dto.setSceneId(TextUtils.isEmpty(sceneId) ? "" : sceneId);
		dto.setEmployeeId(employeeId);
		requestAppServiceDto.setDto(dto);
		// 10000 ms means that if neither callback has run within 10 seconds, delayCallBack marks
		// the request cancelled. A result that arrives later is then dropped.
		mHandler.postDelayed(delayCallBack, 10000);
		final AssignAppServiceUserTask task = new AssignAppServiceUserTask(
				requestAppServiceDto,
				new ICallBack<AssignAppServiceUserTask.ServiceUserDTO>() {

					@Override
					public void success(AssignAppServiceUserTask.ServiceUserDTO obj) {
						if (!isCancelRequest) {
							// Removes the pending timeout, so it cannot dismiss a dialog or show
							// "请求超时" after a result has been handled.
							mHandler.removeCallbacks(delayCallBack);
							if (progressDialog != null
									&& progressDialog.isShowing())
								progressDialog.dismiss();

							ContactDTO contactDTO = new ContactDTO();
							Intent intent = new Intent(activity, ContactDetailActivity.class);
							// A non-null result builds the contact from the assigned agent. An
							// empty UserName becomes "客服", and the server's Now value is passed as
							// text for the welcome message's send time.
							if (obj != null) {
								if (TextUtils.isEmpty(obj.UserName)) {
									contactDTO.setName("客服");
								} else {
									contactDTO.setName(obj.UserName);
								}
								contactDTO.setSceneType(obj.SceneId);
								contactDTO.setUrl(obj.UserIcon);
								contactDTO.setUserid(obj.UserId);
								contactDTO.setUserAppId(obj.AppId);
								contactDTO.setSceneName(obj.SceneName);
								intent.putExtra("welcome_string",
										obj.WelcomeString);
								intent.putExtra("welcome_string_sendtime",
										String.valueOf(obj.Now));
							} else {
								// A null result with stored history reopens the previous contact
								// and shows the busy toast. Without history it shows the toast and
								// returns without opening any screen.
								if (chatMsg != null && chatMsg.size() > 0) {
									contactDTO = chatMsg.get(0)
											.getContactDTO();
									sceneName = SceneDBHelper.getInstance().querySceneName(
											contactDTO.getSceneType());
									contactDTO.setSceneName(sceneName);
									intent.putExtra("hid_facerelativeview", true);
									mToast.showToastShort("客服正忙，请稍候再试！");
								} else {
									mToast.showToastShort("客服正忙，请稍候再试！");
									return;
								}
							}
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("ContactDTO", contactDTO);
							intent.putExtra("scene_type",
									contactDTO.getSceneType());
							// Only business mode adds the flag and the product info; proInfo may
							// be null, as it is from the short overload.
							if (isBussnesCS) {
								intent.putExtra(
										"contact_business_cs",
										true);
								intent.putExtra("product_info",
										proInfo);
							}
							intent.putExtra("to_user_status",
									1);
							activity.startActivity(intent);
						}
					}

					@Override
					public void fail(AssignAppServiceUserTask.ServiceUserDTO obj) {
						if (!isCancelRequest) {
							mHandler.removeCallbacks(delayCallBack);
							if (progressDialog != null
									&& progressDialog.isShowing())
								progressDialog.dismiss();

							if (chatMsg != null && chatMsg.size() > 0) {
								ContactDTO contactDTO = chatMsg.get(0)
										.getContactDTO();
								sceneName = SceneDBHelper.getInstance().querySceneName(
										contactDTO.getSceneType());
								contactDTO.setSceneName(sceneName);
								Intent intent = new Intent(activity, ContactDetailActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("ContactDTO", contactDTO);
								intent.putExtra("scene_type",
										contactDTO.getSceneType());
								if (isBussnesCS) {
									intent.putExtra(
											"contact_business_cs",
											true);
									intent.putExtra("product_info",
											proInfo);
								}
								intent.putExtra("to_user_status",
										1);
								intent.putExtra("hid_facerelativeview", true);
								activity.startActivity(intent);
							}
							String msg = "客服正忙，请稍候再试！";
							mToast.showToastShort(msg);
						}
					}

				});
		// The task is queued before the cancel listener is attached, and the listener refers to
		// this same final task.
		ConcurrenceExcutor.getInstance().appendTask(task);
		// Cancelling the dialog sets the flag before cancelling the task, so a result that still
		// arrives is ignored, and removes the timeout, so it cannot fire into a later request.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isCancelRequest = true;
				mHandler.removeCallbacks(delayCallBack);
				ConcurrenceExcutor.getInstance().cancelTask(task);
			}
		});
		// Showing a dialog on a finishing activity's window can fail, so it is skipped. The queued
		// request still runs.
		if (!activity.isFinishing()) {
			progressDialog.show();
		}
	}

	/**
	 * One shared instance, so removeCallbacks can find it. It only sets the flag and dismisses the
	 * dialog; the queued task is not cancelled here.
	 */
	public Runnable delayCallBack = new Runnable() {

		@Override
		public void run() {
			isCancelRequest = true;
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			mToast.showToastShort("请求超时");
		}

	};

    /**
     * Registered with TitleManager on each startServiceActivity call. It reads sceneName at call
     * time and falls back to "客服" when the name is null or empty.
     */
    private IGetTitle mGetTitle = new IGetTitle() {
        @Override
        public String getTitle() {
            return TextUtils.isEmpty(sceneName) ? "客服"
                    : sceneName;
        }
    };

}
