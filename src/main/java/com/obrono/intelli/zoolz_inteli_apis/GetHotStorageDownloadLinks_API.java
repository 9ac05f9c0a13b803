/*
 * Builds an XML request for download links to named files in a vault and turns the reply into
 * restore objects. setHeaderParameters clears earlier results and the body, rebuilds the headers,
 * then writes a Root/Settings document by string concatenation; the helper calls must open and
 * close tags in matching order. useHash, set through usingFileHashes before building, chooses
 * IsHash='1' or '0' on the Files element. On success each File element in the response becomes a
 * G9RestoreObject in mRestoreList, and its O_Size is added to totalFileSize.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;
import android.util.Log;

import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.UserExtensionsUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetHotStorageDownloadLinks_API extends BaseZoolzAPIs {

	/**
	 * Set to zero only at construction, so the sum carries over across requests made on the same
	 * instance.
	 */
	public long totalFileSize = 0;
	/**
	 * Null until the first setHeaderParameters call, which replaces it with a new empty list.
	 */
	ArrayList<G9RestoreObject> mRestoreList;
	String mXmlBody = "";
	String GUID;
	/**
	 * True from the constructor onward. It is read only while the body is being built.
	 */
	boolean useHash;
	Context mContext;


	public GetHotStorageDownloadLinks_API(Context context) {
		super(context, "Download", RequestManager.SendResponseBroadcast.TRUE);
		GUID = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		useHash = true;
		this.mContext = context;
	}

	public GetHotStorageDownloadLinks_API setHeaderParameters(String vaultGUID, int index, long limit, ArrayList<String> filenames){
		// Passing -1 means no V_Number element is written, so the request has no version number.
		return setHeaderParameters(vaultGUID, index, limit, filenames, -1);
	}

	/**
	 *
	 * @param vaultGUID
	 * @param index
	 * @param limit
	 * @param filename
	 * @param versionNumber can be -1 , if user wants to download latest version of a file or folder
	 * @return
	 */
	public GetHotStorageDownloadLinks_API setHeaderParameters(String vaultGUID, int index, long limit, String filename, int versionNumber){
		ArrayList<String> filenames = new ArrayList<>();
		filenames.add(filename);
		return setHeaderParameters(vaultGUID, index, limit, filenames, versionNumber);
	}
	/**
	 *
	 * @param vaultGUID
	 * @param index
	 * @param limit
	 * @param filenames
	 * @param versionNumber can be -1 , if user wants to download latest version of a file or folder
	 * @return
	 */
	public GetHotStorageDownloadLinks_API setHeaderParameters(String vaultGUID, int index, long limit, ArrayList<String> filenames, int versionNumber){
		// Starting fresh here keeps the results and body of a previous request out of this one.
		mRestoreList = new ArrayList<>();
		mXmlBody = "";
		resetHeaders("Download");
		addDefaultHeaders();

		addToHeaders("MachineGUID", vaultGUID);
		addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("IsNewStructure", "true");

		// With index 0, limit 100 and one name, the result reads
		// <Root><Settings><Action>Download</Action><GUID><![CDATA[…]]></GUID>… <Files
		// IsHash='1'><File><![CDATA[name]]></File></Files></Settings></Root>.
		initParentBodyTag("Root");
		initParentBodyTag("Settings");
		addToBody("Action", "Download");
		addToBodyWithDataTag("GUID", vaultGUID);
		addToBodyWithDataTag("Index", String.valueOf(index));
		addToBodyWithDataTag("Limit", String.valueOf(limit));
		// -1 is the marker for "no specific version", and in that case the element is left out.
		if (versionNumber != -1) {
			addToBodyWithDataTag("V_Number", String.valueOf(versionNumber));
		}
		addToBodyWithDataTag("MarkerID", "0");
		if (useHash) {
			// The attribute is part of the opening tag string, which is why closeBodyTag("Files")
			// can close the element by name alone.
			initParentBodyTag("Files IsHash='1'");
			for (String name : filenames) {
				addToBodyWithDataTag("File", name);
			}
			closeBodyTag("Files");
		}
		else{
			initParentBodyTag("Files IsHash='0'");
			for (String path : filenames) {
				addToBodyWithDataTag("File", path);
			}
			closeBodyTag("Files");
		}

		closeBodyTag("Settings");
		closeBodyTag("Root");

		setXmlBody(mXmlBody);
		return this;
	}

	/**
	 * we can specify if we want to use filehashes or filepaths as input
	 * @param flag
	 */
	public void usingFileHashes(boolean flag){
		// Takes effect only on the next setHeaderParameters call. A body that has already been
		// built keeps its IsHash value.
		useHash = flag;
	}

	public ArrayList<G9RestoreObject> getFileList() {
		return mRestoreList;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// Parsing fills mRestoreList before the response is returned, so getFileList is ready by
		// the time the caller gets it.
		parseData(response.getData().toString());
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {		
		return super.handleFailedResponse(response);
	}

	protected void parseData(String xml){
		Document doc = parserManager.parseXML(xml);
		// If the parse yields null, the list is left as it was. Otherwise every File element under
		// the root, at any depth, is read in document order.
		if ( doc != null ){
			Element docElement = doc.getDocumentElement();
			NodeList fileList = docElement.getElementsByTagName("File");
			for(int i=0; i<fileList.getLength(); i++) {
				parseFilesNode((Element) fileList.item(i));
			}
		}
	}

	protected void parseFilesNode(Element e){
		try {
			// getAttribute returns an empty string when the attribute is missing, and Long.valueOf
			// throws on that. The whole entry is then skipped by the catch, and nothing is added
			// to the list or the size total.
			long size = Long.valueOf(e.getAttribute("O_Size"));
			long date = Long.valueOf(e.getAttribute("M_date"));
			String path = e.getAttribute("Path");
			String filename = AppUtil.getFileName(path);
			long version =  Long.valueOf(e.getAttribute("Flag"));
			String uploadLink = e.getAttribute("URL");
			long timestamp = AppUtil.convertFileTimeToTimeStamp(date);

			Enumeration.FileType type = UserExtensionsUtil.getFileType(mContext, filename);
			// a size of -1 marks a folder
			if (size == -1){
				type = Enumeration.FileType.FOLDER;
			}

			G9RestoreObject restoreObject = AppUtil.generateRestoreObject(mContext, type, filename, size, "", path, uploadLink, timestamp, "", "", "","", -1, version, false);
			mRestoreList.add(restoreObject);

            totalFileSize += size;
		}catch (Exception exc) {
			Log.d("GetLinksParserException", exc.getMessage());
		}
	}

	protected void addToBody(String tag, String data){
		// The data is written raw, with no CDATA and no escaping. Here it is used only for the
		// fixed Action value.
		mXmlBody += "<" + tag + ">" + data + "</" + tag + ">";
	}

	protected void initParentBodyTag(String tag){
		mXmlBody += "<" + tag + ">";
	}

	protected void closeBodyTag(String tag){
		mXmlBody += "</" + tag + ">";
	}

	protected void addToBodyWithDataTag(String tag, String data){
		// split any "]]>" so the value cannot end the CDATA section early
		String safeData = String.valueOf(data).replace("]]>", "]]]]><![CDATA[>");
		mXmlBody += "<" + tag + ">" + "<![CDATA[" + safeData + "]]>" + "</" + tag + ">";
	}
}
