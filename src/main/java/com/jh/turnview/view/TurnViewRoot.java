/*
 * Wraps a TurnViewPager inside the inflated turn_view_root layout and drives a row of up to seven
 * indicator dots under it. setTurnViewPager swaps in the pager and sizes the dot row from the
 * pager's hot list. setTurnViewPoint right-aligns the visible dots and stores them in dots.
 * changePoint later moves the focus drawable along that list. The ITurnViewPager methods are
 * passed through to the wrapped pager and fall back to null or 0 before one is set.
 */
package com.jh.turnview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.turnviewinterface.ITurnViewPager;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class TurnViewRoot extends RelativeLayout implements ITurnViewPager{
	private TurnViewPager mTurnViewPager;
	private RelativeLayout rl_turnview_root;
	private RelativeLayout rl_dots;
	private List<View> dots;
	
	private Context mContext;
	/**
	 * Number of dot views in the layout; setTurnViewPoint never shows more than this many,
	 * whatever the hot count.
	 */
	private static final int viewCount = 7;
	private String mCode;

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		mCode = code;
	}

	public TurnViewRoot(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.turn_view_root, this, true);
		rl_turnview_root = (RelativeLayout) view.findViewById(R.id.rl_turnview_root);
		rl_dots = (RelativeLayout) view.findViewById(R.id.rl_dots);
		dots = new ArrayList<View>();
	}
	
	/**
	 * Replaces whatever pager was shown before, then sizes the dots from its hot list; a null or
	 * empty list hides the whole dot row instead.
	 */
	public void setTurnViewPager(TurnViewPager mTurnViewPager) {
		this.mTurnViewPager = mTurnViewPager;
		rl_turnview_root.removeAllViews();
		rl_turnview_root.addView(mTurnViewPager);
		if(mTurnViewPager.getHots() != null && mTurnViewPager.getHots().size() != 0){
			setTurnViewPoint(mTurnViewPager.getHots().size());
		}else{ // 数据为空
			rl_dots.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 小圆点的显示问题
	 * @param size
	 */
	public void setTurnViewPoint(int size){
		// Zero or negative sizes hide the dot row and leave dots untouched.
		if(size < 1){
			rl_dots.setVisibility(View.GONE);
		}else{
			View home_main_v_dot0 = rl_dots.findViewById(R.id.home_main_v_dot0);
			View home_main_v_dot1 = rl_dots.findViewById(R.id.home_main_v_dot1);
			View home_main_v_dot2 = rl_dots.findViewById(R.id.home_main_v_dot2);
			View home_main_v_dot3 = rl_dots.findViewById(R.id.home_main_v_dot3);
			View home_main_v_dot4 = rl_dots.findViewById(R.id.home_main_v_dot4);
			View home_main_v_dot5 = rl_dots.findViewById(R.id.home_main_v_dot5);
			View home_main_v_dot6 = rl_dots.findViewById(R.id.home_main_v_dot6);
			dots.clear();
			dots.add(home_main_v_dot0);
			dots.add(home_main_v_dot1);
			dots.add(home_main_v_dot2);
			dots.add(home_main_v_dot3);
			dots.add(home_main_v_dot4);
			dots.add(home_main_v_dot5);
			dots.add(home_main_v_dot6);
			// Dots are right-aligned: the first viewCount - size are hidden. For size 3, indexes 0
			// to 3 go GONE and 4 to 6 stay visible; for a size above 7 the bound is negative, so
			// all seven show.
			for(int j=0; j < viewCount; j++){
				if(j < viewCount - size){//右对齐(viewCount - size)
					dots.get(j).setVisibility(View.GONE);
				}else{
					dots.get(j).setVisibility(View.VISIBLE);
				}
			}
			// Rebuilds dots with only the visible views, left to right, so index 0 is the leftmost
			// shown dot and changePoint indexes into this list.
			dots.clear();
			if(home_main_v_dot0.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot0);
			}
			if(home_main_v_dot1.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot1);
			}
			if(home_main_v_dot2.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot2);
			}
			if(home_main_v_dot3.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot3);
			}
			if(home_main_v_dot4.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot4);
			}
			if(home_main_v_dot5.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot5);
			}
			if(home_main_v_dot6.getVisibility() == View.VISIBLE){
				dots.add(home_main_v_dot6);
			}
			// Marks the first visible dot as focused; the other dots keep their current background
			// until changePoint resets them.
			dots.get(0).setBackground(getResources().getDrawable(R.drawable.vp_index_focus));
			rl_dots.setVisibility(View.VISIBLE);
		}
		
	}
	
	public TurnViewPager getTurnViewPager(){
		return mTurnViewPager;
	}

	/**
	 * 改变小圆点下面的位置
	 * @param position
	 */
	public void changePoint(int position,String code) {
		// Reacts only when code equals mCode, so setCode must have been called first; while dots
		// is still empty nothing happens.
		if(mCode.equals(code) && dots != null && dots.size() != 0){
			for(int i=0; i < dots.size(); i++){
				dots.get(i).setBackground(getResources().getDrawable(R.drawable.vp_index_normal));
			}
			// Wraps the page position onto the visible dots: position 5 with three dots focuses
			// index 2.
			dots.get(position%dots.size()).setBackground(getResources().getDrawable(R.drawable.vp_index_focus));
		}
	}
	
	@Override
	public List<TurnViewsDTO> getHots() {
		// Before setTurnViewPager runs, these methods return null or 0, and setCurrentItem does
		// nothing.
		if(mTurnViewPager == null){
			return null;
		}else{
			return mTurnViewPager.getHots();
		}
	}

	@Override
	public void setCurrentItem(int position) {
		if(mTurnViewPager != null){
			mTurnViewPager.setCurrentItem(position);
		}
	}

	@Override
	public int getCurrentItem() {
		if(mTurnViewPager == null){
			return 0;
		}else{
			return mTurnViewPager.getCurrentItem();
		}
	}
	

}
