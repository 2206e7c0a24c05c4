/*
 * Serializable menu item data read from configuration; being Serializable, an item can travel in
 * an Intent extra or a Bundle.
 */
package com.jh.templateinterface.menu.clickbinder;

import java.io.Serializable;

/**
 * A menu item, read from the menu configuration. Text fields default to "" so that they can be
 * trimmed and compared without null checks.
 */
public class JHMenuItem implements Serializable {
	private String id = "";
	private String parentId = "";
	private String name = "";
	private String business = "";
	private String type = "";
	private String URL = "";
	private String extended = "";
	/**
	 * parentflag and defaultLoad are primitives, so an item that sets neither reads 0 and false.
	 */
	private int parentflag;
	private boolean defaultLoad;
	private String moreentry = "";
	private String invokeClassName = "";
	private String invokeActivity = "";
	/**
	 * Like the other text fields, this is read only through its getter; defaultLoad is the one
	 * field with a setter, so it alone can change after reading.
	 */
	private String constructor = "";

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	public String getBusiness() {
		return business;
	}

	public String getType() {
		return type;
	}

	public String getURL() {
		return URL;
	}

	public String getExtended() {
		return extended;
	}

	public int getParentflag() {
		return parentflag;
	}

	public boolean isDefaultLoad() {
		return defaultLoad;
	}

	public void setDefaultLoad(boolean defaultLoad) {
		this.defaultLoad = defaultLoad;
	}

	public String getMoreentry() {
		return moreentry;
	}

	public String getInvokeClassName() {
		return invokeClassName;
	}

	public String getInvokeActivity() {
		return invokeActivity;
	}

	public String getConstructor() {
		return constructor;
	}
}
