/*
 * Handles template click events: only menu items are considered, and ShowFragment maps the item's
 * trimmed business name to a fragment.
 */
package com.jh.market.eventControler;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jh.market.template.ShowFragment;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * 模板点击事件：shows the page of a contact component item (ShowFragment's fragment for its
 * business) in the event's class, RectangleContentActivity when it names none. Other items have
 * no such page and are left to their own components.
 */
public class TemplateInterfaceControler {

	public void onEventMainThread(ClickEvent event) {
		if (!(event.getObject() instanceof JHMenuItem)) {
			return;
		}
		JHMenuItem item = (JHMenuItem) event.getObject();
		// Surrounding spaces are trimmed, so " news " looks up "news".
		Fragment fragment = ShowFragment.getInstance().getFragment(item.getBusiness().trim());
		if (fragment != null) {
			// The fragment reaches the screen through RectangleContentActivity's static field
			// rather than the intent, so it must be set before startActivity; the item name goes
			// in the title extra.
			RectangleContentActivity.fragment = fragment;
			Intent intent = new Intent(event.getContext(),
					event.getClas() == null ? RectangleContentActivity.class : event.getClas());
			intent.putExtra("title", item.getName());
			event.getContext().startActivity(intent);
		}
	}
}
