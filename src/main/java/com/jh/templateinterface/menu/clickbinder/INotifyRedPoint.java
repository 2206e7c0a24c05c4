/*
 * Receiver of red point notices, given either a bare menu id or a RedPointEvent.
 */
package com.jh.templateinterface.menu.clickbinder;

import com.jh.templateinterface.event.RedPointEvent;

/**
 * Told about a red point, by menu id or by event.
 */
public interface INotifyRedPoint {
	void notifyPress(String id);

	void notifyPress(RedPointEvent e);
}
