/*
 * Shows one user, passed in the userDetailDto extra as a Serializable UserBasicDTO: the name as
 * title and a text view with the id and icon on separate lines.
 */
package com.jh.market.friends.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.contact.friend.model.UserBasicDTO;

/**
 * 用户详情：the user of the "userDetailDto" extra, by name, with id and head below.
 */
public class UserDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserBasicDTO user = (UserBasicDTO) getIntent().getSerializableExtra("userDetailDto");
		setTitle(user.getUserName());
		TextView info = new TextView(this);
		info.setText(user.getUserId() + "\n" + user.getUserIcon());
		setContentView(info);
	}
}
