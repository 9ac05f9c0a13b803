/*
 * Fetches one page of a file's version list and turns each returned File element into a restore
 * object. setHeaderParameters selects the machine, the page through INDEX and LIMIT, and the file
 * by its path hash. On success, parseData resets the folder count, file count and list, then
 * parses each node; a node whose attributes fail to parse is skipped. getFileList and the public
 * counters therefore reflect only the latest response.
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

public class ListFilesVersions_API extends BaseZoolzAPIs {

	public int foldersCount = 0;
	public int filesCount = 0;

	private ArrayList<G9RestoreObject> mRestoreList;
	Context mContext;
	public ListFilesVersions_API(Context context) {
		super(context, "GetFileVersionListMobile", RequestManager.SendResponseBroadcast.FALSE);
		mRestoreList = new ArrayList<G9RestoreObject>();
		mContext=context;
	}

	/**
	 * Lets a subclass reuse this parsing under a different request name.
	 */
	protected ListFilesVersions_API(Context context, String nsLookUpTable) {
		super(context, nsLookUpTable, RequestManager.SendResponseBroadcast.FALSE);
		mRestoreList = new ArrayList<G9RestoreObject>();
		mContext=context;
	}

	public ListFilesVersions_API setHeaderParameters(String deviceGUID, int index, int limit, String filePathHash, boolean showDeleted){
		resetHeaders("GetFileVersionListMobile");
		addDefaultHeaders();
		addToHeaders("MachineGUID", deviceGUID);
		addToHeaders("INDEX", String.valueOf(index));
		addToHeaders("LIMIT", String.valueOf(limit));
		addToHeaders("FilePathHash", String.valueOf(filePathHash));
		// ShowDeleted is always sent as "true"; the showDeleted argument fills IS_FOR_COLD_STORAGE
		// instead.
		addToHeaders("ShowDeleted", "true");
		addToHeaders("IS_FOR_COLD_STORAGE", String.valueOf(showDeleted));
		addToHeaders("SkipAuthicateUserType", "true");
		return this;
	}
	public ArrayList<G9RestoreObject> getFileList(){
		return mRestoreList;
	}
	
	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		parseData(response.getData().toString());
		return response;
	}
	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
	
	

	private void parseData(String data) {
		// Counters and list are reset before parsing, so a reply that does not parse as XML leaves
		// them empty rather than holding the previous page.
		foldersCount = 0;
		filesCount = 0;
		mRestoreList.clear();

		Document doc = parserManager.parseXML(data); 
	
		if (doc != null){
			Element rootElement = doc.getDocumentElement();
			NodeList filesList = rootElement.getElementsByTagName("File");
			for(int i=0; i< filesList.getLength(); i++){
				Element fileNode = (Element) filesList.item(i);
				parseFileNode(fileNode);
			}
		}
	}

	private void parseFileNode(Element fileNode) {
		try {
			// A missing or non-numeric Size, M_Date, Flag or VersionNumber attribute throws here,
			// and the catch below drops the whole node without counting it.
			long attSize = Long.valueOf(fileNode.getAttribute("Size"));
			long attModifiedDate = Long.valueOf(fileNode.getAttribute("M_Date"));
			String attName = fileNode.getAttribute("Name");
			int isDeleted=Integer.valueOf(fileNode.getAttribute("Flag"));
			String key=fileNode.getAttribute("Key");
			String mainURL=fileNode.getAttribute("Large_URL");
			String smallURL=fileNode.getAttribute("Medium_URL");
			int versionNumber=Integer.valueOf(fileNode.getAttribute("VersionNumber"));
			long timestampModifiedDate = AppUtil.convertFileTimeToTimeStamp(attModifiedDate);
			String fileName = AppUtil.getFileName(attName);

			Enumeration.FileType fileType = UserExtensionsUtil.getFileType(mContext,fileName);
			if(fileType == Enumeration.FileType.NotSet)
			{
				// A name with no recognised file type is treated as a folder only when both the
				// size and the converted timestamp are -1; otherwise it stays NotSet and is
				// counted as a file.
				if(attSize == -1 & timestampModifiedDate == -1)
					fileType=Enumeration.FileType.FOLDER;
			}

			G9RestoreObject restoreObject = AppUtil.generateRestoreObject(mContext,fileType, fileName, attSize, "", attName, "",
					timestampModifiedDate, key, mainURL, smallURL, versionNumber, isDeleted, false);

			if(fileType == Enumeration.FileType.FOLDER)
				foldersCount += 1;
			else
				filesCount += 1;

			restoreObject.setObjectPermissions(AppUtil.getPermissionsByServerPath(attName));
			restoreObject.setIsExportedType(AppUtil.isExportedTypeByServerPath(attName));

			// Entries keep the order of the File elements in the reply.
			mRestoreList.add(restoreObject);
		} catch(Exception e){

		}

	}
}
