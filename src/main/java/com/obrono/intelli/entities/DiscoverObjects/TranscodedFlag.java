/*
 * Tests whether a transcoded flags integer includes the HD copy.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Reads the TranscodedFlag bits of a file: a key's bit is 1 << its ordinal, so an HD transcode is
 * bit value 2.
 */
public class TranscodedFlag {
    private int flags;

    public TranscodedFlag(int flags) {
        this.flags = flags;
    }

    public boolean isHD() {
        // Depends on enum order, so reordering TranscodedFlagsKeys changes which bit is tested.
        return (flags & (1 << Enumeration.TranscodedFlagsKeys.TranscodedHD.ordinal())) != 0;
    }
}
