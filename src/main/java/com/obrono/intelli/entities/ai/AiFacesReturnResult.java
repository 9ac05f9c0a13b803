/*
 * Gson fills these fields by their serialized names and callers only read them through getters.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the ListFaces and ListPossibleMatchesFaces replies.
 */
public class AiFacesReturnResult {
    /**
     * Null when the reply has no Faces key, since Gson leaves unmatched fields unset; the same
     * holds for both id lists.
     */
    @SerializedName("Faces")
    @Expose
    private List<AiFace> Faces;
    @SerializedName("AllowedFacesDBIDs")
    @Expose
    private List<FaceEntitiy> AllowedFacesDBIDs;
    @SerializedName("RelatedFacesDBIDs")
    @Expose
    private List<FaceEntitiy> RelatedFacesDBIDs;
    /**
     * A reply without IsLast leaves this false, so it reads as not the last page.
     */
    @SerializedName("IsLast")
    @Expose
    private boolean IsLast;

    public List<AiFace> getFaces() {
        return Faces;
    }

    public List<FaceEntitiy> getAllowedFacesDBIDs() {
        return AllowedFacesDBIDs;
    }

    public List<FaceEntitiy> getRelatedFacesDBIDs() {
        return RelatedFacesDBIDs;
    }

    public boolean isLast() {
        return IsLast;
    }
}
