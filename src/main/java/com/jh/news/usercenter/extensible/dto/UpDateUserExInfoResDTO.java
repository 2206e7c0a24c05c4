/*
 * Update reply; IsSuccess has no setter and defaults to false.
 */
package com.jh.news.usercenter.extensible.dto;

/**
 * 修改用户扩展信息的回复
 */
public class UpDateUserExInfoResDTO {
	private boolean IsSuccess;

	public boolean isIsSuccess() {
		return IsSuccess;
	}
}
