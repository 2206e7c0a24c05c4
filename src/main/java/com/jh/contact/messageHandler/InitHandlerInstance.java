/*
 * Process-wide holder for one ContactCallBack. The last call to setContactCallback wins, and
 * getContactCallback returns null until one is set.
 */
package com.jh.contact.messageHandler;

import com.jh.publicContactinterface.callback.ContactCallBack;

/**
 * Holds the callback that the push-message handler hands each received packet to.
 */
public class InitHandlerInstance {
	private static InitHandlerInstance instance = new InitHandlerInstance();
	private ContactCallBack contactCallback;

	public static InitHandlerInstance getInstance() {
		return instance;
	}

	public ContactCallBack getContactCallback() {
		return contactCallback;
	}

	public void setContactCallback(ContactCallBack contactCallback) {
		this.contactCallback = contactCallback;
	}
}
