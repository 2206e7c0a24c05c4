// Stand-in for the SDK's component registry: the component.properties asset maps
// "component.Interface" to an implementation class.
package com.jh.component.getImpl;

import com.jh.common.app.application.AppSystem;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class ImplerControl {
	private static ImplerControl instance;
	private Properties mapping = new Properties();

	private ImplerControl() {
		try (InputStream in = AppSystem.getInstance().getContext().getAssets().open("component.properties")) {
			mapping.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized ImplerControl getInstance() {
		if (instance == null) {
			instance = new ImplerControl();
		}
		return instance;
	}

	public boolean hasComponent(String componentName) {
		for (Object key : mapping.keySet()) {
			if (key.toString().startsWith(componentName + ".")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The listed implementation, from its static getInstance() when it declares one, else its
	 * no-argument constructor; null when the component or interface is not listed.
	 */
	public synchronized Object getImpl(String componentName, String interfaceName, Object arg) {
		String className = mapping.getProperty(componentName + "." + interfaceName);
		if (className == null) {
			return null;
		}
		try {
			Class<?> clazz = Class.forName(className.trim());
			try {
				Method getInstance = clazz.getDeclaredMethod("getInstance");
				return getInstance.invoke(null);
			} catch (NoSuchMethodException e) {
				return clazz.newInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
