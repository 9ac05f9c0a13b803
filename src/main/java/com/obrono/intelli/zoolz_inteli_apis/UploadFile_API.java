/*
 * Builds the POST request that uploads one chunk of a file. The constructor fixes the action name,
 * the POST method and a long timeout. Before each chunk is sent, the caller calls
 * setHeaderParameters to rebuild the header set and setUploadEntity to attach the chunk bytes. OCR
 * headers are added only when a resource switch, a user preference and the file's type and flags
 * all allow it. A successful response is passed back unchanged, a failed one goes to the base
 * class, and cancelRequest stops pending requests.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.UploadChunkBytesEntity;

import java.util.LinkedHashMap;
import java.util.Locale;

public class UploadFile_API extends BaseZoolzAPIs {

    /**
     * Kept so setHeaderParameters can read the OCR resource switch and the photo text search
     * preference.
     */
    Context mContext;

    public UploadFile_API(Context context){
        super(context, "PutChunkedFile", RequestManager.SendResponseBroadcast.FALSE);
        mContext = context;
        apiRequestType = RequestTypes.POST;
        RequestTimeout = 1800000; // 30 minutes
    }

    /**
     * Returns this so calls can be chained. file_offSet and file_size are sent as given. dateTime
     * is converted once per header, so the creation and modification dates always match.
     */
    public UploadFile_API setHeaderParameters(String file_offSet, long dateTime, String fileFlags, String hash, String file_name, String file_size, boolean isLastChunk, boolean isSearchable, boolean isTopFile, Enumeration.FileType fileType, long imageFlags) {
        // Each call starts from a reset and the default headers, then adds this call's entries
        // through addToHeaders at the end.
        resetHeaders("PutChunkedFile");

        // LinkedHashMap keeps the entries in the order they are put below.
        LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
        addDefaultHeaders();

        // add OCR Parameters
        if ( mContext.getResources().getBoolean(R.bool.enable_OCR) && SharedPrefUtil.isEnablePhotoTextSearch(mContext) ) {
            // check for Image Files
            // checking if has OCR Flag
            if(fileType == Enumeration.FileType.Photos && (imageFlags & 1L) == 1L) {
                // Reached only when the OCR switch and preference are both on, the file is a photo
                // and the lowest bit of imageFlags is set. For example, imageFlags 5 (binary 101)
                // qualifies while 4 (binary 100) does not. fileFlags must then be a decimal long,
                // or parsing throws.
                fileFlags = addOCRFlag(fileFlags);
                headers.put("OCRLanguage", getLanguage());
                headers.put("OCRPageCount", "0");
            }
        }

        headers.put("chunkOffset", file_offSet);
        headers.put("ChunkSize", "8388608");
        headers.put("ModificationDate", AppUtil.sGetFileTime32TimeStamp(dateTime).toString());
        headers.put("CreationDate", AppUtil.sGetFileTime32TimeStamp(dateTime).toString());
        headers.put("FileAttributes", "0");
        headers.put("fileCompressedSize", file_size);    // TODO calculate compressed file size
        headers.put("fileCost", file_size);              // TODO calculate file cost
        headers.put("FileFlags", fileFlags);
        headers.put("fileGUID", "");
        headers.put("FileHash", hash);
        headers.put("fileName", file_name);
        headers.put("fileSize", file_size);
        headers.put("fileUnCompressedSize", file_size);
        headers.put("isAbort", "false");
        // The caller decides which chunk is last. The value is sent as "true" or "false".
        headers.put("isLast", String.valueOf(isLastChunk));
        headers.put("MachineGUID", mMachineInfo.getMchGUID());
        headers.put("SOAPAction", "GenieSoft/PutChunkedFile");
        headers.put("Searchable", String.valueOf(isSearchable));
        headers.put("IsTopFile", String.valueOf(isTopFile));
        headers.put("Exif", "");
        headers.put("isSystemFile", "False");
        headers.put("IsThumbnail", "False");
        headers.put("LargeThumbHash", "");
        headers.put("SmallThumbHash", "");
        headers.put("MachineID", "");
        headers.put("machineName", "");
        headers.put("UserID", "");

        // All entries collected above are merged into the request headers in one step.
        addToHeaders(headers);
        return this;
    }

    public void setUploadEntity(UploadChunkBytesEntity uploadFileEntity) {
        setEntity(uploadFileEntity);
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse msg) {
        // The response is returned as is, with no parsing.
        return msg;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse msg) {
        return super.handleFailedResponse(msg);
    }

    /**
     * Returns the decimal string of fileFlags OR'ed with the FreeOCR flag value. For example, "0"
     * becomes the flag value itself.
     */
    private String addOCRFlag(String fileFlags) {
        // The FreeOCR bit is set in the numeric flag value, so setting it twice changes nothing.
        return String.valueOf(Long.parseLong(fileFlags) | Enumeration.FileFlags.FreeOCR.getFlagValue());
    }

    /**
     * getDisplayLanguage names the default locale's language in that same locale, so the lookup
     * key changes with the device language. The name is mapped to an id by LanguagesEnum.getId and
     * sent as a string.
     */
    private String getLanguage() {
        String locale = Locale.getDefault().getDisplayLanguage();
        return String.valueOf(Enumeration.LanguagesEnum.getId(locale));
    }

    public void cancelRequest() {
        cancelRequests();
    }
}
