/*
 * Produces thumbnail-sized bitmaps from a local image file. setImagePath must run first: it loads
 * the file's Exif width, height and rotation through the shared G9MediaDetails instance and stores
 * the file URI. decodeBitmap(int, int) then picks a power-of-two sample size from those Exif sizes
 * and decodes the file through the content resolver. It passes the result to decodeBitmap(Bitmap,
 * int, int), which scales the bitmap so it covers the required box and applies the Exif rotation.
 */
package com.obrono.intelli.utility.thumbgenerating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.obrono.intelli.utility.G9Log;

import java.io.File;
import java.io.InputStream;

public class BitmapDecoder {

	private G9Log mLog;

	private G9MediaDetails mMediaDetails;

	private Uri mImageUri;

	private int mOrientationImage;
	private int mWidthImage;
	private int mHeightImage;

	private Context mContext;

	public BitmapDecoder(Context context) {
		this.mContext = context;
		mLog = G9Log.getInstance(context, BitmapDecoder.class);
		mMediaDetails = G9MediaDetails.getInstance(mContext);
	}

	/**
	 * Set local path of image file and get original size and orientation of image.
	 */
	public void setImagePath(String path) {
		File file = new File(path);
		mMediaDetails.setFile(file);
		// Missing Exif tags come back as 0 here, which later leaves the sample size at 1.
		mWidthImage = mMediaDetails.getWidthImage();
		mHeightImage = mMediaDetails.getHeightImage();
		mOrientationImage = mMediaDetails.getOrientation();
		// The file scheme lets ContentResolver.openInputStream read the path directly.
		mImageUri = Uri.parse("file://" + path);
	}

	/*
	 * Scale and rotate a decoded bitmap to fit the required size.
	 */
	public Bitmap decodeBitmap(Bitmap bitmap, int requiredWidth, int requiredHeight) {

		Bitmap resized = bitmap;
		try {
			// When both sides are smaller than required there is no scaling, only rotation. If
			// just one side is smaller, the else branch runs and may enlarge: 100x500 into 200x200
			// gives ratio 0.5 and 200x1000.
			if (bitmap.getWidth() < requiredWidth && bitmap.getHeight() < requiredHeight) {
				if (mOrientationImage != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(mOrientationImage);
					resized = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(), matrix, true);
				}
			} else {
				// The smaller ratio puts the relatively shorter side exactly on its target, so the
				// result covers the box. For example, 500x375 into 200x200 gives ratio min(2.5,
				// 1.875) = 1.875 and a size of 266x200.
				double ratio = Math.min(bitmap.getWidth() / (requiredWidth * 1.0), bitmap.getHeight() / (requiredHeight * 1.0));

				int width = (int) (bitmap.getWidth() / ratio);
				int height = (int) (bitmap.getHeight() / ratio);

				if (mOrientationImage != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(mOrientationImage);
					Bitmap scaled = Bitmap.createScaledBitmap(resized, width, height, true);
					Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, width, height, matrix, true);
					// Both the intermediate bitmap and the input bitmap are released here, so
					// after a rotation callers must not use the bitmap they passed in.
					scaled.recycle();
					bitmap.recycle();
					resized = rotated;
				} else {
					resized = Bitmap.createScaledBitmap(resized, width, height, true);
				}
			}
		} catch (Exception e1) {
			// On failure resized still holds the input bitmap and that is returned; a null input
			// fails at getWidth, so null comes back.
			mLog.Log("BitmapDecoder :: decodeBitmap :: " + e1.getMessage());
		} catch (OutOfMemoryError e) {
			mLog.Log("BitmapDecoder :: decodeBitmap :: " + e.getMessage());
		}

		return resized;
	}

	private BitmapFactory.Options getBitmapOptions(int range, int rangeHight) {
		// keep doubling the sample size while the halved image
		// still has both sides at or above the required size
		int pow2 = 1;
		// Example: Exif 4000x3000 with 200x200 required doubles up to 8, because the next halving
		// gives 250x187 and 187 is below 200; BitmapFactory then decodes about 500x375.
		while (mWidthImage / pow2 / 2 >= range && mHeightImage / pow2 / 2 >= rangeHight)
			pow2 = pow2 * 2;

		new BitmapFactory.Options();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
		// ARGB_8888.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inSampleSize = pow2;

		return opts;
	}

	/*
	 * Decode the image file with sampling, then scale and rotate it.
	 */
	public Bitmap decodeBitmap(int requiredWidth, int requiredHeight) {

		Bitmap resized = null;
		try {
			BitmapFactory.Options options = getBitmapOptions(requiredWidth, requiredHeight);
			InputStream inputStream = mContext.getContentResolver().openInputStream(mImageUri);
			// The stream is closed before post-processing, whether or not decoding succeeded.
			try {
				resized = BitmapFactory.decodeStream(inputStream, null, options);
			} finally {
				if (inputStream != null)
					inputStream.close();
			}
			resized = decodeBitmap(resized, requiredWidth, requiredHeight);
		} catch (Exception e) {
			// Errors inside the inner decodeBitmap are handled there; these catches cover opening
			// and decoding the file, and in those cases null is returned.
			mLog.Log("BitmapDecoder :: decodeBitmap :: " + e.getMessage());
		} catch (OutOfMemoryError e) {
			mLog.Log("BitmapDecoder :: OutOfMemoryError :: decodeBitmap :: " + e.getMessage());
		}

		return resized;
	}

}
