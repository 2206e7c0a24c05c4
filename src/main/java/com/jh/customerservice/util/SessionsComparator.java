/*
 * Orders session entries so that one fixed service scene type comes first, then pinned entries by
 * newest pin time, then the rest by newest date.
 */
package com.jh.customerservice.util;

import com.jh.contact.domain.NewlyContactsDto;

import java.util.Comparator;

/**
 * @description  排序-二级界面
 *
 */

public class SessionsComparator implements Comparator<NewlyContactsDto>  {

	@Override
	public int compare(NewlyContactsDto o1, NewlyContactsDto o2) {
		if ("service8239b3e5-1875-e97d-718e-f148cb510b58".equals(o1.getSceneType())) {
			return -1;
		}
		if ("service8239b3e5-1875-e97d-718e-f148cb510b58".equals(o2.getSceneType())) {
			return 1;
		}
		// Pinned entries come before unpinned ones; both time comparisons use o2 against o1, which
		// sorts them in descending order.
		if (o2.isTop()) {
			if (o1.isTop()) {
				return o2.getTopTime().compareTo(o1.getTopTime());
			} else {
				return 1;
			}
		} else if (o1.isTop()) {
			return -1;
		} else {
			return o2.getDate().compareTo(o1.getDate());
		}
	}

}
