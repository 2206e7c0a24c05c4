/*
 * Serializable side-menu item data with a read-only component name and page title, so it can
 * travel in Intent extras.
 */
package com.jh.templateinterface.model;

import java.io.Serializable;

/**
 * A side-menu item: the component that shows it and the title of its page.
 */
public class SideiItemDto implements Serializable {
	private String componentName;
	private String partName;

	public String getComponentName() {
		return componentName;
	}

	public String getPartName() {
		return partName;
	}
}
