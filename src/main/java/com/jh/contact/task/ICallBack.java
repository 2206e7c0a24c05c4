/*
 * Result callback of the contact tasks; their fail calls here always pass null.
 */
package com.jh.contact.task;

/**
 * 任务回调
 */
public interface ICallBack<T> {
	void success(T t);

	void fail(T t);
}
