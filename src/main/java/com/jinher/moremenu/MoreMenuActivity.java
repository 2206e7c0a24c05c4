/*
 * Sub-menu screen: reads a menu item's children from the shared menu map, lists their names, and
 * on a tap posts a ClickEvent carrying the child item and the target activity class.
 */
package com.jinher.moremenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

import java.util.ArrayList;

/**
 * 更多菜单：列出一个菜单项的子菜单，点击子菜单时发出ClickEvent，在给定的页面中打开
 */
public class MoreMenuActivity extends JHFragmentActivity {
	private ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>();

	public static void StartMoreMenuActivity(Context context, String name, String id, Class<?> targetActivity) {
		Intent intent = new Intent(context, MoreMenuActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("id", id);
		// A Class is Serializable, so it travels as an extra and comes back through
		// getSerializableExtra in the click listener.
		intent.putExtra("targetActivity", targetActivity);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placer_emplate_content_frame);
		((TextView) findViewById(R.id.defaultpapertitle)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes only this screen.
				finish();
			}
		});
		// A missing map or an unknown id leaves items empty, which shows an empty list instead of
		// a crash.
		if (TemplateConstants.menu != null && TemplateConstants.menu.get(getIntent().getStringExtra("id")) != null) {
			items = TemplateConstants.menu.get(getIntent().getStringExtra("id"));
		}
		// names is built in the same order as items, so a list position indexes items directly.
		ArrayList<String> names = new ArrayList<String>();
		for (JHMenuItem item : items) {
			names.add(item.getName());
		}
		ListView list = new ListView(this);
		// Uses the platform single-line row layout, showing each name as plain text.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClickEvent event = new ClickEvent("", 0);
				event.setContext(MoreMenuActivity.this);
				event.setObject(items.get(position));
				// Read from the intent on each click, so a launch without targetActivity posts a
				// null class.
				event.setClas((Class<?>) getIntent().getSerializableExtra("targetActivity"));
				EventControler.getDefault().post(event);
			}
		});
		((FrameLayout) findViewById(R.id.content_frame)).addView(list);
	}
}
