/*
 * HTTP entity that sends a bounded slice of a shared InputStream. writeTo copies at most length
 * bytes in blocks of up to 4096 and reports the running count after each block. It is not
 * repeatable, since reading consumes the stream, and getContent hands out that same stream rather
 * than a copy of the slice.
 */
package com.myapp.base.server_requests;

import cz.msebera.android.httpclient.entity.AbstractHttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Request body of one chunk: the next length bytes of the stream, which is left open and
 * positioned after the chunk so the following chunk reads on from there. Progress goes to the
 * handler set with setProgressHandler.
 */
public class UploadChunkBytesEntity extends AbstractHttpEntity {

    /**
     * Also caps each read, so the int cast in writeTo never exceeds 4096.
     */
    private static final int BUFFER_SIZE = 4096;

    private final InputStream content;
    private final long length;
    private UploadRequestAsynchttpResponseHandler progressHandler;

    public UploadChunkBytesEntity(InputStream content, long length) {
        this.content = content;
        this.length = length;
    }

    public void setProgressHandler(UploadRequestAsynchttpResponseHandler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public long getContentLength() {
        return length;
    }

    @Override
    public InputStream getContent() throws IOException {
        return content;
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long bytesWritten = 0;
        int count;
        // The loop stops at length or at the end of the stream, whichever comes first. Capping
        // each read at the bytes still owed keeps it from taking bytes of the next chunk. For
        // length 10000, the reads are 4096, 4096 and 1808. If the stream ends early, fewer bytes
        // are written than getContentLength declares.
        while (bytesWritten < length
                && (count = content.read(buffer, 0, (int) Math.min(BUFFER_SIZE, length - bytesWritten))) != -1) {
            outStream.write(buffer, 0, count);
            bytesWritten += count;
            // Called without a null check, so setProgressHandler must be called before the body is
            // written.
            progressHandler.onRequestProgress(bytesWritten, length);
        }
        // The output is flushed but neither stream is closed, which leaves content open and
        // positioned for the next chunk.
        outStream.flush();
    }

    @Override
    public boolean isStreaming() {
        return true;
    }
}
