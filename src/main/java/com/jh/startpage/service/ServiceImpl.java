/*
 * Keeps the launch screen's theme and background image in step with server data. The face task
 * saves a theme index and, when the server's image URL differs from the one stored in the
 * "FACEIMGURL" preferences or its cached file is missing, downloads the image into the file cache
 * through the shared download service. A successful download of a new URL records that URL, copies
 * the image into the app files directory as a fallback and deletes the old cached file.
 * setStartPagerImg later reads the stored URL to paint the window background, trying the cached
 * file, then the fallback copy, then a bundled drawable. A second task stores a returned app-icon
 * string in preferences.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.ImageFactory;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.hardware.HardwareInfo;
import com.jh.net.NetStatus;
import com.jh.persistence.file.FileUtil;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.startpage.net.task.GetAppIcon;
import com.jinher.commonlib.R;

import java.io.File;

public class ServiceImpl {

	private Activity context;
	/**
	 * The activity is used for preferences, network checks and its window background; the file
	 * cache is resolved once here and reused to map URLs to local image paths.
	 */
	public ServiceImpl(Activity context) {
		fileCache = FileCache.getInstance(context);
		this.context = context;
	}
	/**
	 * 文件缓存
	 */
	private FileCache fileCache;
	/**
	 * Its MD5 names the fallback copy in the app files directory.
	 */
	private final String startImg = "startImg";
	/**
	 * 获取启动页面得到样式
	 * 
	 */
	public GetFaceTask getGetStartFaceTask() {
		return new GetFaceTask() {

			@Override
			public void success(AppPackFaceStartImgDTO reponse) {
				// 获取启动页面显示样式信息
				short faceStyle = reponse.getFaceStyle();

				// 获取启动页面从来源
				String startPageUrl = reponse.getStartPageUrl();
				// The theme index is saved before any image check, so it applies even when the URL
				// is absent.
				setFaceStyle(faceStyle);

				// An absent URL, an empty one or the literal text "null" leaves the stored image
				// untouched.
				if (startPageUrl != null && startPageUrl.length() > 0 && !startPageUrl.equals("null")) {
					String url= context.getSharedPreferences("FACEIMGURL", Context.MODE_PRIVATE).getString("appPackFaceStartImgUrl", "");
					// Same URL as stored: download again only if the cached file is gone or empty.
					// The one-argument overload passes the URL as both new and old, so the success
					// handler rewrites no preference, makes no fallback copy and deletes nothing.
					if (url.equals(startPageUrl)) {
						String imagePathName = fileCache.getLocalFileAbsoluteName(url,FileCache.FileEnum.IMAGE);
						File imageFile = new File(imagePathName);
						if (imageFile == null || !imageFile.exists()||imageFile.length()<=0) {
							loadAppPackFaceStartImg(startPageUrl);
						}
					}else {
						// The stored URL, which is "" on first run, becomes the old URL, so a
						// successful download records the new URL and removes the old cached file.
						loadAppPackFaceStartImg(startPageUrl,url);
					}
				}
			}
		};
	}
	private void loadAppPackFaceStartImg(String startPageUrl) {
		loadAppPackFaceStartImg(startPageUrl,startPageUrl);
	}
		// 下载启动页面
	protected void loadAppPackFaceStartImg(final String startPageUrl,final String oldStringUrl) {
		// Without a network nothing is stored, so the URLs still differ on the next response and
		// the download is tried again.
		if (NetStatus.hasNet(context)) {
			// Same path that setStartPagerImg derives from the stored URL, so a saved image is
			// found there at launch.
			final String saveLocation = fileCache.getLocalFileAbsoluteName( startPageUrl,FileCache.FileEnum.IMAGE);
			DownloadService.getInstance().executeDownloadTask(
					startPageUrl, saveLocation,
					new DownloadListener() {

						@Override
						public void success(String srcUrl, String saveLocation) {
							File newImageFile = new File(saveLocation);
							// A missing or zero-length file is treated as a failed download.
							if (newImageFile != null && newImageFile.exists()&&newImageFile.length()>0) {
								if (!startPageUrl.equals(oldStringUrl)) {
									SharedPreferences sp = context.getSharedPreferences("FACEIMGURL", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sp.edit();
									editor.putString("appPackFaceStartImgUrl", startPageUrl);
									editor.commit();
									// 复制启动页到data/data/目录下,以便异常启动页面使用
									FileUtil.copyFile(saveLocation, AppSystem.getInstance().getContext().getFilesDir() +"/"+ Md5Util.getMD5Str(startImg) + ".jpg");
									// An empty old URL means no image was stored before, so there
									// is nothing to delete.
									if (!oldStringUrl.equals("")) {
										File oldImageFile = new File(fileCache.getLocalFileAbsoluteName(oldStringUrl,
												FileCache.FileEnum.IMAGE));
										if (oldImageFile != null) {
											oldImageFile.delete();
										}
									}
								}
							}
						}

						// A failure changes no preference, so the previous image keeps being shown
						// and the next differing response retries.
						@Override
						public void failed(String url, Exception e) { // 下载出错
						}

						@Override
						public void setDownAllSize(float downLoadAllSize) {

						}

						@Override
						public void setDownloadedSize(float downloadedSize) {

						}

					});
		}
	}
	/**
	 *获取应用的logo
	 * 
	 */
	public BaseActivityTask getGetAppIconTask() {
		return new GetAppIcon(context, new IAddResult() {

			@Override
			public void success(Object result) {
				// The result is stored under "shareappicon" only when its text is non-empty; a
				// failure leaves the previous value.
				String append = String.valueOf(result);

				if (!TextUtils.isEmpty(append)) {
					SharedPreferences sp = context.getSharedPreferences(
							"shareappicon", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("shareappicon", append);
					editor.commit();
				}

			}

			@Override
			public void fail(Object err) {

			}
		});
	}
	/**
	 * 根据启动图路径设置启动页背景 如果Url为空，使用远程启动图，如果远程启动图不存在，使用默认启动图。
	 */
	public void setStartPagerImg() {
		boolean isSet = false;
		String saveLocation = "";
		String ImageUrl = context.getSharedPreferences("FACEIMGURL", Context.MODE_PRIVATE).getString("appPackFaceStartImgUrl", "");
		// Trace: stored URL with a non-empty cached file gives that file; otherwise the files-dir
		// copy. Empty URL tries only the copy. If both fail, the bundled drawable is set.
		if (!ImageUrl.equals("")) {
			String saveLocation_sd = FileCache.getInstance(context).getLocalFileAbsoluteName(ImageUrl,FileCache.FileEnum.IMAGE);
			File Image = new File(saveLocation_sd);
			if (Image != null && Image.exists() && Image.length() > 0) {
				saveLocation = saveLocation_sd;
			} else {
				saveLocation = getDataDataPath();
			}
			isSet = setBackground(saveLocation);
		}else {
			saveLocation = getDataDataPath();
			isSet = setBackground(saveLocation);
		}
		if (!isSet) {
			context.getWindow().setBackgroundDrawableResource(R.drawable.activity_loading_first);
		}
	}
	/**
	 * 获取Data % Data 目录下的远程启动图
	 */
	private String getDataDataPath(){
		// Returns null when the copy is missing or empty, which setBackground reports as not set.
		String Data_Data = AppSystem.getInstance().getContext().getFilesDir() +"/"+ Md5Util.getMD5Str(startImg) + ".jpg";
		File Imag = new File(Data_Data);
		if(Imag == null || !Imag.exists()||Imag.length()<=0){
			Data_Data = null;
		}
		return Data_Data;
	}
	private boolean setBackground(String saveLocation){
		boolean Flag = false;
		if (saveLocation != null) {
			HardwareInfo hardwareInfo = new HardwareInfo(context);
			// Decoded within twice the screen width and height; a null bitmap leaves the flag
			// false so the caller falls back to the bundled drawable.
			Bitmap bm = ImageFactory.getFileBitmapNoException(
					saveLocation, hardwareInfo.getScreenWidth() * 2,
					hardwareInfo.getScreenHeight() * 2, context);
			if (bm != null) {
				BitmapDrawable bmpDraw = new BitmapDrawable(bm);
				context.getWindow().setBackgroundDrawable(bmpDraw);
				Flag = true;
			}
		}
		return Flag;
	}
	/**
	 * 获得当前皮肤的styleId
	 * 
	 * @param context
	 * @return
	 */
	public int getThemeId(Context context) {

		// Indexes 1 to 5 map to the five styles; any other value gives the red style. Example:
		// index 3 gives ThemeBlue_squ, 0 gives ThemeRed_squ.
		int themeId = R.style.ThemeRed_squ;
		int themeIndex = CommonUtils.getThemeIndex(context);
		switch (themeIndex) {
		case 1:
			themeId = R.style.ThemeRed_squ;

			break;
		case 2:
			themeId = R.style.ThemeGreen_squ;

			break;
		case 3:
			themeId = R.style.ThemeBlue_squ;

			break;
		case 4:
			themeId = R.style.ThemeBlack_squ;

			break;
		case 5:
			themeId = R.style.ThemeWhite_squ;

			break;
		default:// 自定义
			themeId = R.style.ThemeRed_squ;
			break;
		}
		return themeId;
	}
	protected void setFaceStyle(short faceStyle) {
		/** 保存界面显示样式类型 */
		if (faceStyle >= 1 && faceStyle <= 5) {
			CommonUtils.saveThemeIndex(context, faceStyle);
		}
	}
	enum AppStateEnum {
		Stop, Enable, Verification, sdafdsaf
	}
}
