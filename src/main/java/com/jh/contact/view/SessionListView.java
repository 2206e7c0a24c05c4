/*
 * List view of conversations that keeps the NewlyContactsDto list it shows, so a row position maps
 * back to its entry. setSessions replaces that list and rebuilds the adapter in one step.
 * Subclasses may override onItemClick and use getSession to send rows elsewhere.
 */
package com.jh.contact.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jh.contact.ContactDetailActivity;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.customerservice.callback.ICallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表：one row per conversation, its name (● when unread) over its last message; a tap
 * opens the chat. As a list task's callback it shows the task's rows, also those of a failed run.
 */
public class SessionListView extends ListView implements AdapterView.OnItemClickListener,
		ICallBack<List<NewlyContactsDto>> {
	/**
	 * Never null: setSessions turns null into an empty list, so getSession and clicks stay in
	 * range for the rows shown.
	 */
	private List<NewlyContactsDto> sessions = new ArrayList<NewlyContactsDto>();

	public SessionListView(Context context) {
		super(context);
		setOnItemClickListener(this);
	}

	public void setSessions(List<NewlyContactsDto> list) {
		sessions = list == null ? new ArrayList<NewlyContactsDto>() : list;
		List<String[]> rows = new ArrayList<String[]>();
		for (NewlyContactsDto dto : sessions) {
			// An unread entry named Ann shows as "● Ann", a read one as "Ann"; the second line is
			// the entry's message unchanged.
			rows.add(new String[] { (dto.isRead() ? "" : "● ") + dto.getName(), dto.getMessage() });
		}
		setAdapter(adapter(getContext(), rows));
	}

	@Override
	public void success(List<NewlyContactsDto> list) {
		setSessions(list);
	}

	@Override
	public void fail(List<NewlyContactsDto> list) {
		setSessions(list);
	}

	public NewlyContactsDto getSession(int position) {
		return sessions.get(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactDetailActivity.startActivity(getContext(), sessions.get(position));
	}

	/**
	 * Two-line rows from {first line, second line} pairs.
	 */
	public static SimpleAdapter adapter(Context context, List<String[]> rows) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (String[] row : rows) {
			Map<String, String> map = new HashMap<String, String>();
			// Keys "1" and "2" bind to text1 and text2 of the two-line platform layout, so row[0]
			// is the upper line.
			map.put("1", row[0]);
			map.put("2", row[1]);
			data.add(map);
		}
		return new SimpleAdapter(context, data, android.R.layout.simple_list_item_2, new String[] { "1", "2" },
				new int[] { android.R.id.text1, android.R.id.text2 });
	}
}
