/*
 * Gson-read weight of one tag; it stays 0 when TagWeight is missing.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The weight of one AI tag; the tag name is its key in AiTags.
 */
public class SmartTag implements Serializable {
    @SerializedName("TagWeight")
    @Expose
    private int TagWeight;

    public int getTagWeight() {
        return TagWeight;
    }
}
