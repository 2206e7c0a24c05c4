/*
 * Static helpers for the two-stage template: opening the second-level page of a first-level menu,
 * and showing short toasts.
 */
package com.jh.placerTemplateTwoStage.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity;

public class Util {

	/**
	 * 打开一级菜单menuId的二级页面
	 */
	public static void goRectangleTwoStage(Context context, String menuId) {
		Intent intent = new Intent(context, RectangleTwoStageActivity.class);
		// The receiving activity must read the menu id under this same key.
		intent.putExtra("oneColum", menuId);
		context.startActivity(intent);
	}

	public static void showToastString(String str) {
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(str);
	}
}
