/*
 * Shared placement of ads into carousel item lists, plus a shared ad order index kept for callers.
 */
package com.jh.turnview.controler;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.Iterator;
import java.util.List;

/**
 * 轮播广告的排布: 各部件共用的广告顺序, 以及广告在轮播数据中的位置
 */
public class ADsArrangementManager {
	private static ADsArrangementManager instance;
	private int adOrderIndex;// 下一条要排入的广告序号

	public static ADsArrangementManager getInstance() {
		if (instance == null) {
			instance = new ADsArrangementManager();
		}
		return instance;
	}

	public int getAdOrderIndex() {
		return adOrderIndex;
	}

	public void setAdOrderIndex(int adOrderIndex) {
		this.adOrderIndex = adOrderIndex;
	}

	/**
	 * 先去掉hots中原有的广告, 再在第i条资讯后排入第i条广告; 多出的广告不排
	 */
	public void arrange(List<TurnViewsDTO> hots, List<TurnViewsDTO> ads) {
		// hots is changed in place, so it must be a modifiable list.
		for (Iterator<TurnViewsDTO> it = hots.iterator(); it.hasNext();) {
			if (it.next().getIsAD()) {
				it.remove();
			}
		}
		// Works from the end so that earlier insertions do not shift later targets: [N0,N1,N2]
		// with ads [X,Y] becomes [N0,X,N1,Y,N2].
		for (int i = Math.min(hots.size(), ads.size()) - 1; i >= 0; i--) {
			hots.add(i + 1, ads.get(i));
		}
	}
}
