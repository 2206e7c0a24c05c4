/*
 * Builds a SessionListView whose row taps are rerouted by scene type, and fills it from
 * GetLocalVisitorMessageTask on the shared executor. It registers with MessageControler when the
 * view is created and unregisters when the view is destroyed, and every onMessage call simply
 * reruns load. Each load passes the user's stored status code to the task, and on success sorts
 * the list with SessionsComparator before showing it.
 */
package com.jh.market.contact.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.service.MessageControler;
import com.jh.contact.task.GetLocalVisitorMessageTask;
import com.jh.contact.task.ICallBack;
import com.jh.contact.util.AdvertiseSetting;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.interfaces.CSMessageObserver;
import com.jh.customerservice.util.SessionsComparator;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.publicContactinterface.model.MessageBody;

import java.util.Collections;
import java.util.List;

/**
 * 消息列表：the user's conversations, reloaded when messages arrive. The 客服 entry opens the
 * agents' conversations by scene, the 客服助手 entry those of the user's own scene, any other row
 * its chat.
 */
public class MessageListFragment extends Fragment implements CSMessageObserver<MessageBody> {
	private SessionListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new SessionListView(getActivity()) {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String sceneType = getSession(position).getSceneType();
				// The customer-service manager is looked up through ImplerControl on each tap and
				// cast to ICSManager.
				ICSManager csManager = (ICSManager) ImplerControl.getInstance().getImpl("customerService",
						"ICSManager", null);
				if ("service8239b3e5-1875-e97d-718e-f148cb510b58".equals(sceneType)) {
					csManager.startServiceMessageActivity(getContext());
				} else if ("8239b3e5-1875-e97d-718e-f148cb510b58".equals(sceneType)) {
					csManager.startCSMessageActivity(getContext());
				} else {
					// Falling back to SessionListView's handler keeps the normal tap behaviour for
					// every other row.
					super.onItemClick(parent, view, position, id);
				}
			}
		};
		// The observer is added before the first load, so messages that arrive during that load
		// also trigger a reload.
		MessageControler.getInstance().addObserver(this);
		load();
		return listView;
	}

	@Override
	public void onDestroyView() {
		// Matches the add in onCreateView; without it the controller would keep calling load on a
		// fragment whose list is gone.
		MessageControler.getInstance().removeObserver(this);
		super.onDestroyView();
	}

	@Override
	public void onMessage(List<MessageBody> list) {
		load();
	}

	/**
	 * The 客服助手 entry is listed only for a user found in a scene (status code 2).
	 */
	private void load() {
		int userCode = AdvertiseSetting.getInstance().getUserStatusCode(ContextDTO.getCurrentUserId());
		ConcurrenceExcutor.getInstance().appendTask(new GetLocalVisitorMessageTask(getActivity(),
				new ICallBack<List<NewlyContactsDto>>() {

					@Override
					public void success(List<NewlyContactsDto> list) {
						Collections.sort(list, new SessionsComparator());
						listView.setSessions(list);
					}

					@Override
					public void fail(List<NewlyContactsDto> list) {
					}
				}, userCode));
	}
}
