/*
 * Asks the server to assign a dedicated customer-service user for a scene and reports the outcome
 * through an ICallBack. doTask posts requestServiceDto as JSON, parses the reply into RetDTO and
 * keeps its Content in dto. When Content is present it also queues a second task that saves the
 * scene's app id, name and id locally. success() passes dto to the callback, while fail() passes
 * null.
 */
package com.jh.customerservice.task;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.SceneDTO;
import com.jh.contact.model.db.SceneDBHelper;
import com.jh.contact.util.HttpUtils;
import com.jh.customerservice.callback.ICallBack;
import com.jh.customerservice.model.RequestAppServiceDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 根据场景分配专属客服
 * 
 */
public class AssignAppServiceUserTask extends BaseTask {
	
	private String result;
	private ServiceUserDTO dto;
	private RequestAppServiceDto requestServiceDto;
	/**
	 * 回调函数
	 */
	private ICallBack<ServiceUserDTO> callBack;
	
	/**
	 * @param requestServiceDto 请求分配客服实体对象
	 * @param callBack 回调函数
	 */
	public AssignAppServiceUserTask(RequestAppServiceDto requestServiceDto, ICallBack<ServiceUserDTO> callBack) {
		this.requestServiceDto = requestServiceDto;
		this.callBack = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient jHHttpClient = ContextDTO.getWebClient();
			// With a null request nothing is sent and dto stays null, so success() would hand the
			// callback null.
			if (requestServiceDto != null) {
				//请求分配专属客服URL
                result = jHHttpClient.request(HttpUtils.assignServiceUserURL(), GsonUtil.format(requestServiceDto));
                RetDTO reqResult = GsonUtil.parseMessage(result, RetDTO.class);
                if (null != reqResult && null != reqResult.Content) {
                	dto = reqResult.Content;
                	// The scene insert runs as its own queued task, so it stays off this request's
                	// path; it reads the dto field set just above.
                	ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
						
						@Override
						public void doTask() throws JHException {
							//把场景存在数据库
							SceneDTO sceneDto = new SceneDTO();
							sceneDto.setAppId(dto.AppId);
							sceneDto.setSceneName(dto.SceneName);
							// The scene id is stored as the SceneDTO scene type, which is the
							// value GetServiceMsgListTask reads back with getSceneType.
							sceneDto.setSceneType(dto.SceneId);
							SceneDBHelper.getInstance().insert(sceneDto);
						}
					});
				}
            }
        }catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an HTTP or JSON parsing error, surfaces as a JHException so
            // that the task fails.
            throw new JHException();
        }
	}

	 public class ServiceUserDTO {
	        public String AppId;
	        public String SceneId;
	        public String SceneName;//场景名
	        public String UserId;//分配的客服ID
	        public long Now;
	        public String UserIcon;//客服头像
	        public String UserName;//客服名字
			public String WelcomeString;//欢迎提示语
	    }
	 
	    class RetDTO {
	        ServiceUserDTO Content;
	    }
	
	@Override
	public void success() {
		super.success();
		if(callBack != null) {
			callBack.success(dto);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callBack != null) {
			callBack.fail(null);
		}
	}
}
