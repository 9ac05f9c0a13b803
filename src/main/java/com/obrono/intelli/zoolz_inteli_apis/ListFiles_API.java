/*
 * Requests one page of a machine's file listing with GetFileListMobile and turns the XML reply
 * into restore objects. setHeaderParameters must run before the request, because it records the
 * parent path that parseFileNode later puts in front of each returned name. On success, parseData
 * clears and refills the list, the folder and file counters and the media index list, and sets the
 * load-more flag, so callers read results through the getters after each response. parseFileNode
 * builds one object per File element and drops entries it cannot parse or cannot give a known
 * type.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.UserExtensionsUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ListFiles_API extends BaseZoolzAPIs {

	Context mContext;
	/**
	 * Joined in front of each returned name to form its full path; an empty value means names are
	 * used as they are.
	 */
	String currentFileParentPath = "";
	public int foldersCount = 0;
	public int filesCount = 0;
	private ArrayList<G9RestoreObject> mRestoreList = new ArrayList<G9RestoreObject>();
	/**
	 * Positions in mRestoreList of the photo and video entries, rebuilt on every parse.
	 */
	private ArrayList<Integer> mediaFilesIndex = new ArrayList<Integer>();
	/**
	 * Taken from the root's IsThereMore attribute: true only when it reads "true" ignoring case,
	 * and false when it is absent or holds anything else.
	 */
	private boolean loadMore = false;

	public ListFiles_API(Context context) {
		super(context, "GetFileListMobile", RequestManager.SendResponseBroadcast.FALSE);
		mContext = context;
	}

	/**
	 * Resets the headers first, so no parameter from an earlier page carries over. With
	 * isNumberBased false, the parent goes through AppUtil.sEncBase64 and SearchType=Path is
	 * added; otherwise the parent is sent raw. index and limit pick the page.
	 */
	public ListFiles_API setHeaderParameters(String lookUpForGUIDofMachine, int index, int limit, String parent, String currentParentPath, boolean IS_FOR_COLD_STORAGE, boolean isNumberBased) {
		currentFileParentPath = currentParentPath;
		super.resetHeaders("GetFileListMobile");
		addDefaultHeaders();

		addToHeaders("MachineGUID", lookUpForGUIDofMachine);
		mRequestingForGUIDof = lookUpForGUIDofMachine;
		addToHeaders("INDEX", String.valueOf(index));
		addToHeaders("LIMIT", String.valueOf(limit));
		if (!isNumberBased) {
			addToHeaders("SearchType", "Path");
			addToHeaders("PARENT", AppUtil.sEncBase64(String.valueOf(parent)));
		} else
			addToHeaders("PARENT", String.valueOf(parent));
		addToHeaders("ShowDeleted", "true");
		addToHeaders("IS_FOR_COLD_STORAGE", String.valueOf(IS_FOR_COLD_STORAGE));
		addToHeaders("SkipAuthicateUserType", "true");

		return this;
	}

	public ArrayList<G9RestoreObject> getFileList() {
		return mRestoreList;
	}

	public ArrayList<Integer> getMediaFilesIndexList() {
		return mediaFilesIndex;
	}

	public boolean isLoadMore() {
		return loadMore;
	}
	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		parseData((String) response.getData().toString());
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}

	/**
	 * Clearing first means a reply with no File elements leaves empty results and zero counts
	 * instead of the previous page; if the XML does not parse, loadMore keeps its previous value.
	 */
	private void parseData(String responseInfo) {
		foldersCount= 0;
		filesCount = 0;
		mRestoreList.clear();
		mediaFilesIndex.clear();
		Document xmlDoc = parserManager.parseXML(responseInfo);
		if (xmlDoc != null) {
			Element documentElement = xmlDoc.getDocumentElement();
			loadMore = Boolean.parseBoolean(documentElement.getAttribute("IsThereMore"));
			NodeList fileList = documentElement.getElementsByTagName("File");
			for (int i = 0; i < fileList.getLength(); i++) {
				Element fileElement = (Element) fileList.item(i);
				parseFileNode(fileElement);
			}
		}
	}

	private void parseFileNode(Element fileElement) {
		try
		{
			// Long.valueOf throws on a missing or non-numeric Size, M_Date or Flag, and the empty
			// catch below then drops that entry without a trace.
			long fileSize = Long.valueOf(fileElement.getAttribute("Size"));
			long lastModifiedTime = Long.valueOf(fileElement.getAttribute("M_Date"));
			String fileName = fileElement.getAttribute("Name");
			long fileFlag = Long.valueOf(fileElement.getAttribute("Flag"));
			String fileKey = fileElement.getAttribute("Key");
			String fileLargeThumbnailURL = fileElement.getAttribute("Large_URL");
			String fileMedThumbnailURL = fileElement.getAttribute("Medium_URL");
			String fileVideoThumbnailURL = fileElement.getAttribute("Vid_URL");
			long lastModifiedFileTimeOnServer = AppUtil.convertFileTimeToTimeStamp(lastModifiedTime);
			// Example: parent "Docs" and name "a.jpg" give "Docs/a.jpg"; an empty parent gives
			// just "a.jpg".
			String fileFullPath = (currentFileParentPath.equals("")) ? fileName : currentFileParentPath + "/" + fileName;

			Enumeration.FileType fileType = UserExtensionsUtil.getFileType(mContext, fileName);
			// An entry with no known type, no size and no modification date is treated as a folder
			if (fileType ==  Enumeration.FileType.NotSet && fileSize == -1 & lastModifiedFileTimeOnServer == -1)
				fileType = Enumeration.FileType.FOLDER;
			G9RestoreObject restoreObject = AppUtil.generateRestoreObject(mContext, fileType, fileName, fileSize, "", fileFullPath, "", lastModifiedFileTimeOnServer, fileKey, fileLargeThumbnailURL, fileMedThumbnailURL, fileVideoThumbnailURL, -1, fileFlag, false);
			// If we haven't recognized the exact file type then do not show it in file list.
			if (AppUtil.getFileTypeByServerPath(restoreObject.getServerPath()) == Enumeration.FileType.Unknown)
				return;
			// Counting comes after the Unknown check, so entries skipped there are not counted.
			if (fileType == Enumeration.FileType.FOLDER) {
				foldersCount++;
			} else {
				filesCount++;
			}
			restoreObject.setObjectPermissions(AppUtil.getPermissionsByServerPath(fileFullPath));
			restoreObject.setIsExportedType(AppUtil.isExportedTypeByServerPath(fileFullPath));
			mRestoreList.add(restoreObject);
			if (restoreObject.getFileType() == Enumeration.FileType.Photos || restoreObject.getFileType() == Enumeration.FileType.Video)
				mediaFilesIndex.add(mRestoreList.size()-1); // remember the list positions of photos and videos
		}
		catch (Exception ex)
		{
		}
	}
}
