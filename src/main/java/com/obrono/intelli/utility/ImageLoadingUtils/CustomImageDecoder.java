/*
 * Passes the logging flag to BaseImageDecoder and adds no behavior, so decoding is unchanged.
 */
package com.obrono.intelli.utility.ImageLoadingUtils;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * The loader's image decoder; it decodes, scales and rotates as the base decoder does.
 */
public class CustomImageDecoder extends BaseImageDecoder {

    public CustomImageDecoder(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
