package com.jh.customerservicecomponentinterface.model;

import java.io.Serializable;

/**
 * The product a business customer-service chat is about; passed through to the chat screen.
 */
public class ProductInfo implements Serializable {
}
