/*
 * Request for assigning an agent: a wrapper whose only field is a ServieceDto.
 */
package com.jh.customerservice.model;

/**
 * 请求分配客服实体
 */
public class RequestAppServiceDto {
	private ServieceDto dto;

	public void setDto(ServieceDto dto) {
		this.dto = dto;
	}

	/**
	 * The app and scene to be served in, and the agent of the earlier conversation ("" for none).
	 */
	public class ServieceDto {
		private String appId;
		private String sceneId;
		private String employeeId;

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public void setSceneId(String sceneId) {
			this.sceneId = sceneId;
		}

		public void setEmployeeId(String employeeId) {
			this.employeeId = employeeId;
		}
	}
}
