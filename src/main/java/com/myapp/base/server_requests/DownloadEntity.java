/*
 * Pairs a URL string with a target File. Both are set once in the constructor, and with no setters
 * they cannot change afterwards.
 */
package com.myapp.base.server_requests;

import java.io.File;

/**
 * A raw file download: the URL to GET and the file the response is written to.
 */
public class DownloadEntity {

    private String destinationURL;
    private File file;

    public DownloadEntity(String destinationURL, File file) {
        this.destinationURL = destinationURL;
        this.file = file;
    }

    public String getDestinationURL() {
        return destinationURL;
    }

    public File getFile() {
        return file;
    }
}
