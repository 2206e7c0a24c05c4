/*
 * Lists the scenes stored in SceneDBHelper by name and, on a tap, asks CSManager to open the
 * service screen for that scene's type. The scene list is read once when the view is created, and
 * the names list keeps its order, so a row position indexes the same scene in both.
 */
package com.jh.customerservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.contact.domain.SceneDTO;
import com.jh.contact.model.db.SceneDBHelper;
import com.jh.customerservice.interfaces.imp.CSManager;
import com.jh.customerservicecomponentinterface.ICSSceneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服场景：the stored scenes by name; a tap asks for an agent of that scene.
 */
public class CSSceneFragment extends Fragment implements ICSSceneFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final List<SceneDTO> scenes = SceneDBHelper.getInstance().getAllScenes(null);
		List<String> names = new ArrayList<String>();
		for (SceneDTO scene : scenes) {
			names.add(scene.getSceneName());
		}
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The null argument is passed as it is; getActivity is read at tap time, while the
				// fragment is attached.
				CSManager.getInstance().startServiceActivity(getActivity(), null, scenes.get(position).getSceneType());
			}
		});
		return listView;
	}
}
