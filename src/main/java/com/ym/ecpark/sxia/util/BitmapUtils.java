/*
 * Decodes image files into Bitmaps, optionally downsampled to roughly the screen size, and saves a
 * Bitmap as a JPEG file. decodeScaledBitmap reads only the image bounds, picks a power-of-two
 * sample size with calculateInSampleSize, and then decodes with decodeBitmapWithSampleSize. Decode
 * failures, including out-of-memory errors, are printed or ignored and give null.
 */
package com.ym.ecpark.sxia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能说明：Bitmap工具类
 */
public class BitmapUtils {

	public static Bitmap decodeScaledBitmap(Context _context, String _filePath) {

		BitmapFactory.Options options = null;
		Bitmap bitmap = null;
		try {
			options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels. Its
			// return value is null and is ignored.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(_filePath, options);
			//decodeScaledBitmap compress the image according to the screen size
			int scaleWidth = SystemUtils.getScreenWidth(_context);
			int scaleHeight = SystemUtils.getScreenHeight(_context);
			// 计算inSampleSize
			int inSampleSize = calculateInSampleSize(options, scaleWidth, scaleHeight);
			bitmap = decodeBitmapWithSampleSize(_filePath, inSampleSize);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Doubles the sample size while half of each dimension, divided by it, still reaches the
	 * requested size. Example: a 4000x3000 image with request 1000x750 gives halves 2000 and 1500.
	 * The size goes from 1 to 2 to 4, then stops because 1500/4 is below 750, so the image decodes
	 * at 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = height / 2;
            int widthRatio = width / 2;
            while ((heightRatio/inSampleSize) >= reqHeight
                    && (widthRatio/inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
		return inSampleSize;
	}

	public static Bitmap decodeBitmapWithSampleSize(String _filePath, int _sampleSize) {// 缩小原始bitmap的宽高压缩
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with
		// ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = false;
		options.inSampleSize = _sampleSize;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(_filePath, options);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap decodeBitmapFile(String _filePath) {
		if (TextUtils.isEmpty(_filePath)) {
			return null;
		}
		if (!FileUtils.exists(_filePath)) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(_filePath);
		} catch (Throwable e) {
		}
		return bitmap;
	}

	/**
	 * quality is the JPEG quality passed to compress, from 0 to 100. A null or recycled bitmap, or
	 * an empty dir or filename, returns false without touching the file system.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String dir, String filename, int quality) {
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(filename)) {
			return false;
		}
		FileOutputStream outputStream = null;
		try {
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File file = new File(dirFile, filename);
			outputStream = new FileOutputStream(file);
			// Returns compress's result before finally runs, so errors from flush or close are
			// printed but do not change the result.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
				} catch (IOException ignore) {
					ignore.printStackTrace();
				}
				try {
					outputStream.close();
				} catch (IOException ignore) {
					ignore.printStackTrace();
				}
			}
		}
		return false;
	}
}
