/*
 * Outgoing Gson object with setters only; Gson reads the fields directly.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One face of a CombineFaces request, sent through Gson.
 */
public class CombineFacesRequestObject {
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("FaceID")
    @Expose
    private String FaceID;
    @SerializedName("UniqueDBIndex")
    @Expose
    private String UniqueDBIndex;
    /**
     * With Gson's default settings, any field left null here is left out of the JSON rather than
     * sent as null.
     */
    @SerializedName("DBIndices")
    @Expose
    private List<String> DBIndices;

    public void setName(String name) {
        Name = name;
    }

    public void setFaceID(String faceID) {
        FaceID = faceID;
    }

    public void setUniqueDBIndex(String uniqueDBIndex) {
        UniqueDBIndex = uniqueDBIndex;
    }

    public void setDBIndices(List<String> DBIndices) {
        this.DBIndices = DBIndices;
    }
}
