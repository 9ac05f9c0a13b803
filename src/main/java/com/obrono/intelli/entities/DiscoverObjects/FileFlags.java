/*
 * Wraps a file's server flag bits and tests single bits of them.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import com.google.gson.annotations.SerializedName;
import com.obrono.intelli.enumerations.Enumeration;

import java.io.Serializable;

/**
 * The flags of a file as the server sends them ("FileFlag": {"Flags": n}); the bits are
 * Enumeration.FileFlags.
 */
public class FileFlags implements Serializable {
    @SerializedName("Flags")
    private long flags;

    public FileFlags(long flags) {
        this.flags = flags;
    }

    public long getFlags() {
        return flags;
    }

    /**
     * True when the ColdStorage bit is set, whatever the other bits are; a flags value of 0 is
     * never cold storage.
     */
    public boolean isColdStorage() {
        return (flags & Enumeration.FileFlags.ColdStorage.getFlagValue()) != 0;
    }
}
