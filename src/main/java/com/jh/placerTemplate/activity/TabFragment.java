/*
 * Builds the home tab as a ScrollView around a vertical LinearLayout with one LinearLayout$ per
 * container of the main layout, leaving out the bottom container. Once everything is drawn it asks
 * WidgetControler to push data to the widgets. refresh rebuilds no views; it only posts a
 * RefreshEvent on the shared event bus.
 */
package com.jh.placerTemplate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.placerTemplateTwoStage.placer.layout.LinearLayout$;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;

/**
 * 首页：主界面布局中除底部容器外的容器
 */
public class TabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		for (Container c : LayoutControllerImpl.getInstance().getLayout()) {
			// The bottom container holds the BottomMenu that NewsMainMenuView reads on its own, so
			// it is not drawn here.
			if (!"bottom".equals(c.position)) {
				root.addView(new LinearLayout$(getActivity(), c));
			}
		}
		// Runs after every container has been drawn, so the widgets created by the constructors
		// above already exist when data is pushed.
		WidgetControler.getInstance(getActivity()).notifyData();
		scroll.addView(root);
		return scroll;
	}

	/**
	 * 刷新首页的组件
	 */
	void refresh() {
		EventControler.getDefault().post(new RefreshEvent("", 0));
	}
}
