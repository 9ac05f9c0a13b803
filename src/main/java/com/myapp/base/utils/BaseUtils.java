/*
 * Static helpers that Base64-encode strings for stored preferences, decode stored values, and
 * format an exception as its message followed by its stack trace.
 */
package com.myapp.base.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class BaseUtils {

    /**
     * Encoding of preference keys and values as they are stored: Base64 of the UTF-8 bytes.
     * Keys use the URL-safe alphabet, values the standard one.
     */
    public static String setData(Context context, String data, boolean isKey) {
        // NO_WRAP leaves out line breaks, and URL_SAFE uses - and _ in place of + and /. Padding
        // is kept, so "hi" encodes to "aGk=" in both alphabets.
        int flags = isKey ? Base64.NO_WRAP | Base64.URL_SAFE : Base64.NO_WRAP;
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), flags);
    }

    /**
     * Decodes a stored preference value written by setData(context, value, false).
     */
    public static String getData(Context context, String data) {
        // Uses the standard alphabet, so it decodes values but not keys that contain - or _.
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String getErrorMessage(Exception exception) {
        return getErrorMessage(exception.getMessage(), exception.getStackTrace());
    }

    /**
     * The message followed by the stack trace, one frame a line.
     */
    public static String getErrorMessage(String message, StackTraceElement[] stackTrace) {
        // String.valueOf turns a null message into the text "null", and an empty stack trace
        // leaves only the message.
        StringBuilder errorMessage = new StringBuilder(String.valueOf(message));
        for (StackTraceElement element : stackTrace) {
            errorMessage.append("\n\tat ").append(element.toString());
        }
        return errorMessage.toString();
    }
}
