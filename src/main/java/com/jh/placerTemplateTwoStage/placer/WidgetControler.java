/*
 * Process-wide singleton that turns each layout Widget into its matching view and tracks those
 * views for later updates. draw picks a view class by the widget's runtime type. It records
 * carousels in views and list views in mapListView, keyed by widget id, and subscribes every view
 * it creates. notifyData then calls notify$ on each subscriber in subscription order. The Context
 * from the first getInstance call is kept and owns the single MenuBinder; later arguments are
 * ignored. clean empties the subscriber and carousel lists but leaves mapListView as it is.
 */
package com.jh.placerTemplateTwoStage.placer;

import android.content.Context;
import android.view.View;

import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.CarouselFigure;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.List;
import com.jh.placerTemplate.analytical.layout.model.Page;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Title;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplateTwoStage.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplateTwoStage.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.placerTemplateTwoStage.placer.widget.gridView.GridView;
import com.jh.placerTemplateTwoStage.placer.widget.imageView.ImageView;
import com.jh.placerTemplateTwoStage.placer.widget.listView.ListView;
import com.jh.placerTemplateTwoStage.placer.widget.pageView.PageView;
import com.jh.placerTemplateTwoStage.placer.widget.scrollView.ScrollView;
import com.jh.placerTemplateTwoStage.placer.widget.textView.TextView;
import com.jh.placerTemplateTwoStage.placer.widget.titleView.TitleView;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 组件入口控制器
 *
 */
public class WidgetControler implements Isubscribe {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 单例
     */
    private static WidgetControler instance = null;
    /**
     * 实现INotifyData接口订阅者
     */
    private ArrayList<INotifyData> notifys = new ArrayList<INotifyData>();
    /**
     * 广告视图view数组
     */
    private ArrayList<INotifyData> views = new ArrayList<INotifyData>();

    /**
     * 存储LIstview哈希图
     */
    private Map<String, INotifyData> mapListView = new HashMap<String, INotifyData>();

    /**
     * 底部菜单栏物件
     */
    private MenuBinder menuBinder = null;

    private WidgetControler(Context context) {
        this.context = context;
        menuBinder = new MenuBinder(this.context);
    }

    /**
     * 获取单例对象
     *
     * @param c
     * @return
     */
    public static synchronized WidgetControler getInstance(Context c) {
        // synchronized ensures only one instance is ever created, even if threads race on the
        // first call.
        if (instance == null) {
            instance = new WidgetControler(c);
        }
        return instance;
    }

    /**
     * 绘制单个组件
     *
     * @param w
     * @param context
     * @return
     */
    public View draw(Widget w, Context context) {
        // The checks are separate ifs, not else-ifs, so a widget matching several types ends with
        // the last match. An unmatched type leaves null, which subscribe skips and draw returns.
        INotifyData nData = null;

        if (w instanceof Image) {
            nData = new ImageView(context, w);
        }
        if (w instanceof BottomMenu) {
            nData = new NewsMainMenuView(context, w);
        }
        if (w instanceof Text) {
            nData = new TextView(context, w);
        }

        if (w instanceof CarouselFigure) {
            nData = new CarouselFigureView(context, w);
            views.add(nData);
        }
        if (w instanceof Grid) {
            nData = new GridView(context, w);
        }
        if (w instanceof List) {
            nData = new ListView(context, w);
            // A later list widget with the same id replaces the earlier entry, so
            // setListViewContent reaches only the newest one.
            mapListView.put(w.id, nData);
        }
        if (w instanceof Page) {
            nData = new PageView(context, w);
        }
        if (w instanceof Scroll) {
            nData = new ScrollView(context, w);
        }
        if (w instanceof Title) {
            nData = new TitleView(context, w);
        }
        subscribe(nData);

        // Each view class created above is cast to View here, so each must extend View.
        return (View) nData;
    }

    /**
     * 通知所有订阅者更新数据
     */
    public void notifyData() {
        // Only views subscribed so far are notified; views drawn after this call wait for the next
        // one.
        for (INotifyData nData : notifys) {
            nData.notify$();
        }
    }

    /**
     * 订阅者订阅消息
     */
    @Override
    public void subscribe(INotifyData nData) {
        if (nData != null) {
            notifys.add(nData);
        }
    }

    /**
     * Hands the content view to the ListView registered under id. Unknown ids are ignored.
     */
    public void setListViewContent(String id, View view) {
        INotifyData nData = mapListView.get(id);
        if (nData != null && nData instanceof ListView) {
            ListView listView = (ListView) nData;
            listView.setListView(view);
        }
    }

    public MenuBinder getMenuBinder() {
        return menuBinder;
    }

    /**
     * Returns the live list, so callers see entries added by later draw calls and emptied by
     * clean.
     */
    public ArrayList<INotifyData> getViews() {
        return views;
    }

    public void clean() {
        if (notifys != null && notifys.size() > 0) {
            notifys.clear();
        }
        if (views != null && views.size() > 0) {
            views.clear();
        }
    }
}
