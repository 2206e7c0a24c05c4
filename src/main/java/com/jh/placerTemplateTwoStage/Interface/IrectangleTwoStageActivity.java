package com.jh.placerTemplateTwoStage.Interface;

/**
 * 第二层菜单（矩形Activity）接口，用于子模块调用
 */
public interface IrectangleTwoStageActivity {
    
    /**
     * 刷新完成(用于取消刷新UI操作)
     */
    public void onHeaderRefreshComplete();
    
    /**
     * 设置不进行刷新
     * @param is
     */
    public void setNoRefresh(boolean is);
}
