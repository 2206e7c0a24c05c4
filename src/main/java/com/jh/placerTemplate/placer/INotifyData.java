/*
 * Implementations redraw themselves in notify$ and report their config widget id.
 */
package com.jh.placerTemplate.placer;

/**
 * 组件订阅者：数据变化时由WidgetControler通知
 */
public interface INotifyData {
	void notify$();

	String getWidgetID();
}
