/*
 * Dispatches a menu item click by testing the item's fields in a fixed order: type and business
 * checks, reflective calls on the named invoke class, an explicit activity class, an external URL,
 * and finally an event posted on the event bus. It returns true when the click was handled or
 * dispatched and false when it was refused or a reflection step failed; a class that cannot be
 * found also shows an upgrade toast. The side-item overload always returns false.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.SideiItemDto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/* 
 * 默认的点击事件处理器
 */
public class DefaultMenuClickHandler implements IMenuClickHandler {

	@Override
	public boolean click(Context context, JHMenuItem item) {
		try {
			// A data point is recorded for every click before any dispatch decision.
			DataCollectManager.collectDataByCurrentServiceType("0x0007", item!=null?item.getId():null);
			// Items of type "profession" only show a toast and return false.
			if (item.getType().trim().equals("profession")) {
				showToastString(context, "没有集成相关组件");
				return false;
			} else if (item.getBusiness().equals("discover")) {
				showToastString(context, "请配置子菜单");
				return false;
			} else if (TextUtils.isEmpty(item.getName())
					|| item.getBusiness().equals("discover")
					|| !item.getMoreentry().trim().equals("0")) {
				// Entered when the name is empty or moreentry is not "0". Passing the Class as
				// receiver suits only a static viewDiscover(Context, String); an instance method
				// would throw IllegalArgumentException and the click returns false.
				Class<?> clazz = Class.forName(item.getInvokeClassName().trim());
				Method method = clazz.getDeclaredMethod("viewDiscover", new Class[] { Context.class, String.class });
				method.invoke(clazz, new Object[] { context, item.getName() });
			} else if (!TextUtils.isEmpty(item.getInvokeClassName().trim()) && TextUtils.isEmpty(item.getConstructor().trim())) {
				// With an invoke class and no constructor, the class is created through its
				// no-argument constructor and viewActivity(Context) is called on it.
				Class<?> clazz = Class.forName(item.getInvokeClassName().trim());
				Method method = clazz.getDeclaredMethod("viewActivity", new Class[] { Context.class });
				method.invoke(clazz.newInstance(), new Object[] { context });
			} else if (!TextUtils.isEmpty(item.getConstructor().trim())) {
				// The constructor field names a no-argument static method whose returned object
				// receives viewActivity(Context).
				String constructor = item.getConstructor().trim();
				Class<?> clazz = Class.forName(item.getInvokeClassName().trim());
				Method method = clazz.getDeclaredMethod(constructor);
				Object obj = method.invoke(clazz);
				method = clazz.getDeclaredMethod("viewActivity", new Class[] { Context.class });
				method.invoke(obj, new Object[] { context });
			} else if (!TextUtils.isEmpty(item.getInvokeActivity().trim())) {
				Class<?> clazz = Class.forName(item.getInvokeActivity().trim());
				Bundle bundle = new Bundle();
				// The whole item travels as the serializable extra "JHMenuItem".
				bundle.putSerializable("JHMenuItem", item);
				Intent intent = new Intent(context, clazz);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if (!TextUtils.isEmpty(item.getURL().trim())
					&& item.getBusiness().trim().equalsIgnoreCase("custom")
					&& item.getType().equals("function")) {
					String url = item.getURL().trim();
					// "#" counts as handled with no action; URLs containing linkmall=1 or
					// jhWebView=1 go to the event bus; any other URL opens with ACTION_VIEW.
					if ("#".equals(url)){
						return true;
					}
					if (url!=null && (url.contains("linkmall=1")|| url.contains("jhWebView=1"))){
						sendClickEvent(context,item);
						return true;
					}
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(it);
			} else {
				// Everything not matched above is handed to event subscribers.
				sendClickEvent(context,item);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// The toast uses the application context, so it does not depend on the clicked screen.
			BaseToast.getInstance(
					AppSystem.getInstance().getContext(),
					"不支持此功能，请升级！").show();
			return false;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return false;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private void sendClickEvent(Context context,JHMenuItem item){
		// The toast for these businesses without the contact component does not stop the event
		// below from being posted.
		if ((item.getBusiness().trim().equals("chatMessage") || item.getBusiness().trim().equals("contact") || item.getBusiness().trim().equals("revelations"))
				&& !Components.hasContact()) {

			BaseToast.getInstance(AppSystem.getInstance().getContext(), "暂不支持此功能").show();

		}
		ClickEvent event = new ClickEvent("", 0);
		// The context must be an Activity, or the cast throws ClassCastException, which click does
		// not catch.
		event.setContext((Activity) context);
		event.setObject(item);
		EventControler.getDefault().post(event);
	}

	@Override
	public boolean click(Context context, SideiItemDto item) {
		// Side items are never handled here.
		return false;
	}

	private void showToastString(Context context, String str) {
		BaseToastV.getInstance(context).showToastShort(str);
	}
}
