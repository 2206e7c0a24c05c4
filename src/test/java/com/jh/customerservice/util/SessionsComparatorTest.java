/*
 * Sorts five recent-contact rows with SessionsComparator and checks the order by name. The
 * customer-service row comes first, then pinned rows by newest top time, then the rest by newest
 * date.
 */
package com.jh.customerservice.util;

import static org.junit.Assert.assertEquals;

import com.jh.contact.domain.NewlyContactsDto;

import org.junit.Test;

import java.util.*;

public class SessionsComparatorTest {

	// The customer-service entry, then pinned by newest top time, then the rest by newest date
	@Test
	public void ordersServiceEntryThenPinnedThenNewest() {
		List<NewlyContactsDto> list = new ArrayList<NewlyContactsDto>();
		// Each row is "name date topTime sceneType"; for example "pinnedOld 9 1 x" has date 9 and
		// is pinned at time 1. The last row has the service scene type.
		for (String row : "old 1 0 x,pinnedOld 9 1 x,new 5 0 x,pinnedNew 0 2 x,客服 0 0 service8239b3e5-1875-e97d-718e-f148cb510b58"
				.split(",")) {
			String[] f = row.split(" ");
			NewlyContactsDto dto = new NewlyContactsDto();
			dto.setName(f[0]);
			dto.setDate(new Date(Long.parseLong(f[1])));
			// A nonzero top time makes the row pinned, so one field drives both the flag and the
			// time.
			dto.setTop(!f[2].equals("0"));
			dto.setTopTime(new Date(Long.parseLong(f[2])));
			dto.setSceneType(f[3]);
			list.add(dto);
		}
		Collections.sort(list, new SessionsComparator());
		StringBuilder order = new StringBuilder();
		for (NewlyContactsDto dto : list) {
			order.append(dto.getName()).append(' ');
		}
		// pinnedNew (top time 2) sorts before pinnedOld (1) although pinnedOld has the later date,
		// 9 against 0.
		assertEquals("客服 pinnedNew pinnedOld new old ", order.toString());
	}
}
