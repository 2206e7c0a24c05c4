/*
 * Decides how the carousel for one part is set up and, when ads apply, merges ads into that part's
 * hot items first. The constructor resolves the part id and takes that part's current hot list
 * from its pager. initTurnViewData goes straight to initTurnView for position type 0. For other
 * types, judgeAD checks the ad element. On its first success, tracked by a flag on the turn-view
 * pic, it loads ads through LoadADsTask on the shared executor. On later successes it reuses ads
 * that are already arranged. In both cases the ads are merged into hots and pushed to the pic
 * before the carousel is set up. Both failure callbacks still call initTurnView, so the carousel
 * is built whether or not ads arrive.
 */
package com.jh.news.turnview;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.news.v4.ads.ADsArrangementManager;
import com.jh.news.v4.ads.ITurnADsLoad;
import com.jh.news.v4.ads.LoadADsTask;
import com.jh.turnviewinterface.IGetTurnViewData;
import com.jh.turnviewinterface.ITurnViewPager;
import com.jh.turnviewinterface.domain.CarouselFigureReqEventDto;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告帮助类
 * 
 */
public class TurnViewHelper {

    private Context mContext;
    private IGetTurnViewData mGetTurnViewData;
    private CarouselFigureReqEventDto mReqEventDto;
    private ConcurrenceExcutor mConcurrenceExcutor;
    private List<TurnViewsDTO> hots;
    private String mPartId;

    public TurnViewHelper(Context context , IGetTurnViewData getTurnViewData, CarouselFigureReqEventDto reqEventDto) {
        this.mContext = context;
        this.mGetTurnViewData = getTurnViewData;
        this.mReqEventDto = reqEventDto;
        mConcurrenceExcutor = ConcurrenceExcutor.getInstance();
        // Position type 0 uses a fixed constant part id, and any other type uses the request's
        // posBizId, so ads and hots are keyed by that id.
        mPartId = reqEventDto.getPosType() == 0 ? "00000000-0000-0000-0000-000000000000" : reqEventDto.getPosBizId();
        ITurnViewPager pager = mGetTurnViewData.getTurnViewPager(mPartId);
        if (pager != null) {
            hots = pager.getHots();
        } else {
            // When the part has no pager yet, an empty list is used so that later calls to
            // setHotNews and setHots always receive a list, never null.
            hots = new ArrayList<>();
        }
    }

    /**
     * 方法描述：初始化轮播图数据
     */
    public void initTurnViewData() {
        if (mReqEventDto.getPosType() != 0) {
            judgeAD();
        }else{
            initTurnView();
        }
    }

    /**
     * 方法描述：判断广告资源是否有效
     */
    private void judgeAD() {
        ElementJudgeUtil.adElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                if(mGetTurnViewData.getTurnViewPic().getFirstLoadAD()){
                    queryADsTask();
                    // The flag is cleared as soon as the load is queued, before the asynchronous
                    // result arrives. Later calls therefore take the cached-ads branch instead of
                    // starting another request.
                    mGetTurnViewData.getTurnViewPic().setFirstLoadAD(false);
                }else{
                    List<AdvertiseResponseDTO> ads = ADsArrangementManager.getInstance().getPartTurnADs();
                    // The ads are merged into the hots list first, and the merged list is then
                    // handed to the pic, so the carousel is set up with the combined items.
                    ADsArrangementManager.getInstance().setHotNews( ads, hots ,mPartId , mReqEventDto.getPosType());
                    mGetTurnViewData.getTurnViewPic().setHots(hots ,mPartId , mReqEventDto.getPosType());
                    initTurnView();
                }
            }

            @Override
            public void faild(int elementType, String retCode) {
                initTurnView();
            }
        });
    }

    /**
     * 方法描述：初始化轮播图及设置图片广告
     */
    private void initTurnView() {
        // The request's own posBizId is passed here, not mPartId, so for type 0 the view receives
        // the request's id rather than the constant.
        mGetTurnViewData.initTurnView(mContext, mReqEventDto.getPosType(), mReqEventDto.getPosBizId(), mReqEventDto.isRefresh());
    }


    /**
     * 向服务器请求广告数据
     */
    private void queryADsTask() {
        // Twice the part count is requested, so a partNum of 3 asks for 6 ads.
        LoadADsTask loadAdsTask = new LoadADsTask(mReqEventDto.getPartNum()*2,1);
        loadAdsTask.setTurnADsLoad(new ITurnADsLoad() {
            @Override
            public void LoadADsSuccess() {
                List<AdvertiseResponseDTO> ads = ADsArrangementManager.getInstance().getPartTurnADs();
                // Hots are read again from the pager, because the list may have been replaced
                // since the constructor ran; a part with no pager yet keeps the constructor's list.
                ITurnViewPager pager = mGetTurnViewData.getTurnViewPager(mPartId);
                if (pager != null) {
                    hots = pager.getHots();
                }
                ADsArrangementManager.getInstance().setHotNews(ads , hots ,mPartId , mReqEventDto.getPosType());
                mGetTurnViewData.getTurnViewPic().setHots(hots ,mPartId , mReqEventDto.getPosType());
                initTurnView();
            }

            @Override
            public void LoadADsFailed() {
                initTurnView();
            }
        });
        // The task runs on the shared executor, and one of the ITurnADsLoad callbacks above later
        // ends the flow in initTurnView.
        mConcurrenceExcutor.appendTask(loadAdsTask);
    }

}
