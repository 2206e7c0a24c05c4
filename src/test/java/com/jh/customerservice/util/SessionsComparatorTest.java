package com.jh.customerservice.util;

import static org.junit.Assert.assertEquals;

import com.jh.contact.domain.NewlyContactsDto;

import org.junit.Test;

import java.util.*;

public class SessionsComparatorTest {

	// J22: the customer-service entry, then pinned by newest top time, then the rest by newest date
	@Test
	public void ordersServiceEntryThenPinnedThenNewest() {
		String[] names = { "old", "pinnedOld", "new", "pinnedNew", "客服" };
		long[][] times = { { 1, 0 }, { 9, 1 }, { 5, 0 }, { 0, 2 }, { 0, 0 } };
		List<NewlyContactsDto> list = new ArrayList<NewlyContactsDto>();
		for (int i = 0; i < names.length; i++) {
			NewlyContactsDto dto = new NewlyContactsDto();
			dto.setName(names[i]);
			dto.setDate(new Date(times[i][0]));
			dto.setTop(times[i][1] > 0);
			dto.setTopTime(new Date(times[i][1]));
			dto.setSceneType(i == 4 ? "service8239b3e5-1875-e97d-718e-f148cb510b58" : "x");
			list.add(dto);
		}
		Collections.sort(list, new SessionsComparator());
		StringBuilder order = new StringBuilder();
		for (NewlyContactsDto dto : list) {
			order.append(dto.getName()).append(' ');
		}
		assertEquals("客服 pinnedNew pinnedOld new old ", order.toString());
	}
}
