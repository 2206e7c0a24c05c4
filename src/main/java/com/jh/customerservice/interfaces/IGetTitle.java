/*
 * Supplies a title string on demand to whoever holds the implementation.
 */
package com.jh.customerservice.interfaces;

/**
 * 获取Title
 */
public interface IGetTitle {
    public String getTitle();
}
