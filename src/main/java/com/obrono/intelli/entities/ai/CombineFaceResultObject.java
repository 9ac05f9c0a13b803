/*
 * Gson-parsed reply naming the surviving face and the DB indices merged into it.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The CombineFaces reply: the face the others were merged into and the DB indices it now holds.
 */
public class CombineFaceResultObject {
    @SerializedName("DominantFaceDBIndex")
    @Expose
    private String DominantFaceDBIndex;
    /**
     * Null when the reply omits this key, as Gson leaves unmatched fields untouched.
     */
    @SerializedName("CombinedFacesDBIndex")
    @Expose
    private List<String> CombinedFacesDBIndex;

    public String getDominantFaceDBIndex() {
        return DominantFaceDBIndex;
    }

    public List<String> getCombinedFacesDBIndex() {
        return CombinedFacesDBIndex;
    }
}
