// Stand-in for the SDK's purchase check of the ad element (a billing service, not rebuilt): it
// answers unpaid. Only a test's own call to setPaid(true) makes it answer success().
package com.jh.common.utils;

public class ElementJudgeUtil {
	public static final int ELEMENT_AD = 1;
	private static boolean paid;

	public interface IElementJudgeBack {
		void success();

		void faild(int elementType, String retCode);
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void adElement(IElementJudgeBack back) {
		if (paid) {
			back.success();
		} else {
			back.faild(ELEMENT_AD, "unpaid");
		}
	}
}
