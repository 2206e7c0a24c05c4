/*
 * Submit-result callback; UpDateUserExInfoTask passes it the parsed reply or the error text.
 */
package com.jh.news.favor.controller;

/**
 * 提交结果的回调: success带服务器的回复, fail带失败信息
 */
public interface IAddResult {

	void success(Object obj);

	void fail(Object obj);
}
