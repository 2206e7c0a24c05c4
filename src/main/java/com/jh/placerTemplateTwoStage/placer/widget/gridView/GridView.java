/*
 * Grid widget wrapper. Its Widget constructor stores the Grid model and builds a SonGridView for
 * it before calling init, so init runs with the inner grid already set. notify$ does nothing here,
 * and getWidgetID returns the grid model's id.
 */
package com.jh.placerTemplateTwoStage.placer.widget.gridView;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Widget;

/**
 * Grid组建
 */
public class GridView extends com.jh.placerTemplate.placer.widget.gridView.GridView {

    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView(Context context, Widget w) {
        super(context);

        this.context = context;
        // The cast needs a Grid; WidgetControler.draw creates this view only for Grid widgets.
        widget = (Grid) w;
        gridview = new SonGridView(context, w);
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public GridView(Context context) {
        super(context);
    }

    @Override
    public void notify$() {
    }
    
    @Override
    public String getWidgetID() {
        return widget.id;
    }
}
