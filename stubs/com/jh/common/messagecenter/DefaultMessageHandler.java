// Stand-in for the SDK's push-message handler: passes each received packet's handle to the
// ContactCallBack set on InitHandlerInstance.
package com.jh.common.messagecenter;

import com.jh.contact.messageHandler.InitHandlerInstance;

public class DefaultMessageHandler {

	public void onMessage(long packhand, String errInfo) {
		InitHandlerInstance.getInstance().getContactCallback().call(packhand, errInfo);
	}
}
