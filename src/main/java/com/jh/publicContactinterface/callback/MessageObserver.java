package com.jh.publicContactinterface.callback;

/**
 * Observes customer-service messages.
 */
public interface MessageObserver {
}
