// Stand-in for the SDK's component registry: the component.properties asset maps
// "component.Interface" to an implementation class, created once on first lookup.
package com.jh.component.getImpl;

import com.jh.common.app.application.AppSystem;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ImplerControl {
	private static ImplerControl instance;
	private Properties mapping = new Properties();
	private Map<String, Object> impls = new HashMap<String, Object>();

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
		String key = componentName + "." + interfaceName;
		String className = mapping.getProperty(key);
		if (className == null) {
			return null;
		}
		if (!impls.containsKey(key)) {
			try {
				Class<?> clazz = Class.forName(className.trim());
				Object impl;
				try {
					Method getInstance = clazz.getDeclaredMethod("getInstance");
					impl = getInstance.invoke(null);
				} catch (NoSuchMethodException e) {
					impl = clazz.newInstance();
				}
				impls.put(key, impl);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return impls.get(key);
	}
}
