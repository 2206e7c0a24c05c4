// Stand-in for the SDK's list of installed components.
package com.jh.component;

import com.jh.component.getImpl.ImplerControl;

public class Components {

	public static boolean hasContact() {
		return ImplerControl.getInstance().hasComponent("contact");
	}
}
