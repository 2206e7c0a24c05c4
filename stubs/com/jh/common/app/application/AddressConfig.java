// Stand-in for the SDK's service address book, read from the address.xml asset.
package com.jh.common.app.application;

public class AddressConfig {
	private static AddressConfig instance;

	public static synchronized AddressConfig getInstance() {
		if (instance == null) {
			instance = new AddressConfig();
		}
		return instance;
	}

	public String getAddress(String key) {
		return AppSystem.getInstance().readXMLFromAssets("address.xml", key);
	}
}
