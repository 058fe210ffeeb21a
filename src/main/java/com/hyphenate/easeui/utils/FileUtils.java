/*
 * Saves bitmaps as JPEG files in a "temp" folder under external storage when it is mounted,
 * otherwise under the app cache directory. getFirstFile creates that folder and an empty file on
 * demand, and save2local writes the compressed image into it. The cache fallback uses
 * mDataRootPath, which only the constructor sets, so an instance must be created before the static
 * methods are used without external storage.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	// 图片目录的文件夹名称
	private static final String FOLDER_NAME = "/temp";
	// SD卡目录
	private static String mSdRootPath = Environment.getExternalStorageDirectory().getPath();
	private static String mDataRootPath = null;

	/**
	 * Writes a static field, so the newest Context passed in decides the cache path for every
	 * later caller.
	 */
	public FileUtils(Context context) {
		mDataRootPath = context.getCacheDir().getPath();
	}

	/**
	 * 获取图片目录
	 * <p/>
	 * SD卡已挂载时为SD卡根目录/temp，否则为缓存目录/temp。
	 *
	 * @return 返回类型为字符串
	 */
	public static String getStorageDirectory() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? mSdRootPath + FOLDER_NAME : mDataRootPath + FOLDER_NAME;
	}

	public static File getFirstFile(String fileName) throws IOException {
		File file;
		String filePath = getStorageDirectory();
		File dir = new File(filePath);
		if (!dir.exists()) // 判断文件是否存在
		{
			dir.mkdirs(); // 创建文件夹
		}
		file = new File(filePath + File.separator + fileName);
		// createNewFile leaves an existing file alone, so the same File is returned either way and
		// later writes overwrite it.
		file.createNewFile();// 创建文件
		return file;
	}

	/**
	 * 判断文件存不存在，不存在就创建。
	 */
	public void makeDirs() {
		String filePath = getStorageDirectory();
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 保存图片至本地
	 */
    public static File save2local(Bitmap bm) throws IOException {
		if (bm == null) {
			return null;
		}

		// Names the file by the current time in milliseconds, so two saves in the same millisecond
		// write to one file.
		File file = getFirstFile(System.currentTimeMillis() + ".jpg");

		FileOutputStream out = new FileOutputStream(file);
		try {
			// Quality 80 on the 0–100 JPEG scale; the stream is closed even if compress or flush
			// throws.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			out.close();
		}

		return file;
	}

}
