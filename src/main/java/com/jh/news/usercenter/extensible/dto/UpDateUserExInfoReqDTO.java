/*
 * Request carrying the list of extension items to update; GetUserExpandInfoDao iterates it to save
 * them.
 */
package com.jh.news.usercenter.extensible.dto;

import java.util.List;

/**
 * 修改用户扩展信息的请求
 */
public class UpDateUserExInfoReqDTO {
	private List<AddUserExInfoDTO> UserExInfos;

	public List<AddUserExInfoDTO> getUserExInfos() {
		return UserExInfos;
	}

	public void setUserExInfos(List<AddUserExInfoDTO> userExInfos) {
		UserExInfos = userExInfos;
	}
}
