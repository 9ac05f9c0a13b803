/*
 * Reads image metadata from a file's Exif data through a single process-wide instance. setFile
 * replaces the current file and rebuilds the ExifInterface, and the width, height and orientation
 * getters then read tags from that state. Any caller that sets a file therefore changes what every
 * other holder of the instance reads. Missing tags yield 0, and orientation is reduced to a
 * clockwise degree value.
 */
package com.obrono.intelli.utility.thumbgenerating;

import android.content.Context;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;

import com.obrono.intelli.utility.G9Log;

import java.io.File;

public class G9MediaDetails {

  private static G9MediaDetails mMediaDetails;

  private Context mContext;

  private File mFile;

  private ExifInterface mExif;

  private static final int NO_ORIENTAION = -1;
  public static final int DURATION_NOT_SET = 0;
  public static final int DURATION_NOT_SUPPORTED = -99;
  private MediaMetadataRetriever mRetriever;
  private float latitude;
  private float longitude;

  private G9Log oG9Log;

  /**
   * The first context passed is kept; contexts passed on later calls are ignored.
   */
  public static G9MediaDetails getInstance(Context context) {
   if (mMediaDetails == null)
    mMediaDetails = new G9MediaDetails(context);
   return mMediaDetails;
  }

  G9MediaDetails(Context context) {
   mContext = context;
   oG9Log = G9Log.getInstance(mContext, G9MediaDetails.class);
   mRetriever = new MediaMetadataRetriever();
  }

  public void setFile(String path) {
   setFile(new File(path));
  }

  public void setFile(File file) {
   mFile = file;
   // Clearing first keeps a failed load from leaving the previous file's Exif data in place.
   mExif = null;

   try
   {
    // If this fails, mExif stays null. The getters then fall back to empty strings.
    mExif = new ExifInterface(getPath());
   }
   catch(Exception e)
   {
    oG9Log.Log( "G9MediaDetails : Error in get ExifInterface: " + getPath());
   }
   catch(StackOverflowError e)
   {
    oG9Log.Log( "G9MediaDetails : StackOverflowError in get ExifInterface: " + getPath());
   }
  }

  private String getExifTag(String name) {
	  // An empty string is returned when the tag is missing; the getters below then give 0.
	  String result = "";
	  try{
		  if(mExif.getAttribute(name) != null){
		   result = mExif.getAttribute(name);
		  }
	  } catch (NullPointerException e){
		  oG9Log.Log("Exif Tag: "+name+":: Returned null");
	  }
   return result;
  }

  public int getWidthImage() {
   String widthTag = getExifTag(ExifInterface.TAG_IMAGE_WIDTH);
   return widthTag.isEmpty() ? 0 : Integer.valueOf(widthTag);
  }

  public int getHeightImage() {
   String heightTag = getExifTag(ExifInterface.TAG_IMAGE_LENGTH);
   return heightTag.isEmpty() ? 0 : Integer.valueOf(heightTag);
  }

  public int getOrientation() {
   String orientationTag = getExifTag(ExifInterface.TAG_ORIENTATION);
   // Only the three pure rotation codes map to degrees. For example, ORIENTATION_ROTATE_90 gives
   // 90, while mirrored or transposed codes such as ORIENTATION_FLIP_HORIZONTAL give 0.
   int exiforientation = orientationTag.isEmpty() ? ExifInterface.ORIENTATION_UNDEFINED : Integer.valueOf(orientationTag);

   switch (exiforientation) {
   case ExifInterface.ORIENTATION_ROTATE_90:
    return 90;
   case ExifInterface.ORIENTATION_ROTATE_180:
    return 180;
   case ExifInterface.ORIENTATION_ROTATE_270:
    return 270;
   default:
    // No rotation info
    return 0;
   }
  }

  public String getPath() {
    // Throws NullPointerException if called before setFile, because mFile is still null.
    return mFile.getAbsolutePath();
  }
}
