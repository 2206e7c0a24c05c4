/*
 * Shows a second-level rectangular menu page for the main-menu entry named by the "oneColum"
 * extra. onCreate registers with EventControler, inflates the layout, takes the title from that
 * menu entry, draws the menu through a Placer into three containers, then notifies WidgetControler
 * and installs the click handler. Refreshes are requested by posting an empty RefreshEvent on
 * resume, on pull-down and on each RedPointEvent. Submodules end a refresh through
 * onHeaderRefreshComplete, which routes REFRESH_OK through mHandler to close the pull header.
 * onDestroy releases WidgetControler, the event bus and the red-point listener.
 */
package com.jh.placerTemplateTwoStage.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.NetworkUtils;
import com.jh.newsinterface.interfaces.IGetAuthority;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.Interface.IrectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.placer.Placer;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.placerTemplateTwoStage.utils.Util;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.RedPointEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.RedPointNotifier;
import com.jh.templateinterface.model.SideiItemDto;
import com.jinher.commonlib.R;
import com.jinher.moremenu.MoreMenuActivity;

/**
 * 第二级菜单是矩形的页面(template模式,配置布局文件,使用template配置菜单)
 * 
 */
public class RectangleTwoStageActivity extends JHFragmentActivity implements PullToRefreshView.OnHeaderRefreshListener,
        View.OnClickListener, IActivityLayout,IrectangleTwoStageActivity {
    /**
     * 更新完成
     */
    public static final int REFRESH_OK = 273;
    /**
     * 自定义布局的位置
     */
    private LinearLayout activityView;

    private LinearLayout loading_ll;
    private Animation loadAnimation;
    private PullToRefreshView pullToRefreshView;
    private Button btnBack;
    /**
     * Message code that mHandler turns into a programmatic header refresh; it is sent 300 ms after
     * a "home" menu click.
     */
    public static final int AUTO_REFRESH_DATA = 2184;// 自动刷新数据
    private LinearLayout ll_title_right;
    
    /**
     * Resolved once, when the activity is constructed; the menu click handler calls it on every
     * item without a null check, so the lookup must yield an implementation.
     */
    private IGetAuthority mGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("NewsColumn", "IGetAuthority", null);
    
    /**
     * 创建界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive so that onEventMainThread receives
        // RedPointEvents; onDestroy unregisters it.
        EventControler.getDefault().register(this);
        setContentView(R.layout.placer_template_rectangle_stage_two_activity);
        // Must follow setContentView because it looks views up by id, and must precede the Placer
        // call, which receives ll_title_right.
        initView();

        // 根据主模板id获取主模板的名称,并设置到标题
        String oneColum = getIntent().getStringExtra("oneColum");
        // The title shown is the name of the main-menu entry keyed by the oneColum extra.
        JHMenuItem menu = MenuControllerImpl.getInstance().getMainMenu()
                .get(oneColum);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(menu.getName());

        // 构造主(一级)菜单的放置器
        new Placer(oneColum).draw((LinearLayout) findViewById(R.id.rectangle),
                (LinearLayout) findViewById(R.id.bottomView), ll_title_right);
        // Runs only after the Placer has drawn, so the widgets it notifies already exist.
        WidgetControler.getInstance(this).notifyData();
        
        // Installed last, on the menu binder of the WidgetControler that the Placer drew with.
        initHomeClick();
    }
    
    private void initView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.enterpriserefreshview);
        // Load-more and pull refresh both start disabled; submodules can re-enable pull refresh
        // through setNoRefresh.
        pullToRefreshView.setNoAddMore(true);
        pullToRefreshView.setNoRefresh(true);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        btnBack = (Button) findViewById(R.id.btnBack);
        activityView = (LinearLayout) findViewById(R.id.activityView);
        ll_title_right = (LinearLayout) findViewById(R.id.ll_title_right);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground posts an empty RefreshEvent so the subscribed widgets
        // reload.
        EventControler.getDefault().post(new RefreshEvent("", 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs in reverse order of setup: widgets first, then the event-bus registration,
        // then the red-point listener.
        WidgetControler.getInstance(this).clean();
        EventControler.getDefault().unregister(this);
        RedPointNotifier.getInstance().removeListener();
    }
    /**
     * 加载进度条显示
     * 
     * @param view
     */
    public void loading_ing(View view) {
        // 加载刷新等待加载状态
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        // The passed view must contain a custom_content_loading_image child; the animation starts
        // before the view is made visible.
        View imageView = view.findViewById(R.id.custom_content_loading_image);
        imageView.startAnimation(loadAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完毕,加载进度条隐藏
     * 
     * @param view
     */
    public void loading_finish(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Offline, the refresh is closed at once through the handler so the header does not stay
        // spinning; otherwise subscribers are asked to reload and must call
        // onHeaderRefreshComplete when done.
        if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            Util.showToastString("当前网络连接不可用");
            onHeaderRefreshComplete();
        }else {
            EventControler.getDefault().post(new RefreshEvent("", 0));
        }
    }

    @Override
    public void addActivityView(View view) {
        // Views from the layout interface are appended to the custom-layout container and dropped
        // if that container was not found.
        if (activityView != null) {
            activityView.addView(view);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();

        }
    }
    /**
     * 界面红点展示刷新
     * @param event
     */
    public void onEventMainThread(RedPointEvent event) {
        // Red-point changes are wrapped in a RefreshEvent, so subscribers receive them through the
        // same event type as a reload.
        RefreshEvent refreshEvent = new RefreshEvent("", 0);
        refreshEvent.setEvent(event);
        EventControler.getDefault().post(refreshEvent);
        
    }
    private void initHomeClick() {
        WidgetControler.getInstance(this).getMenuBinder().setHandler(new DefaultMenuClickHandler() {
            @Override
            public boolean click(Context context, JHMenuItem menu) {
                // Stays true when getAuthority returns true (the click is consumed with no action)
                // and in every branch except the last, which returns the default handler's result.
                boolean isClicked = true;
                if(!mGetAuthority.getAuthority(menu,true)){
                    // A "home" item does not navigate; it triggers a header refresh after 300 ms.
                    // getBusiness must not be null here.
                    if (menu.getBusiness().equals("home")) {
                        mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
                    } else if (!TextUtils.isEmpty(menu.getExtended().trim()) && menu.getType().equals("function")
                            && !TextUtils.isEmpty(menu.getBusiness().trim())) {
                        // Branch order matters: a "function" item whose business equals
                        // TEMPLATE_STAGETWO_NAME but whose extended is non-empty is handled here
                        // as a content click, not by the next branch.
                        ClickEvent event = new ClickEvent("", 0);
                        event.setContext(RectangleTwoStageActivity.this);
                        event.setObject(menu);
                        event.setClas(RectangleContentActivity.class);
                        EventControler.getDefault().post(event);
                        
                    } else if (menu.getType().trim().equals("function") && !TextUtils.isEmpty(menu.getBusiness().trim())
                            && menu.getBusiness().trim().equals(TemplateConstants.TEMPLATE_STAGETWO_NAME)) {
                        // Reached only by a "function" item with an empty extended and the
                        // stage-two business name; it opens a page for that item's id.
                        Util.goRectangleTwoStage(RectangleTwoStageActivity.this, menu.getId());
                        
                    } else if (menu.getParentflag() == 1) {
                        
                        // A parent item (parentflag 1) opens the more-menu list, with
                        // RectangleContentActivity as the class passed for its entries.
                        MoreMenuActivity.StartMoreMenuActivity(context, menu.getName(), menu.getId(),
                                RectangleContentActivity.class);
                        
                    } else {
                        // Any other item falls back to the default handling.
                        isClicked = super.click(context, menu);
                        
                    }
                }
                return isClicked;
            }
            
            @Override
            public boolean click(Context context, SideiItemDto sideiItemDto) {
                
                // Side items always go out as a content ClickEvent and are always reported as
                // handled.
                ClickEvent event = new ClickEvent("", 0);
                event.setContext(RectangleTwoStageActivity.this);
                event.setObject(sideiItemDto);
                event.setClas(RectangleContentActivity.class);
                EventControler.getDefault().post(event);
                return true;
            }
        });
    }
    
    /**
     * Created during activity construction, so it handles messages on the main thread, where the
     * views may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_OK:
                    // loading_ll is hidden only if it is present and currently visible; the pull
                    // header is closed in both cases.
                    if (loading_ll != null && loading_ll.getVisibility() == View.VISIBLE) {
                        loading_finish(loading_ll);
                    }
                    if (pullToRefreshView != null) {
                        pullToRefreshView.onHeaderRefreshComplete();
                    }
                    break;
                case AUTO_REFRESH_DATA:
                    // Starts the header's refreshing state from code, as if the user had pulled.
                    pullToRefreshView.headerRefreshing();
                    break;
            }
        };
    };
    
    /**
     * 刷新完成(用于取消刷新UI操作)
     */
    public void onHeaderRefreshComplete() {
        if (mHandler != null) {
            // Even with a zero delay, completion is queued on mHandler, so callers on any thread
            // end up closing the header on the main thread, after the current message.
            mHandler.sendEmptyMessageDelayed(REFRESH_OK, 0);
        }
    }
    
    @Override
    public void setNoRefresh(boolean is) {
        // Valid only after initView has run, since pullToRefreshView is assigned there.
        pullToRefreshView.setNoRefresh(is);
    }
}
