/*
 * A lazily created singleton that maps a type id to a support-library Fragment. The
 * customer-service manager is looked up once in the constructor and may be null, in which case the
 * customer id yields nothing. Both BaseFragment_ overloads always return null.
 */
package com.jh.market.template;

import android.support.v4.app.Fragment;

import com.jh.component.getImpl.ImplerControl;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.market.contact.fragment.MessageListFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class ShowFragment implements IShowFragment{
	private static ShowFragment instance = null;
	private ICSManager mCSManager;

	private ShowFragment(){
		mCSManager = (ICSManager) ImplerControl.getInstance().getImpl("customerService", "ICSManager", null);
	}
	
	public static ShowFragment getInstance(){
		if(instance == null){
			instance = new ShowFragment();
		}
		return instance;
	}

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto,
			BaseFragment_ fragment) {
		return null;
	}

	@Override
	public Fragment getFragment(String typeId) {
		// typeId must be non-null. "chatMessage" gets a new MessageListFragment on each call.
		// "customer" gets the service's scene fragment only if it is a support Fragment. Any other
		// id gives null.
		if(typeId.equals("chatMessage")){
			return new MessageListFragment();
		}else if(typeId.equals("customer")){
			if(mCSManager != null && mCSManager.getCSSceneFragment() instanceof Fragment){
				return (Fragment) mCSManager.getCSSceneFragment();
			}else{
				return null;
			}
		}
		return null;
	}

	@Override
	public BaseFragment_ getFragment(String typeId, BaseFragment_ fragment) {
		return null;
	}
	
}
