/*
 * Single registration method that takes an INotifyData widget to be notified.
 */
package com.jh.placerTemplateTwoStage.placer;

import com.jh.placerTemplate.placer.INotifyData;

/**
 * 订阅组件数据变化通知
 */
public interface Isubscribe {
	void subscribe(INotifyData nData);
}
