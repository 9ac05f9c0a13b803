/*
 * Gson model of one life emoji entry, read from the JSON keys IconUrl, DisplayName and Tags. It
 * has no setters, so only deserialization fills it.
 */
package com.obrono.intelli.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A "life emoji" filter: an icon and a name standing for a set of AI tags searched together.
 */
public class LifeEmojiObject implements Serializable {
    @SerializedName("IconUrl")
    @Expose
    private String IconUrl;
    @SerializedName("DisplayName")
    @Expose
    private String DisplayName;
    /**
     * Null when the JSON has no Tags key; the getter hands out the list itself.
     */
    @SerializedName("Tags")
    @Expose
    private ArrayList<String> Tags;

    public String getIconUrl() {
        return IconUrl;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public ArrayList<String> getTags() {
        return Tags;
    }
}
