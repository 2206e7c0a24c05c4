/*
 * Process-wide fan-out of incoming message batches. Observers register and unregister, and
 * notifyObservers calls each one in turn, on the caller's thread, with the same list.
 */
package com.jh.contact.service;

import com.jh.customerservice.interfaces.CSMessageObserver;
import com.jh.publicContactinterface.model.MessageBody;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息通知：hands every stored batch of incoming messages to the registered observers.
 */
public class MessageControler {
	private static MessageControler instance = new MessageControler();
	/**
	 * Copy-on-write lets an observer remove itself, or another one register, during
	 * notifyObservers without a ConcurrentModificationException. That pass still sees the list as
	 * it was when the pass began.
	 */
	private List<CSMessageObserver<MessageBody>> observers = new CopyOnWriteArrayList<CSMessageObserver<MessageBody>>();

	public static MessageControler getInstance() {
		return instance;
	}

	public void addObserver(CSMessageObserver<MessageBody> observer) {
		observers.add(observer);
	}

	public void removeObserver(CSMessageObserver<MessageBody> observer) {
		observers.remove(observer);
	}

	public void notifyObservers(List<MessageBody> list) {
		for (CSMessageObserver<MessageBody> observer : observers) {
			observer.onMessage(list);
		}
	}
}
