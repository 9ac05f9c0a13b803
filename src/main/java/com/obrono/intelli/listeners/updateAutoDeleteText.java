/*
 * Single callback to refresh shown auto-delete size text, with size and SD card flag.
 */
package com.obrono.intelli.listeners;

import android.content.Context;

public interface updateAutoDeleteText {
    void updateAutoDeleteSizeText(Context context, long autoDeleteSize, boolean containsSDCard);
}
