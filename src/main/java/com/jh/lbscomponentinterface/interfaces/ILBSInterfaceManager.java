package com.jh.lbscomponentinterface.interfaces;

/**
 * The location component.
 */
public interface ILBSInterfaceManager {
}
