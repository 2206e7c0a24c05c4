/*
 * Builds a message list with one entry per scene. For every scene stored in SceneDBHelper it
 * fetches the current user's latest conversation in that scene and labels it with the scene's
 * name. The collected list goes to the ICallBack through success() or fail().
 */
package com.jh.customerservice.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.domain.SceneDTO;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.model.db.SceneDBHelper;
import com.jh.customerservice.callback.ICallBack;
import com.jh.exception.JHException;

import java.util.ArrayList;
import java.util.List;

/**
 * @description  获取小客列表
 */

public class GetServiceMsgListTask extends BaseTask {
	
	//返回结果
	private ICallBack<List<NewlyContactsDto>> backResult;
	//用于结果汇总的list
    private List<NewlyContactsDto> list;
    private Context mContext;
    /**
     * 登录ID
     */
    private int userCode;
	
	public GetServiceMsgListTask(Context context, int userCode, ICallBack<List<NewlyContactsDto>> mCallBack) {
		this.mContext = context;
		this.userCode = userCode;
		this.backResult = mCallBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			list = new ArrayList<NewlyContactsDto>();
			
			//获取所有场景
			List<SceneDTO> scenelist = SceneDBHelper.getInstance().getAllScenes(null);
	    	// A null or empty scene table leaves list empty rather than failing the task.
	    	if(scenelist != null && scenelist.size() > 0) {
	    		for(int i = 0; i < scenelist.size(); i++) {
	    			// Errors are caught per scene, so one bad scene is skipped while the rest are
	    			// still collected.
	    			try{
						//每个场景只查询出最后一个
						NewlyContactsDto dto = NewlyContactsHelper.getInstance().queryLast(ContextDTO.getCurrentUserId(), scenelist.get(i).getSceneType(), 1);
						if(dto != null) {
							// The entry's display name is replaced by the scene name, so the list
							// shows scenes rather than contact names.
							dto.setName(scenelist.get(i).getSceneName());
							list.add(dto);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
	    		}
	    	}
	    } catch (Exception e) {
			e.printStackTrace();
			throw new JHException();
	    }
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(backResult != null) {
			backResult.fail(list);
		}
	}

	@Override
	public void success() {
		if(backResult != null) {
			backResult.success(list);
		}
	}

}
