/*
 * Hosts CSSceneFragment as the whole content area.
 */
package com.jh.customerservice.activity;

import android.os.Bundle;

import com.jh.customerservice.fragment.CSSceneFragment;
import com.jh.fragment.JHFragmentActivity;

/**
 * 客服场景列表
 */
public class CSSceneActivity extends JHFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服");
		// On recreation the fragment manager restores the earlier fragment, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CSSceneFragment()).commit();
		}
	}
}
