// Stand-in for the SDK's push-message handler: passes each received packet's handle to the
// ContactCallBack set on InitHandlerInstance.
package com.jh.common.messagecenter;

import com.jh.contact.messageHandler.InitHandlerInstance;
import com.jh.publicContactinterface.callback.ContactCallBack;

public class DefaultMessageHandler {

	public void onMessage(long packhand, String errInfo) {
		ContactCallBack callBack = InitHandlerInstance.getInstance().getContactCallback();
		if (callBack != null) {
			callBack.call(packhand, errInfo);
		}
	}
}
