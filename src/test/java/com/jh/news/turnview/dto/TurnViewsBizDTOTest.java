/*
 * Parses JSON into the two news DTOs through GsonUtil and checks their derived getters. Image
 * paths become absolute against the news service base, the advertising copy keeps only the ad
 * fields, and the group strings decode into lists. Where a rule is shared, each test feeds both
 * TurnViewsBizDTO and TurnViewNewsDTO, so the two classes are held to the same results.
 */
package com.jh.news.turnview.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewNewsDTO;
import com.jh.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurnViewsBizDTOTest {
	private static final String BASE = TurnViewConstants.URL_BASE_NEWS;

	private static TurnViewsBizDTO biz(String json) {
		return GsonUtil.parseMessage(json, TurnViewsBizDTO.class);
	}

	private static TurnViewNewsDTO news(String json) {
		return GsonUtil.parseMessage(json, TurnViewNewsDTO.class);
	}

	@Test
	public void imageUrlsResolveAgainstTheNewsService() {
		// Relative paths get BASE prepended. The news image URL follows the hot-spot photo, not
		// ImageUrl, so both getters return BASE + "img/a.jpg".
		TurnViewsBizDTO relative = biz("{HotSpotPhoto:'img/a.jpg',ImageUrl:'ad/b.jpg'}");
		assertEquals(BASE + "img/a.jpg", relative.getHotSpotPhoto());
		assertEquals(BASE + "img/a.jpg", relative.getNewsImageUrl());
		assertEquals(BASE + "ad/b.jpg", relative.getADPhoto());
		// Paths that already start with http or https are returned unchanged.
		TurnViewsBizDTO absolute = biz("{HotSpotPhoto:'https://h/a.jpg',ImageUrl:'http://h/b.jpg'}");
		assertEquals("https://h/a.jpg", absolute.getHotSpotPhoto());
		assertEquals("https://h/a.jpg", absolute.getNewsImageUrl());
		assertEquals("http://h/b.jpg", absolute.getADPhoto());
		TurnViewsBizDTO nullText = biz("{HotSpotPhoto:'NULL',ImageUrl:'null'}");
		assertNull(nullText.getHotSpotPhoto());
		assertEquals(BASE + "NULL", nullText.getNewsImageUrl());
		assertNull(nullText.getADPhoto());
		assertNull(biz("{}").getNewsImageUrl());

		// 'Null' here shows that the null check on ImageUrl ignores case, as 'null' did above.
		TurnViewNewsDTO n = news("{HotSpotPhoto:'img/a.jpg',ImageUrl:'Null'}");
		assertEquals(BASE + "img/a.jpg", n.getHotSpotPhoto());
		assertEquals(BASE + "img/a.jpg", n.getNewsImageUrl());
		assertNull(n.getADPhoto());
		assertNull(news("{HotSpotPhoto:'null'}").getHotSpotPhoto());
	}

	@Test
	public void adCopyTakesOnlyTheAdFieldsRaw() {
		String json = "{ADId:'ad1',Content:'c',ImageUrl:'ad/b.jpg',URL:'http://l',IsPublicAd:true,NewsId:'n'}";
		String ad = "{\"ADId\":\"ad1\",\"Content\":\"c\",\"ImageUrl\":\"ad/b.jpg\",\"URL\":\"http://l\",\"IsPublicAd\":true}";
		// The comparison is on the exact serialized string, so key order counts and "ad/b.jpg"
		// must stay unprefixed. NewsId must be absent.
		assertEquals(ad, GsonUtil.format(biz(json).getAdvertiseDTO()));
		assertEquals(ad, GsonUtil.format(news(json).getAdvertiseDTO()));
	}

	@Test
	public void limitGroupsParseOrGiveEmptyLists() {
		// An empty string and a JSON null both yield empty lists rather than null, so size() can
		// be called directly.
		TurnViewsBizDTO empty = biz("{AuthorityGroup:'',Gold:null}");
		assertEquals(0, empty.getAuthorityGroupFromJson().size());
		assertEquals(0, empty.getGoldGroupFromJson().size());
		// The fields hold JSON array text, so '[{},{}]' decodes to two entries.
		TurnViewsBizDTO groups = biz("{AuthorityGroup:'[{},{}]',Gold:'[{}]'}");
		assertEquals(2, groups.getAuthorityGroupFromJson().size());
		assertEquals(1, groups.getGoldGroupFromJson().size());
		TurnViewNewsDTO n = news("{AuthorityGroup:'[{}]'}");
		assertEquals(1, n.getAuthorityGroupFromJson().size());
		assertEquals(0, n.getGoldGroupFromJson().size());
	}
}
