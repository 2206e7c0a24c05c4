/*
 * Hosts a carousel view fetched from TurnViewPic by the part id of each TurnViewsRepEvent. It
 * moves that TurnViewRoot out of any previous parent and into this frame, filling it. When
 * proportion is positive, the height is forced to the width times proportion. notify$ does nothing
 * because content arrives only through the event.
 */
package com.jh.placerTemplate.placer.widget.carouselFigureView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.turnview.TurnViewPic;
import com.jh.turnview.view.TurnViewRoot;
import com.jh.turnviewinterface.event.TurnViewsRepEvent;

/**
 * 轮播图组件：显示应答的部件的轮播视图；高度为宽度乘以组件的proportion
 */
public class CarouselFigureView extends FrameLayout implements INotifyData {
	protected Context context;
	protected Widget widget;

	public CarouselFigureView(Context context) {
		super(context);
		this.context = context;
	}

	public CarouselFigureView(Context context, Widget w) {
		this(context);
		widget = w;
	}

	/**
	 * 轮播数据的应答：把该部件的轮播视图放入本组件
	 */
	public void onEventMainThread(TurnViewsRepEvent event) {
		TurnViewRoot root = TurnViewPic.getInstance().getTurnViewPager(event.getPartId());
		// Returning when the view is already attached here avoids removing and re-adding it on
		// repeated replies.
		if (root == null || root.getParent() == this) {
			return;
		}
		// A view can have only one parent, so it is detached from its previous host before being
		// added here.
		if (root.getParent() != null) {
			((ViewGroup) root.getParent()).removeView(root);
		}
		removeAllViews();
		addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (widget != null && widget.proportion > 0) {
			// For example, a width of 1080 px with proportion 0.5 gives an exact height of 540 px.
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * widget.proportion);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 数据由轮播应答事件送来
	 */
	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget == null ? null : widget.id;
	}
}
