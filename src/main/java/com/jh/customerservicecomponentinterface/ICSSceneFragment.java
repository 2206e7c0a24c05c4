package com.jh.customerservicecomponentinterface;

/**
 * The customer-service scene page.
 */
public interface ICSSceneFragment {
}
