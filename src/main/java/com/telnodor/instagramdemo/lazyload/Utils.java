/*
 * Static stream helpers: one copies bytes from one stream to another, the other reads a stream
 * into a single string.
 */
package com.telnodor.instagramdemo.lazyload;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class Utils {

    /**
     * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently, and
     * neither stream is closed.
     */
    public static void CopyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Line terminators are dropped, so "a\nb" becomes "ab". A null stream gives an empty string,
     * and the stream is closed even if reading fails.
     */
    public static String streamToString(InputStream is1) throws IOException {

        String returnString = "";
        if( is1 != null){
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is1));
            for (String line = null; (line = reader.readLine()) != null; ) { sb.append(line); }
            reader.close();
        } finally {
            is1.close();
        }
        returnString = sb.toString();
        } else {
            returnString = "";
        }
        return returnString;
    }
}
