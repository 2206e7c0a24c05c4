/*
 * Base screen for news pages with two helpers: queuing a task on the shared executor and moving a
 * text field's cursor.
 */
package com.jh.news.com.activity;

import android.app.Activity;
import android.widget.EditText;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;

/**
 * 资讯页面的基类
 */
public class NewsBaseActivity extends Activity {

	/**
	 * 在后台执行任务
	 */
	protected void excuteTask(BaseTask task) {
		ConcurrenceExcutor.getInstance().appendTask(task);
	}

	/**
	 * 光标移到文字末尾
	 */
	protected void setEditTextCursorLocation(EditText editText) {
		editText.setSelection(editText.getText().length());
	}
}
