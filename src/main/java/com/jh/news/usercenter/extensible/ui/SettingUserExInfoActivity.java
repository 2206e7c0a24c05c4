/*
 * Edits one extended user-profile field. The launching intent supplies the field's label, its
 * current value and its code. The text box is pre-filled and the soft keyboard is raised. Saving
 * checks the network, shows a progress dialog and runs an UpDateUserExInfoTask with a one-entry
 * request. Its IAddResult callbacks dismiss the dialog, toast the outcome and, on server success,
 * write the same request into GetUserExpandInfoDao. Every exit passes through the overridden
 * finish, which hides the keyboard first.
 */
package com.jh.news.usercenter.extensible.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.view.ProgressDialog;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.usercenter.extensible.db.GetUserExpandInfoDao;
import com.jh.news.usercenter.extensible.dto.AddUserExInfoDTO;
import com.jh.news.usercenter.extensible.dto.UpDateUserExInfoReqDTO;
import com.jh.news.usercenter.extensible.dto.UpDateUserExInfoResDTO;
import com.jh.news.usercenter.extensible.task.UpDateUserExInfoTask;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingUserExInfoActivity extends NewsBaseActivity {
	/**
	 * Delay in milliseconds before showSystemKeyBoard toggles the keyboard.
	 */
	private static final int WAIT_TIME = 100;
	private EditText nick;
	private Bundle mBundle;
	/**
	 * Holds the "where" extra, used as the title and as the end of the hint; when null, both keep
	 * their layout defaults.
	 */
	private String mWicth;
	private ProgressDialog dialog;
	/**
	 * Identifies which extended field the saved text belongs to; it is sent with each save
	 * request.
	 */
	private String mCode;
	private String mValue;
	private View root;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_exinfo);
		// getExtras returns null when the intent carries no extras, so the caller must always put
		// "where", "value" and "code".
		mBundle = getIntent().getExtras();
		mWicth = mBundle.getString("where");
		mValue = mBundle.getString("value");
		mCode = mBundle.getString("code");
		initViews();
		// Raised on create so the user can type into the pre-filled box at once.
		showSystemKeyBoard(this);
	}
	private void initViews() {
		View view = findViewById(R.id.activity_setting_exinfo_titlebar);
		nick = (EditText) findViewById(R.id.activity_setting_exinfo_text);
		root = findViewById(R.id.activity_setting_nick_ll);
		if (view != null) {
			initTitleBar(view);
		}
		if (mWicth != null) {
			nick.setHint("请输入您的" + mWicth);
		}
		nick.setText(mValue);
		setEditTextCursorLocation(nick);
	}

	private void initTitleBar(View view) {
		TextView title = (TextView) view
				.findViewById(R.id.include_nav_textview_title);
		Button saveBtn = (Button) view
				.findViewById(R.id.include_nav_save_button_save);
		Button left = (Button) view
				.findViewById(R.id.include_nav_save_button_return);
		saveBtn.setText(getString(R.string.save));
		if(mWicth != null)
		{
			title.setText(mWicth);
		}
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingUserExInfoActivity.this.finish();
			}
		});
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed before sending, so "  abc " is saved as "abc"; an empty result is not
				// rejected and is sent as is.
				String nickName = nick.getText().toString().trim();
				if (NetStatus.hasNet(getApplicationContext())) {
					showWaitingDialog();
					// Final because the success callback writes this same request to the local
					// database.
					final UpDateUserExInfoReqDTO upDateUserExInfoReqDTO = new UpDateUserExInfoReqDTO();
					List<AddUserExInfoDTO> addUserExInfoDTOs = new ArrayList<AddUserExInfoDTO>();
					AddUserExInfoDTO addUserExInfoDTO = new AddUserExInfoDTO();
					addUserExInfoDTO.setAppId(AppSystem.getInstance().getAppId());
					addUserExInfoDTO.setCode(mCode);
					addUserExInfoDTO.setUserId(ContextDTO.getCurrentUserId());
					addUserExInfoDTO.setContent(nickName);
					addUserExInfoDTOs.add(addUserExInfoDTO);
					upDateUserExInfoReqDTO.setUserExInfos(addUserExInfoDTOs);
					// A request is sent only for a known user; without one no task runs.
					if (!TextUtils.isEmpty(addUserExInfoDTO.getUserId())) {
						excuteTask(new UpDateUserExInfoTask(new IAddResult() {
							@Override
							public void success(Object obj) {
								// The server's own failure flag still counts as success here, so
								// this branch toasts either result.
								dialog.dismiss();
								UpDateUserExInfoResDTO upDateUserExInfoResDTO = (UpDateUserExInfoResDTO)obj;
								if(upDateUserExInfoResDTO.isIsSuccess()){
									BaseToastV.getInstance(getApplicationContext()).showToastShort(getString(R.string.save_success));
									//保存到数据库里
									GetUserExpandInfoDao.getInstance(SettingUserExInfoActivity.this).update(upDateUserExInfoReqDTO);
								}else {
									BaseToastV.getInstance(getApplicationContext()).showToastShort(getString(R.string.save_fail));
								}
								// The screen closes after either server answer, while fail() keeps
								// it open so the user can retry.
								SettingUserExInfoActivity.this.finish();
							}

							@Override
							public void fail(Object obj) {
								dialog.dismiss();
								// The fail payload is cast to String and shown directly as the
								// message.
								BaseToastV.getInstance(getApplicationContext()).showToastShort((String) obj);
							}
						}, upDateUserExInfoReqDTO, SettingUserExInfoActivity.this));

					} else {
						// No task will run, so no callback would close the dialog; it must be
						// dismissed here.
						dialog.dismiss();
						try {
							throw new JHException("Network_requests_userId_is_empty");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
					BaseToastV.getInstance(getApplicationContext()).showToastShort("网络连接失败，请检查网络");
				}
			}
		});
	}
	private void showWaitingDialog() {
		// A new dialog is made on each save and stored in the field, which the callbacks dismiss.
		dialog = new ProgressDialog(this, getString(R.string.is_loading), true);
		dialog.show();
	}
	@Override
	public void finish() {
		// Uses root's window token, so this needs initViews to have run.
		hideSystemKeyBoard(SettingUserExInfoActivity.this, root);
		super.finish();
	}
	/**
	 * 隐藏系统键盘
	 * 
	 * @param mcontext
	 *            context
	 * @param v
	 *            当前view
	 */
	public static void hideSystemKeyBoard(final Context mcontext, final View v) {
		final InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/**
	 * 显示系统键盘
	 * 
	 * @param mcontext
	 *            context
	 */
	public static void showSystemKeyBoard(final Context mcontext) {
		final InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Delays 100 ms (WAIT_TIME) so the window can take focus before the keyboard is toggled;
		// this runs on the Timer's thread, which ends after it.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// toggleSoftInput shows the keyboard only if it is currently hidden; cancel stops
				// the one-shot timer's thread.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, WAIT_TIME);
	}
}
