/*
 * Sends one praise-or-step vote for a news item to the news service and passes the raw reply to an
 * optional callback. doTask builds a PraiseReq: signed-in users get account type 1 and their user
 * name, cut to five characters, and other users get account type 0 and a fixed placeholder name.
 * It then posts the request as JSON and keeps the reply in retStr. success forwards retStr, so it
 * is only meaningful after doTask has finished, and fail forwards the failure text.
 */
package com.jh.news.news.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.news.model.PraiseReq;
import com.jh.news.usercenter.model.User;
import com.jh.util.GsonUtil;

/**
 * 提交赞与踩
 * 
 */
public class GetPraiseAndeStepTask extends BaseTask {
    /**
     * Passed unchanged into PraiseReq.setType; the caller picks the value that means praise or
     * step.
     */
    private int type;

    private String newsId;

    private IGetPraiseAndStep callBack;

    private String retStr;

    /**
     * Built once for each task when the task object is created, from the configured "NewsAddress"
     * base plus the fixed service path.
     */
    private String urlAddress = AddressConfig.getInstance().getAddress("NewsAddress") + "Jinher.AMP.News.SV.AppNews4SV.svc/NewsPraisesAndStep";

    public GetPraiseAndeStepTask(int type, String newsId, IGetPraiseAndStep callBack) {
        this.type = type;
        this.newsId = newsId;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            PraiseReq req = new PraiseReq();
            if (ILoginService.getIntance().isUserLogin()) {
                req.setAccountType(1);
                User user = NewsApplication.getUser();

                if (null != user  ) {
                    String userName =  user.getReturnUserDTO().getUserName();
                    if(TextUtils.isEmpty(userName)){
                        req.setSenderName("佚名");
                    }else{
                        // Long names are shortened, for example "abcdefgh" becomes "abcde...",
                        // while a name of five characters or fewer is sent as it is.
                        if (userName.length() > 5) {
                            userName = userName.substring(0, 5) + "...";
                        }

                        req.setSenderName(userName);
                    }

                }else {
                    // A signed-in session with no cached User still counts as account type 1 but
                    // uses the placeholder name.
                    req.setSenderName("佚名");
                }


            } else {
                req.setAccountType(0);
                req.setSenderName("匿名");
            }


            
            req.setAppId(AppSystem.getInstance().getAppId());
            req.setNewsId(newsId);
            req.setType(type);
            // This call can throw UnInitiateException, which the catch below turns into a
            // JHException before anything is sent.
            req.setUserId(ContextDTO.getCurrentUserIdWithEx());
            // The raw response is stored for success() to deliver; it is not parsed here.
            retStr = httpClient.request(urlAddress, GsonUtil.format(req));
        } catch (ContextDTO.UnInitiateException e) {
            // No request is sent, and the task fails.
            e.printStackTrace();
            throw new JHException(e.getMessage());

        }
    }

    public interface IGetPraiseAndStep {

        /**
         * 操作成功
         */
        void onSucces(String result);

        /**
         * 操作失败
         */
        void onFaild(String result);
    }

    @Override
    public void success() {
        if (null != callBack) {
            callBack.onSucces(retStr);
        }
    }

    @Override
    public void fail(String result) {
        if (null != callBack) {
            callBack.onFaild(result);
        }
    }
}
