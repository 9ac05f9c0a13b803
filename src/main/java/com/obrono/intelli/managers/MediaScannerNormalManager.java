/*
 * Queries the device MediaStore for the photos, videos, music and documents the caller selected,
 * and reports every file with a non-zero size to a ScannerStatus. calculateMediaInfo walks the
 * selected types in a fixed order: photos, video, music, documents. Each scanFiles call brackets
 * its cursor walk with BEING_SCANNED and SCAN_FINISHED status updates. Every query shares one
 * selection, built from the media type, an exclusion of the app's own folder, the MIME types of
 * the user's extensions and an optional DCIM path filter. setIsDCIMObly must be called before
 * calculateMediaInfo for the photo and video DCIM limits to apply.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ScannerStatus;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.ScannerType;
import com.obrono.intelli.enumerations.Enumeration.UploadObjectStatus;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.MimiTypeUtil;
import com.obrono.intelli.utility.SQLUtil;
import com.obrono.intelli.utility.UserExtensionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MediaScannerNormalManager {

	private boolean						isScannerStopped				= false;
	private Context						mContext						= null;

	long								mSize							= 0;
	int									mCount							= 0;
	private boolean						isPhotosDCIMOnly				= false;
	private boolean						isVideosDCIMOnly				= false;

	private ScannerStatus				mScannerStatus					= null;
	private Set<FileType>				mSelectedTypes					= null;
	G9Log								mG9Log							= null;

	public MediaScannerNormalManager(Context _context, ScannerStatus scannerStatus, Set<FileType> selectedTypes) {
		mContext = _context;
		mScannerStatus = scannerStatus;
		mSelectedTypes = selectedTypes;
		mG9Log = G9Log.getInstance(_context, getClass());
	}

	public void setIsDCIMObly(boolean isPhotos, boolean isVideos) {
		this.isPhotosDCIMOnly = isPhotos;
		this.isVideosDCIMOnly = isVideos;
	}

	public void stopScanner() {
		mG9Log.Log("--0Normal Scanner", " Stop Request Received");
		isScannerStopped = true;
	}

	public void calculateMediaInfo() {
		try {
			// The stop flag is checked before each type, not inside scanFiles. A stop request
			// therefore lets the type being scanned run to its end and skips only the types after
			// it.
			if (mSelectedTypes.contains(FileType.Photos) && !((isScannerStopped))) {
				scanFiles(FileType.Photos, isPhotosDCIMOnly);
			}
			if (mSelectedTypes.contains(FileType.Video) && !((isScannerStopped))) {
				scanFiles(FileType.Video, isVideosDCIMOnly);
			}
			if (mSelectedTypes.contains(FileType.Music) && !((isScannerStopped))) {
				scanFiles(FileType.Music);
			}

			if (mSelectedTypes.contains(FileType.Documents) && !((isScannerStopped))) {
				scanFiles(FileType.Documents);
			}
		} finally {

			// This sits in finally so that the MEDIA scanner is reported finished even when a call
			// above throws or the scan was stopped early.
			mScannerStatus.onScannerFinished(ScannerType.MEDIA);
		}

	}

	private void scanFiles(FileType mediaType) {
		scanFiles(mediaType, false);
	}

	private void scanFiles(FileType mediaType, boolean isDCIM) {
		try {

			mScannerStatus.onUpdateFolderTypeStatus(mediaType, UploadObjectStatus.BEING_SCANNED);

			Cursor cursor = query(mediaType, isDCIM);
			// A null cursor, or one with no rows, skips straight to SCAN_FINISHED, so an empty
			// category still gets both status updates.
			if (cursor != null && cursor.moveToFirst()) {

				do {

					String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

					long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));

					long modifiedDate = cursor.getLong(cursor
							.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));

					// Rows of size 0 are not reported. Every other row counts as one file of its
					// own size, so the status side builds up the count and the bytes one file at a
					// time.
					if (size != 0) {

						mScannerStatus.onScannerUpdate(mediaType, 1, size, path);

					}

				} while (cursor.moveToNext());

				cursor.close();
			}

		} catch (Exception e) {
			// Any failure during the query or the walk is printed and swallowed, and the type is
			// still marked SCAN_FINISHED below.
			e.printStackTrace();
		}

		mScannerStatus.onUpdateFolderTypeStatus(mediaType, UploadObjectStatus.SCAN_FINISHED);
	}

	@SuppressWarnings("unused")
	private int getCount(FileType mediaType) {
		return getCount(mediaType, false);
	}

	/**
	 * The count comes from a count() projection. The aggregate query yields one row whose column 0
	 * holds the number, and 0 is returned for an empty cursor or any exception.
	 */
	private int getCount(FileType mediaType, boolean isDCIM) {
		try {
			Cursor cursor = query(mediaType, isDCIM, true, false);
			if (AppUtil.isCursorEmpty(cursor))
				return 0;
			return cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@SuppressWarnings("unused")
	private Long getSize(FileType mediaType) {
		return getSize(mediaType, false);
	}

	/**
	 * The total comes from a sum(size) projection read from column 0 of the single result row. It
	 * is 0 when the cursor is empty or the query throws.
	 */
	private Long getSize(FileType mediaType, boolean isDCIM) {
		try {
			Cursor cursor = query(mediaType, isDCIM, false, true);
			if (AppUtil.isCursorEmpty(cursor))
				return 0l;
			return cursor.getLong(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0l;
	}

	@SuppressWarnings("unused")
	private Cursor query(FileType mediaType) {
		return query(mediaType, false);
	}

	private Cursor query(FileType mediaType, boolean isDCIM) {
		return query(mediaType, isDCIM, false, false);
	}

	/**
	 * The selection and its arguments are built in step. The first placeholder takes the numeric
	 * media type, the second the folder exclusion pattern, and the third, added only for DCIM, the
	 * %DCIM% pattern. Adding a clause without its argument in the same position would shift every
	 * later binding.
	 */
	private Cursor query(FileType mediaType, boolean isDCIM, boolean returnCount, boolean returnSize) {
		Uri contentUri = MediaStore.Files.getContentUri("external");
		int mType = getMediaType(mediaType);
		List<String> types = new ArrayList<>();
		ArrayList<String> extensions = getMediaExtensions(mediaType);

		String[] projection = getProjection(returnCount, returnSize);

		// MIME types come from the extensions the user configured for this type. A row whose MIME
		// type is not in that set is left out even if its media type matches.
		String IN_where_clause = MediaStore.MediaColumns.MIME_TYPE
				+ SQLUtil.getINStatement(MimiTypeUtil.getMimiTypes(extensions));

		// files inside the app's own folder are excluded
		String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.DATA
				+ " NOT LIKE ? " + " AND " + IN_where_clause;

		if (isDCIM) {
			selection += " AND " + MediaStore.Files.FileColumns.DATA + " LIKE ? ";

		}

		types.add(String.valueOf(mType));

		// Wrapping the folder name in % makes NOT LIKE drop any path that contains the name
		// anywhere, not just as a prefix.
		String filterPhotosCriterion = "%" + mContext.getString(R.string.zoolz_folder_name) + "%";

		types.add(filterPhotosCriterion);

		if (isDCIM) {
			// DCIM is also matched as a substring, so a path such as .../DCIM/Camera/a.jpg passes.
			types.add("%DCIM%");
		}

		return mContext.getContentResolver().query(contentUri, projection, selection,
				types.toArray(new String[types.size()]), null);
	}

	/**
	 * returnCount wins over returnSize when both are set. With neither set, rows carry the path,
	 * size and modification time, and scanFiles reads these by column name.
	 */
	private String[] getProjection(boolean returnCount, boolean returnSize) {

		String[] projectionCols = { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
				MediaStore.MediaColumns.DATE_MODIFIED };

		String[] projectionColumnsCount = { "count(" + MediaStore.MediaColumns._ID + ")" };

		String[] projectionColumnsSize = { "sum(" + MediaStore.MediaColumns.SIZE + ")" };

		if (returnCount) {
			return projectionColumnsCount;
		} else if (returnSize) {
			return projectionColumnsSize;
		} else {
			return projectionCols;
		}

	}

	private int getMediaType(FileType mediaType) {
		int type = 0;
		switch (mediaType) {
		case Photos:
			type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
			break;
		case Video:
			type = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
			break;
		case Music:
			type = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
			break;
		case Documents:
			// Documents use media type 0, the MediaStore value for files it does not classify as
			// media. The MIME filter then narrows those rows to document types.
			type = 0;
			break;
		}
		return ((type));
	}

	private ArrayList<String> getMediaExtensions(FileType mediaType) {
		ArrayList<String> extensions = null;
		switch (mediaType) {
		case Photos:
			extensions = UserExtensionsUtil.getImageExtensions(mContext);
			break;
		case Video:
			extensions = UserExtensionsUtil.getVideoExtensions(mContext);
			break;
		case Music:
			extensions = UserExtensionsUtil.getMusicExtensions(mContext);
			break;
		case Documents:
			extensions = UserExtensionsUtil.getDocumentExtensions(mContext);
			break;

		// Any other FileType gets an empty extension list, so the MIME filter is built from no
		// types.
		default:
			extensions = new ArrayList<String>();
			break;
		}

		return extensions;
	}

}
