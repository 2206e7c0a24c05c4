/*
 * Inner grid that shows one cell per element of its Grid model, each drawn as an ImageView with
 * one-pixel padding lines. notify$ builds an adapter only when the column count is nonzero.
 * initGrid fills items once from the main menu and sets a fresh adapter on every call. While
 * attached, the grid listens on the EventControler bus: each RefreshEvent redraws the cells and
 * stores the red-point event that cells pass to setImageView. Move touches are swallowed, so the
 * grid never scrolls itself.
 */
package com.jh.placerTemplateTwoStage.placer.widget.gridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.placer.widget.imageView.ImageView;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.templateinterface.event.RedPointEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SonGridView extends com.jh.placerTemplate.placer.widget.gridView.SonGridView {
    /**
     * 红点通知事件
     */
    private RedPointEvent event;
    private SonGridView.GridViewAdapter adapter;

    public SonGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SonGridView(Context context, Widget mwidget) {
        super(context);

        this.context = context;
        this.widget = (Grid) mwidget;
        init(context);
    }

    protected void init(Context context) {
        super.init(context);
    }

    public SonGridView(Context context) {
        super(context);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventControler.getDefault().register(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventControler.getDefault().unregister(this);
    }

    @Override
    public void notify$() {
        // A zero column count would divide by zero in getView, so no adapter is built then.
        if (widget.colums != 0) {
            initGrid(context);
        }
    }

    private void initGrid(Context context) {
        // items is filled only on the first call; later calls reuse it and just replace the
        // adapter.
        if (items == null) {
            items = new ArrayList<JHMenuItem>();
            ArrayList<Widget> elements = widget.elements;
            HashMap<String, JHMenuItem> mainMenu = MenuControllerImpl.getInstance().getMainMenu();
            for (Widget w : elements) {
                // Elements missing from the main menu are skipped, so items can be shorter than
                // elements.
                if (mainMenu.containsKey(w.id)) {
                    JHMenuItem item = mainMenu.get(w.id);
                    items.add(item);
                }
            }
        }
        adapter = new SonGridView.GridViewAdapter();
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getWidgetID() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // Returning true for ACTION_MOVE stops move events before super, so neither the grid
            // nor its cells see them.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The stored red-point event is passed to each cell in later getView calls.
        this.event = event.getEvent();
    }

    /**
     * 适配器实现
     */
    public final class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows elements, not items. getItem therefore returns null for positions
            // beyond items.
            return widget.elements.size();
        }

        @Override
        public Object getItem(int position) {
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.placer_template_gridview_item, null);
                holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                // Cell size comes from itemWidth and itemHeight, which are set in the base class.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
                convertView.setLayoutParams(params);
                holder.image = new ImageView(context);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled cell is emptied so the image is not added twice.
                holder.mLinearLayout.removeAllViews();
            }

            // Each grid element must be an Image. Its fields are changed in place on every bind.
            Image i = (Image) widget.elements.get(position);
            i.borderColor = widget.dividerColor;
            // c is the 1-based column with the last column as 0, and r is the 1-based row. With 3
            // columns: position 0 gives c=1, r=1; position 2 gives c=0, r=1; position 3 gives c=1,
            // r=2.
            int c = (position + 1) % widget.colums;
            int r = (position + 1) / widget.colums + (c > 0 ? 1 : 0);
            // All padding and margins are reset first, so values from an earlier bind of the same
            // element do not carry over.
            i.paddingTop = 0;
            i.paddingRight = 0;
            i.paddingBottom = 0;
            i.paddingLeft = 0;
            i.marginBottom = 0;
            i.marginLeft = 0;
            i.marginRight = 0;
            i.marginTop = 0;

            if (r == 1) {
                // Only the first row gets a top line.
                i.paddingTop = 1;
            }
            // Every row after the first gets a bottom line. The first row also gets one when it is
            // the last row (rowNum).
            if (r == rowNum || r > 1) {
                i.paddingBottom = 1;
            }
            // Every cell but the last column (c == 0) gets right padding.
            if (c > 0) {
                i.paddingRight = 1;
            }
            holder.image.setImageView(i, true, event);
            holder.mLinearLayout.addView(holder.image);
            return convertView;
        }

        /**
         * Caches the cell container and its reused ImageView so recycled cells skip inflation.
         */
        final class ViewHolder {
            LinearLayout mLinearLayout;
            com.jh.placerTemplateTwoStage.placer.widget.imageView.ImageView image;
        }
    }

}
