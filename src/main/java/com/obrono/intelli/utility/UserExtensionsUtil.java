/*
 * Decides which category a file belongs to from its extension. Extension lists per category are
 * read from DataStorage as a JSON object keyed by FileTypesCategory names; the built-in
 * AppConstants lists are used instead when nothing is stored or parsing fails. The resulting map
 * is cached in a static field, and each category list is cached again in its own static field
 * taken from that map. setUserExtensions reloads the map and clears the per-category caches so
 * later lookups see new settings. Classification lowercases the extension and checks it against
 * these lists, then against fixed extensions for contacts, messages, call logs and calendars.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.enumerations.Enumeration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

public class UserExtensionsUtil {
	/**
	 * Lazily filled per-category lists taken from sUserExtensions; null means the list is fetched
	 * from the map on next use.
	 */
	private static ArrayList<String> sImageExtensions;
	private static ArrayList<String> sVideoExtensions;
	private static ArrayList<String> sMusicExtensions;
	private static ArrayList<String> sDocumentExtensions;	
	/**
	 * Map from category name to its extension list, built by setUserExtensions and reused until
	 * that runs again.
	 */
	private static HashMap<String, ArrayList<String>> sUserExtensions;


	/**
	 * 
	 * @param context
	 * @param get_Defualt_Extensions
	 *            true will only return default Extensions
	 */
	public static HashMap<String, ArrayList<String>> getUserExtensions(
			Context context, boolean get_Defualt_Extensions) {
		// Any failure outside the inner parse, including in DataStorage, yields the defaults.
		try {
			if (get_Defualt_Extensions) {
				return GetDefaultExtensions();
			} else {
				DataStorage mDataStorage = new DataStorage(context);
				// For each category name the stored value is a string whose first and last
				// characters are dropped and whose rest is split on ", ", so "[jpg, png]" becomes
				// the list jpg, png.
				String decryptionResult = mDataStorage.sReadFileTypes();
				// A null or empty stored value falls back to the defaults.
				if(AppUtil.isNullOrEmpty(decryptionResult)){
					return GetDefaultExtensions();
				}

				HashMap<String, ArrayList<String>> extensions;
				try {
					JSONObject json = new JSONObject(decryptionResult);
					extensions = new HashMap<String, ArrayList<String>>();
					for (Enumeration.FileTypesCategory type : Enumeration.FileTypesCategory.values()) {
						// getString throws when a category key is missing, which sends the whole
						// parse to the defaults rather than leaving that one category empty.
						String temp = json.getString(type.name());
						// NOTE:remove first and last char from stored extensions
						String fixedString = temp.substring(1, temp.length() - 1);
						// A two-character value such as "[]" leaves an empty string and so an
						// empty list, not a list holding one empty string; a value shorter than
						// two characters makes substring throw and the defaults are used.
						ArrayList<String> strExt = AppUtil.isNullOrEmpty(fixedString)? new ArrayList<String>(): new ArrayList<String>(Arrays.asList(fixedString.split(", ")));
						extensions.put(type.name(), strExt); 
					}						
					if (extensions.isEmpty() || extensions.size()!= Enumeration.FileTypesCategory.values().length) {
						throw new Exception("Empty Types Array OR Not Correct");
					}

				} catch (Exception e) {
					// Any parse problem replaces the whole map with defaults, so stored and
					// default lists are never mixed in one result.
					extensions = GetDefaultExtensions();
				}					
				return extensions;				
			}
		} catch (Exception e) {
			return GetDefaultExtensions();
		}
	}


	/**
	 * get default extensions
	 */
	private static HashMap<String, ArrayList<String>> GetDefaultExtensions(){
		// Each call builds a fresh map of fresh lists copied from the AppConstants arrays, so
		// callers can change the result without touching those arrays.
		HashMap<String, ArrayList<String>> defaultExtensions = new HashMap<String, ArrayList<String>>();
		for (Enumeration.FileTypesCategory type : Enumeration.FileTypesCategory.values()) {
			defaultExtensions.put(type.name(), GetDefaultExtensionsByType(type));
		}

		return defaultExtensions;

	}

	/**
	 * get default extensions of one category
	 */
	private static ArrayList<String> GetDefaultExtensionsByType(Enumeration.FileTypesCategory type){
		ArrayList<String> typeExtensions;
		// Any category without a case here gets an empty list, so no extension matches it.
		switch (type) {
		case Photo:
			typeExtensions = new ArrayList<String>(Arrays.asList(AppConstants.PhotoTypes));
			break;
		case Video:
			typeExtensions = new ArrayList<String>(Arrays.asList(AppConstants.VideoTypes));
			break;
		case Music:
			typeExtensions = new ArrayList<String>(Arrays.asList(AppConstants.MusicTypes));
			break;
		// "Documnet" must match the enum constant name, which is also the key
		// getDocumentExtensions reads from the map.
		case Documnet:
			typeExtensions = new ArrayList<String>(Arrays.asList(AppConstants.DocTypes));
			break;            	           
		default:
			typeExtensions = new ArrayList<String>();
			break;
		}

		return typeExtensions;
	}

	/**
	 * The first call reads storage through setUserExtensions; later calls return the cached map
	 * until setUserExtensions runs again.
	 */
	public static HashMap<String, ArrayList<String>> getUserExtensions(Context context) {
		if(sUserExtensions == null){
			setUserExtensions(context);
		}
		return sUserExtensions;
	}

	public static void setUserExtensions(Context context) {
		// Clearing the category caches after replacing the map makes the next
		// getImageExtensions-style call read from the new map instead of returning the old lists.
		UserExtensionsUtil.sUserExtensions = getUserExtensions(context, false);
		sImageExtensions = null;
		sVideoExtensions = null;
		sMusicExtensions = null;
		sDocumentExtensions = null;
	}

	/**
	 * The per-category lists are cached separately from sUserExtensions; setUserExtensions clears
	 * them so they are read again.
	 */
	public static ArrayList<String> getImageExtensions(Context context) {		
		if(sImageExtensions==null){
			// The key must equal the FileTypesCategory constant name used when the map was built;
			// a key not in the map yields null.
			sImageExtensions = getUserExtensions(context).get("Photo");
		}

		return sImageExtensions;
	}


	public static ArrayList<String> getVideoExtensions(Context context) {
		if(sVideoExtensions==null){
			sVideoExtensions = getUserExtensions(context).get("Video");
		}

		return sVideoExtensions;
	}

	public static ArrayList<String> getMusicExtensions(Context context) {
		if(sMusicExtensions==null){
			sMusicExtensions = getUserExtensions(context).get("Music");
		}

		return sMusicExtensions;
	}

	public static ArrayList<String> getDocumentExtensions(Context context) {		
		if(sDocumentExtensions==null){
			sDocumentExtensions = getUserExtensions(context).get("Documnet");
		}

		return sDocumentExtensions;
	}

	public static boolean isPhoto(Context context, String fileName) {
		// FilenameUtils.getExtension returns the text after the last dot, or an empty string when
		// there is none, so "IMG.JPG" is tested as "jpg" and "README" as "".
		return getImageExtensions(context).contains(FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault()));
	}


	public static boolean isVideo(Context context, String fileName) {
		return getVideoExtensions(context).contains(FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault()));
	}

	public static boolean isMusic(Context context, String fileName) {
		return getMusicExtensions(context).contains(FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault()));
	}

	public static boolean isDocument(Context context, String fileName) {
		return getDocumentExtensions(context).contains(FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault()));
	}


	/**
	 * Contacts are recognised only by the fixed extension "contacts", independent of the stored
	 * lists.
	 */
	public static boolean isContact(Context context, String fileName){
		String extension = FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault());
		String contactsExtension = "contacts";

		return extension.equals(contactsExtension);
	}


	/**
	 * Two spellings are accepted, "messages" and "jsonmessages", compared after lowercasing.
	 */
	public static boolean isSMS(Context context, String fileName){
		String extension = FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault());
		String smsExtension = "messages";
		String smsExtension1= "jsonmessages";

		return extension.equals(smsExtension) || extension.equals(smsExtension1);
	}

	public static boolean isCalls(Context context, String fileName){
		String extension = FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault());
		String callLogExtension = "calllogs";
		String callLogExtension1 = "jsoncalllog";

		return extension.equals(callLogExtension) || extension.equals(callLogExtension1);
	}

	public static boolean isCalendars(Context context, String fileName){
		String extension = FilenameUtils.getExtension(fileName).toLowerCase(Locale.getDefault());
		String calendarExtension = "calendar";
		String calendarExtension1 = "calendars";

		return extension.equals(calendarExtension) || extension.equals(calendarExtension1);
	}

	public static Enumeration.FileType getFileType(Context context, File file) {
		return getFileType(context, file.getName());
	}

	/**
	 * Test order settles overlaps: an extension in several lists takes the first category tested
	 * (photo, music, video, document), so one in both the music and video lists is classed as
	 * Music. Names matching nothing return NotSet.
	 */
	public static Enumeration.FileType getFileType(Context context, String fileName) {
		if (isPhoto(context, fileName)) {
			return Enumeration.FileType.Photos;
		}else if (isMusic(context, fileName)) {
			return Enumeration.FileType.Music;
		} else if (isVideo(context, fileName)) {
			return Enumeration.FileType.Video;
		} else if (isDocument(context, fileName)) {
			return Enumeration.FileType.Documents;
		}  else if (isContact(context, fileName))  {
			return Enumeration.FileType.Contacts;
		} else if (isSMS(context, fileName)) {
			return Enumeration.FileType.Messages;
		} else if (isCalls(context, fileName))  {
			return Enumeration.FileType.CallLog;
		} else if (isCalendars(context, fileName))  {
			return Enumeration.FileType.Calendars;
		} else {
			return Enumeration.FileType.NotSet;
		}
	}


	/**
	 * Build the folder type path for the file (based on extension) - /1/10, /2/40, /1/50 etc..
	 */
	public static String appendFolderTypeAccordingToExtension(Context context, boolean isManageSource, String fileExtension){
		// A managed source uses base "1", otherwise "2"; for example, a "contacts" extension with
		// isManageSource false yields "/2/10".
		String base = isManageSource ? "1" : "2";


		// These fixed checks compare the extension as given, unlike the list lookups below which
		// lowercase it, so "Contacts" skips them and goes on to the list lookups.
		if(fileExtension.equals("contacts")){
			return String.format("/%1$s/%2$s", base, "10");
		}

		if(fileExtension.equals("messages") || fileExtension.equals("jsonmessages")){
			return String.format("/%1$s/%2$s", base, "30");
		}

		if(fileExtension.equals("calendar") || fileExtension.equals("calendars")){
			return String.format("/%1$s/%2$s", base, "80");
		}

		if(fileExtension.equals("calllogs") || fileExtension.equals("jsoncalllog")){
			return String.format("/%1$s/%2$s", base, "20");
		}

		// The order here is image, music, document, video, unlike getFileType. Any extension found
		// in no list, including an empty one, gets folder "40", the same as documents.
		if (UserExtensionsUtil.getImageExtensions(context).contains(fileExtension.toLowerCase())) {
			return String.format("/%1$s/%2$s", base, "50");
		} else if (UserExtensionsUtil.getMusicExtensions(context).contains(fileExtension.toLowerCase())) {
			return String.format("/%1$s/%2$s", base, "60");
		} else if (UserExtensionsUtil.getDocumentExtensions(context).contains(fileExtension.toLowerCase())) {
			return String.format("/%1$s/%2$s", base, "40");
		} else if (UserExtensionsUtil.getVideoExtensions(context).contains(fileExtension.toLowerCase())) {
			return String.format("/%1$s/%2$s", base, "70");
		} else {
			return String.format("/%1$s/%2$s", base, "40");
		}
	}	

}
