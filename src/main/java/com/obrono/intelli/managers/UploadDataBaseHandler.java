/*
 * Uploads a local file to a server in 8 MB chunks, resuming from the chunk index stored on the
 * FileInfo. uploadDataBase opens the file, skips to that chunk's byte offset, and loops calling
 * uploadChunk, which reads the next slice from the shared stream and returns the server's
 * response. Each success advances the stored index by one. Network errors reopen the stream and
 * retry, while other errors stop the loop.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.zoolz_inteli_apis.UploadDataBaseFile_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.UploadChunkBytesEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicReference;

public class UploadDataBaseHandler {

	// 8 MB per uploaded chunk
	private static final long UPLOAD_CHUNK_SIZE = 8388608L;

	UploadDataBaseFile_API mUploadDataBaseFile_api;
	DataStorage oDataStorage;
	G9Log mG9Log;
	Context mContext;
	/**
	 * Generated once per handler and sent in every chunk's headers; an empty key makes
	 * uploadDataBase log and return before opening the file.
	 */
	private String machineKey = "";
	private UploadChunkBytesEntity uploadChunkBytesEntity;

	public UploadDataBaseHandler(Context context){
		this.mContext = context;
		this.mUploadDataBaseFile_api = new UploadDataBaseFile_API(mContext);
		this.mG9Log = G9Log.getInstance(mContext, getClass());
		machineKey = AppUtil.generateMachineKey(context);
	}

	public void uploadDataBase(final FileInfo file){
		if (AppUtil.isNullOrEmpty(machineKey)){
			mG9Log.Log("--0UploadDataBaseHandler: ", "Invalid Machine Key = " + machineKey);
			return;
		}
		else
			mG9Log.Log("--0UploadDataBaseHandler: ", " Started Uploading: " + file.getFilePath());

		// The loop runs only while the stored index is below this count, so a file whose index
		// already equals it sends nothing.
		final int totalChunks = file.getChunkCount();

		File uploadFile = new File(file.getFilePath());
		if(!uploadFile.exists()){
			return; 
		}
		FileInputStream oFileInputStream = null;

		try {
			oFileInputStream = new FileInputStream(uploadFile);
			// Start at the stored chunk so a resumed upload continues from the right byte.
			oFileInputStream.skip(file.getCurrentChunkOffset() * UPLOAD_CHUNK_SIZE);

			int failureCount = 0;//Number of failures before giving up... Simple mechanism by now.

			file.getCurrentChunkOffset();

			while (file.getCurrentChunkOffset() < totalChunks) {
				ServerResponse response = uploadChunk(oFileInputStream, file);

				boolean isAlright = true;
				switch (response.getState()) {
				case Success:
					file.setCurrentChunkOffset(file.getCurrentChunkOffset()+1);
					break;

				case GeneralError:
					isAlright = false;
					break;

				case NetworkError:
					// At most five network failures are retried per call, each after a 200 ms
					// pause; the counter is not reset on success.
					if(failureCount < 5){
						Thread.sleep(200);
						failureCount++;

						// Close Previous Stream and Create new one with offset
						AppUtil.closeRes(oFileInputStream); 

						// A fresh stream skipped to index × 8 MB restarts reading at the chunk
						// being retried, e.g. index 3 skips 25165824 bytes.
						oFileInputStream= new FileInputStream(uploadFile);
						oFileInputStream.skip(file.getCurrentChunkOffset() * UPLOAD_CHUNK_SIZE);
					}else{
						isAlright = false;
					}
					break;

				case ServiceError:
					isAlright = false;
					break;
				}
				// Stopping leaves the stored index at the failed chunk, so a later call resumes
				// there.
				if (!isAlright)
					return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			AppUtil.closeRes(oFileInputStream);
		}
	}

	private ServerResponse uploadChunk(FileInputStream iStream, final FileInfo fileInfo){
		// Both listener callbacks store their response here, and the method returns whatever was
		// stored.
		final AtomicReference<ServerResponse> chunkResponse = new AtomicReference<>();


		try {
			long currentChunkOffset = fileInfo.getCurrentChunkOffset() * UPLOAD_CHUNK_SIZE;

			long remainingSize = fileInfo.getFileSize() - currentChunkOffset;

			// For a 20971520-byte file at index 2, the offset is 16777216 and only 4194304 bytes
			// remain, so the last chunk reads that many.
			long byteCount = remainingSize < UPLOAD_CHUNK_SIZE ? remainingSize : UPLOAD_CHUNK_SIZE;

			// Index chunkCount − 1 is flagged as the final chunk in the headers.
			boolean isLastChunk = (fileInfo.getCurrentChunkOffset() == (fileInfo.getChunkCount() - 1));

			uploadChunkBytesEntity = new UploadChunkBytesEntity(iStream, byteCount);

			mUploadDataBaseFile_api.setHeaderParameters(machineKey, String.valueOf(currentChunkOffset), isLastChunk);


			mUploadDataBaseFile_api.setUploadEntity(uploadChunkBytesEntity);

			mUploadDataBaseFile_api.useSyncHTTPClient();

			mUploadDataBaseFile_api.setListener(new ResponseListener() {

				@Override
				public void onSuccessResponse(ServerResponse response) {
					chunkResponse.set(response);

				}

				@Override
				public void onFailedResponse(ServerResponse response) {
					mG9Log.Log("--UploadDataBaseHandler", "File Upload Failed: " + fileInfo.getFilePath());
					mG9Log.Log("--UploadDataBaseHandler", "Failed Chunk " + fileInfo.getCurrentChunkOffset() + " of " + fileInfo.getChunkCount() + " from FILE: " + fileInfo.getFilePath() + " Size= " + fileInfo.getFileSize());
					mG9Log.Log("--UploadDataBaseHandler", "Response is:" + response.getErrorMsg());
					chunkResponse.set(response);
				}
			}).sendRequest();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return chunkResponse.get();
	}
}
