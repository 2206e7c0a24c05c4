/*
 * Shows one row per UserDefineDTO with its name and a label for its access level, and lets the
 * user change that level from a drop-down popup. Tapping a row's value opens the popup. The
 * popup's three options carry the same DTO and come back through the same onClick, which updates
 * the DTO, refreshes the list and queues a SettingVisibleTask on the executor. The popup field is
 * set by showPopWindow and must exist before sendVisibleSettingTask dismisses it.
 */
package com.jh.market.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.friend.model.UserAccessDTO;
import com.jh.contact.friend.model.UserDefineDTO;
import com.jh.contact.friend.task.SettingVisibleTask;
import com.jh.contact.task.ICallBack;
import com.jh.exception.JHException;
import com.jinher.commonlib.R;

import java.util.List;

public class VisibleSettingAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Backing data, held by reference; access changes are written into these entries in place, so
	 * the caller's list sees the new values too.
	 */
	private List<UserDefineDTO> list;
	private Context context;

	private ConcurrenceExcutor excutor;

	public VisibleSettingAdapter(Context context, List<UserDefineDTO> list) {
		this.context = context;
		this.list = list;
		excutor = new ConcurrenceExcutor(10);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses convertView and its ViewHolder tag so the child views are looked up only when a row
	 * is first inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		ViewHolder holder = null;
		UserDefineDTO defineDTO = list.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.cc_item_visible_setting, null);
			holder.key = (TextView) v.findViewById(R.id.tv_visible_key);
			holder.value = (TextView) v.findViewById(R.id.tv_visible_value);

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}

		holder.key.setText(defineDTO.getName());
		// A value outside 0 to 2 leaves the label as it was, so a recycled row keeps whatever text
		// it showed before.
		switch (defineDTO.getHasAccess()) {
		case 0: // 好友可见
			holder.value.setText("仅好友可见");
			break;
		case 1: // 自己可见
			holder.value.setText("仅自己可见");
			break;
		case 2: // 全部可见
			holder.value.setText("所有人可见");
			break;

		default:
			break;
		}

		// The DTO rides on the value view's tag so onClick can tell which row was tapped without
		// knowing its position.
		holder.value.setTag(defineDTO);
		holder.value.setOnClickListener(this);
		return v;
	}

	class ViewHolder {
		TextView key;
		TextView value;
	}

	/**
	 * One listener serves both the row value views and the popup options. Each view's tag carries
	 * the DTO it acts on, and the view id picks the access code 0, 1 or 2.
	 */
	public void onClick(View v) {

		if (R.id.tv_visible_value == v.getId()) {
			// 显示选项
			UserDefineDTO defineDTO = (UserDefineDTO) v.getTag();
			showPopWindow(v, defineDTO);
		} else if (R.id.tv_visible_friend == v.getId()) {
			// 设置好友可见
			UserDefineDTO defineDTO = (UserDefineDTO) v.getTag();
			sendVisibleSettingTask(defineDTO, 0);
		} else if (R.id.tv_visible_self == v.getId()) {
			// 设置自己可见
			UserDefineDTO defineDTO = (UserDefineDTO) v.getTag();
			sendVisibleSettingTask(defineDTO, 1);
		} else if (R.id.tv_visible_all == v.getId()) {
			// 设置所有人可见
			UserDefineDTO defineDTO = (UserDefineDTO) v.getTag();
			sendVisibleSettingTask(defineDTO, 2);
		}
	}

	private void sendVisibleSettingTask(final UserDefineDTO defineDTO,
			int visibleType) {
		// ppWindow is non-null here because the only callers are the popup options, which exist
		// only after showPopWindow has assigned it.
		ppWindow.dismiss();

		// 设置表现层
		defineDTO.setHasAccess(visibleType);
		// The DTO takes the new value and the list redraws before any network reply, so the screen
		// changes at once.
		notifyDataSetChanged();

		// 请求网络
		final UserAccessDTO settingReqDto = new UserAccessDTO();
		// The request carries the access code just written to the DTO, the DTO's code as the field
		// and its name as the display name.
		settingReqDto.setAppId(AppSystem.getInstance().getAppId());
		settingReqDto.setUserId(ContextDTO.getCurrentUserId());
		settingReqDto.setAccessOption(defineDTO.getHasAccess());
		settingReqDto.setPropertyField(defineDTO.getCode());
		settingReqDto.setPropertyName(defineDTO.getName());
		// Without a current user id nothing is sent. The exception is thrown and caught at once
		// only to print a trace, and the DTO keeps the new value.
		if (!TextUtils.isEmpty(settingReqDto.getUserId())) {
			excutor.appendTask(new SettingVisibleTask(settingReqDto,
					new ICallBack<Boolean>() {

						public void success(Boolean t) {
						}

						// On failure only a toast is shown; the DTO and the list keep the value
						// set above.
						public void fail(Boolean t) {
							// 提示设置失败
							BaseToastV.getInstance(context).showToastShort(
									defineDTO.getName() + "可见设置失败");
						}
					}));
		} else {
			try {
				throw new JHException(
						"Network_requests_userId_is_empty");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds only the most recent popup; each showPopWindow call replaces it.
	 */
	private PopupWindow ppWindow;

	/**
	 * Builds a new focusable, outside-touchable popup under the tapped view, then tags each of its
	 * three options with the row's DTO and routes their clicks back to onClick.
	 */
	private void showPopWindow(View v, UserDefineDTO defineDTO) {
		LinearLayout visiblePop = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.visible_pop, null);
		ppWindow = new PopupWindow(visiblePop, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ppWindow.setFocusable(true);
		ppWindow.setOutsideTouchable(true);
		ppWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.white));
		ppWindow.showAsDropDown(v);
		ppWindow.update();
		TextView tv_visible_friend = (TextView) visiblePop
				.findViewById(R.id.tv_visible_friend);
		TextView tv_visible_self = (TextView) visiblePop
				.findViewById(R.id.tv_visible_self);
		TextView tv_visible_all = (TextView) visiblePop
				.findViewById(R.id.tv_visible_all);
		tv_visible_friend.setTag(defineDTO);
		tv_visible_self.setTag(defineDTO);
		tv_visible_all.setTag(defineDTO);
		tv_visible_friend.setOnClickListener(this);
		tv_visible_self.setOnClickListener(this);
		tv_visible_all.setOnClickListener(this);
	}
}
