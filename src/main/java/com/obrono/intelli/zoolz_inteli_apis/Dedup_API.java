/*
 * Asks the server which local files already exist there by sending an XML list of files, then
 * marks each FileInfo from the reply. setHeaderParameters clears the body, stores the caller's
 * list and writes one GSFile element per file. handleSuccessResponse parses the reply and returns
 * that same list with its duplicate flags set. Reply elements are matched to files only by
 * position, so the server's order must follow the request's order.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Dedup_API extends BaseZoolzAPIs {
    Context mContext;
    /**
     * Holds the XML request text. The tag helpers append to it, and setHeaderParameters clears it
     * before each build.
     */
    String xmlBody = "";
    ArrayList<FileInfo> mfileInfoList = new ArrayList<FileInfo>();

    public Dedup_API(Context context) {
        super(context, "CheckDeDuplication", RequestManager.SendResponseBroadcast.FALSE);
        mContext = context;
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        String xmlData = serverResponse.getData().toString();
        parseData(xmlData);
        serverResponse.setData(mfileInfoList);
        return serverResponse;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse serverResponse) {
        return super.handleFailedResponse(serverResponse);
    }

    public Dedup_API setHeaderParameters(ArrayList<FileInfo> fileInfoList) {
        LinkedHashMap<String, String> rawheader = new LinkedHashMap<String, String>();
        xmlBody = "";
        // The caller's list is kept by reference, so the duplicate flags set later land on the
        // caller's FileInfo objects.
        mfileInfoList = fileInfoList;
        resetHeaders("CheckDeDuplication");
        addDefaultHeaders();
        rawheader.put("MachineGUID", mMachineInfo.getMchGUID());
        addPlainTextToBody("<?xml version='1.0' encoding='utf-8'?>");
        // The XML is built by plain string concatenation, so the tags must be opened and closed in
        // exactly this order.
        addPlainTextToBody("<ArrayOfGSFile xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'" +
                " xmlns:xsd='http://www.w3.org/2001/XMLSchema'>");
        String tag;
        for (FileInfo f : fileInfoList) {
            tag = "GSFile";
            initParentBodyTag(tag);
            // The base64 server path fills both source and destination. The file size is reused
            // for cost, compressed size and uncompressed size.
            addToBody("fileSource", f.getServerPathBase64());
            addToBody("fileDestination", f.getServerPathBase64());
            addToBody("fileHash", f.getFileGUID());
            addToBody("fileSize", String.valueOf(f.getFileSize()));
            addToBody("fileCost", String.valueOf(f.getFileSize()));
            addToBody("offset", "0");
            addToBody("fileData", "");
            addToBody("isSystemFile", "false");
            addToBody("errorCode", "0");
            addToBody("fileCompressedSize", String.valueOf(f.getFileSize()));
            addToBody("fileUnCompressedSize", String.valueOf(f.getFileSize()));
            // The last-modified time is sent as both the modification date and the creation date.
            addToBody("ModificationDate", AppUtil.sGetFileTime32TimeStamp(f.getLastDateModified()).toString());
            addToBody("CreationDate", AppUtil.sGetFileTime32TimeStamp(f.getLastDateModified()).toString());
            addToBody("FileFlags", "0");
            addToBody("IsThumbnail", "False");
            addToBody("SmallThumbHash", "");
            addToBody("LargeThumbHash", "");
            addToBody("FileAttributes", "32");
            closeBodyTag(tag);
        }
        addPlainTextToBody("</ArrayOfGSFile>");
        // The MachineGUID header, taken from mMachineInfo, is attached only after the whole body
        // has been written.
        addToHeaders(rawheader);
        setXmlBody(xmlBody);

        return this;
    }

    private void parseData(String xmlData) {
        Document doc = parserManager.parseXML(xmlData);
        if (doc != null) {
            Element root = doc.getDocumentElement();
            // The i-th child of the root is paired with the i-th entry of mfileInfoList, and the
            // text of that child's first child is its status code.
            for (int i = 0; i < root.getChildNodes().getLength(); i++) {
                Node node = root.getChildNodes().item(i);
                parseDedup(node.getFirstChild().getNodeValue(), i);
            }
        }
    }

    private void parseDedup(String nodeValue, int i) {

        try
        {
            // Status 2020 marks the file as a duplicate and any other value clears the flag.
            // Example: a reply of 0 then 2020 for two files flags only the second. An exception,
            // such as a reply with more entries than the list, is caught silently and that entry
            // is skipped.
            if (nodeValue.equals(String.valueOf(2020))) {
                // file is dup
                mfileInfoList.get(i).setDuplicateOnServer(true);
            } else {
                mfileInfoList.get(i).setDuplicateOnServer(false);
            }

        } catch (Exception e) {

        }
    }

    private void addToBody(String tag, String val) {
        xmlBody += "<" + tag + ">" + val + "</" + tag + ">";
    }

    private void initParentBodyTag(String parentTag) {
        xmlBody += "<" + parentTag + ">";
    }

    private void closeBodyTag(String parentTag) {
        xmlBody += "</" + parentTag + ">";
    }

    private void addToBodyWithDataTag(String tag, String val) {
        xmlBody += "<" + tag + ">" + "<![CDATA[" + val + "]]>" + "</" + tag + ">";
    }

    private void addPlainTextToBody(String val) {
        xmlBody += val;
    }

}
