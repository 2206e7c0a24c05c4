/*
 * Sends red-point notifications to listeners, either broadcasting to every listener in a list or
 * routing to the single listener registered under an id. getInstance returns a lazily created
 * shared instance, while the public constructor still allows separate ones.
 */
package com.jh.templateinterface.menu.clickbinder;

import com.jh.templateinterface.event.RedPointEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPointNotifier implements INotifyRedPoint {
	private List<INotifyRedPoint> listeners;
	private static RedPointNotifier notifier;
	private HashMap<String,INotifyRedPoint> idListeners;
	public RedPointNotifier() {
		listeners = new ArrayList<INotifyRedPoint>();
		idListeners = new HashMap<>();
	}
	
	public void addListener(String id,INotifyRedPoint listener){
		// One listener per id; adding again under the same id replaces the earlier one.
		idListeners.put(id, listener);
	}
	
	public void addListener(INotifyRedPoint listener) {
		listeners.add(listener);
	}
	
	public void removeListener(INotifyRedPoint listener){
		listeners.remove(listener);
	}
	
	public void removeListener(){
		// Clears only the id listeners; list listeners stay registered.
		idListeners.clear();
	}
	
	public static RedPointNotifier getInstance() {
		if (notifier == null) {
			synchronized (RedPointNotifier.class) {
				if (notifier == null) {
					notifier = new RedPointNotifier();
				}
			}
		}
		return notifier;
	}

	@Override
	public void notifyPress(String id) {
		// No exception guard here, so a throwing listener stops the remaining ones, unlike the
		// event overload.
		for (INotifyRedPoint listener : listeners) {
			listener.notifyPress(id);
		}
	}

	@Override
	public void notifyPress(RedPointEvent e) {
		for (INotifyRedPoint listener : listeners) {
			try {
				listener.notifyPress(e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}	
	
	public void notifyPress$(RedPointEvent e){
		// The id is trimmed before lookup, so " home " reaches the listener under "home"; the
		// string overload does not trim.
		if (idListeners.containsKey(e.getId().trim())){
			idListeners.get(e.getId().trim()).notifyPress(e);
		}
	}

	public void notifyPress$(String id){
		if (idListeners.containsKey(id)){
			idListeners.get(id).notifyPress(id);
		}
	}
}
