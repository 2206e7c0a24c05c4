/*
 * Generic callback that receives a batch of items as one list.
 */
package com.jh.customerservice.interfaces;

import java.util.List;

public interface CSMessageObserver<T> {
	void onMessage(List<T> list);
}
