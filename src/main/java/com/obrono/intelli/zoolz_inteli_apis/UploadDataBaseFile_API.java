/*
 * Sends the device's database file to the server one chunk per POST request, reusing one instance:
 * for each chunk setHeaderParameters rebuilds the headers and setUploadEntity sets the body. A
 * successful response is returned untouched for the caller to read, and a failed one goes to the
 * base class's handling.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.UploadChunkBytesEntity;

/**
 * Uploads one chunk of the local database file of this device. The body is the raw chunk; the
 * headers say where it goes in the file and whether it is the last one. Only the ErrorCode of the
 * reply is read.
 */
public class UploadDataBaseFile_API extends BaseZoolzAPIs {

	public UploadDataBaseFile_API(Context context) {
		super(context, "UploadDataBaseFile", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
		RequestTimeout = 1800000; // 30 minutes
	}

	/**
	 * Headers are reset on each call, so the same instance can send every chunk.
	 * @param chunkOffset byte offset of this chunk in the database file
	 */
	public UploadDataBaseFile_API setHeaderParameters(String machineKey, String chunkOffset, boolean isLastChunk) {
		resetHeaders("UploadDataBaseFile");
		addDefaultHeaders();
		addToHeaders("MachineGUID", mMachineInfo.getMchGUID());
		addToHeaders("MachineKey", machineKey);
		addToHeaders("chunkOffset", chunkOffset);
		// Sent as the text true or false; the offset and the flag must belong to the same chunk as
		// the entity that is set afterwards.
		addToHeaders("isLast", String.valueOf(isLastChunk));
		return this;
	}

	public void setUploadEntity(UploadChunkBytesEntity uploadFileEntity) {
		setEntity(uploadFileEntity);
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
}
