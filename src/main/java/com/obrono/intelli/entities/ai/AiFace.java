/*
 * Gson data model for one face record. Each JSON key named in a SerializedName annotation is
 * mapped onto a private field with a plain getter and setter. Two faces are equal when their
 * FaceID values match, and no other field is compared. isFaceCombined works out the combined state
 * from how many entries FaceDBIndex holds, not from the IsCombined flag. The class is
 * Serializable, so instances can be written with Java serialization as long as their list fields
 * are serializable too.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AiFace implements Serializable {


    /**
     * Expose marks each field for Gson when a Gson instance is built to exclude fields without
     * that annotation. Every field here carries it, so none would be skipped.
     */
    @SerializedName("Count")
    @Expose
    private long Count;
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("AccountID")
    @Expose
    private String AccountID;
    /**
     * Unlike ID and AccountID, which are strings, UserID is an int, so the JSON value must be
     * numeric for Gson to fill it.
     */
    @SerializedName("UserID")
    @Expose
    private int UserID;
    @SerializedName("Status")
    @Expose
    private int Status;
    @SerializedName("Type")
    @Expose
    private String Type;
    /**
     * DeleteDate, ModificationDate and InsertDate are kept as the raw strings received, and
     * nothing here parses them.
     */
    @SerializedName("DeleteDate")
    @Expose
    private String DeleteDate;
    @SerializedName("ModificationDate")
    @Expose
    private String ModificationDate;
    @SerializedName("InsertDate")
    @Expose
    private String InsertDate;
    @SerializedName("UniqueDBIndex")
    @Expose
    private String UniqueDBIndex;
    @SerializedName("FaceIndex")
    @Expose
    private String FaceIndex;
    @SerializedName("FaceID")
    @Expose
    private String FaceID;
    /**
     * Filled straight from JSON and returned by isCombined. isFaceCombined does not read it, so
     * the two can disagree.
     */
    @SerializedName("IsCombined")
    @Expose
    private boolean IsCombined;
    @SerializedName("IsHidden")
    @Expose
    private boolean IsHidden;
    /**
     * May be null when the JSON lacks the key, because Gson leaves absent fields at their default.
     */
    @SerializedName("CombinedFacesIDs")
    @Expose
    private List<String> CombinedFacesIDs;
    /**
     * isFaceCombined counts the entries in this list: more than one means a combined face, and
     * null or fewer means not combined.
     */
    @SerializedName("FaceDBIndex")
    @Expose
    private List<String> FaceDBIndex;
    @SerializedName("FaceThumbPath")
    @Expose
    private String FaceThumbPath;
    @SerializedName("FaceName")
    @Expose
    private String FaceName;
    /**
     * Unlike the other date fields, CreateDate is held as a number, so the JSON must carry a
     * numeric value here.
     */
    @SerializedName("CreateDate")
    @Expose
    private long CreateDate;
    @SerializedName("FaceThumbVersion")
    @Expose
    private int FaceThumbVersion;

    /**
     * @return The Count
     */
    public long getCount() {
        return Count;
    }

    /**
     * @param Count The Count
     */
    public void setCount(long Count) {
        this.Count = Count;
    }


    /**
     * @return The ID
     */
    public String getID() {
        return ID;
    }

    /**
     * @param ID The ID
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * @return The AccountID
     */
    public String getAccountID() {
        return AccountID;
    }

    /**
     * @param AccountID The AccountID
     */
    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    /**
     * @return The UserID
     */
    public int getUserID() {
        return UserID;
    }

    /**
     * @param UserID The UserID
     */
    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    /**
     * @return The Status
     */
    public int getStatus() {
        return Status;
    }

    /**
     * @param Status The Status
     */
    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * @return The Type
     */
    public String getType() {
        return Type;
    }

    /**
     * @param Type The Type
     */
    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * @return The DeleteDate
     */
    public String getDeleteDate() {
        return DeleteDate;
    }

    /**
     * @param DeleteDate The DeleteDate
     */
    public void setDeleteDate(String DeleteDate) {
        this.DeleteDate = DeleteDate;
    }

    /**
     * @return The ModificationDate
     */
    public String getModificationDate() {
        return ModificationDate;
    }

    /**
     * @param ModificationDate The ModificationDate
     */
    public void setModificationDate(String ModificationDate) {
        this.ModificationDate = ModificationDate;
    }

    /**
     * @return The InsertDate
     */
    public String getInsertDate() {
        return InsertDate;
    }

    /**
     * @param InsertDate The InsertDate
     */
    public void setInsertDate(String InsertDate) {
        this.InsertDate = InsertDate;
    }

    /**
     * @return The UniqueDBIndex
     */
    public String getUniqueDBIndex() {
        return UniqueDBIndex;
    }

    /**
     * @param UniqueDBIndex The UniqueDBIndex
     */
    public void setUniqueDBIndex(String UniqueDBIndex) {
        this.UniqueDBIndex = UniqueDBIndex;
    }

    /**
     * @return The FaceIndex
     */
    public String getFaceIndex() {
        return FaceIndex;
    }

    /**
     * @param FaceIndex The FaceIndex
     */
    public void setFaceIndex(String FaceIndex) {
        this.FaceIndex = FaceIndex;
    }

    /**
     * @return The FaceID
     */
    public String getFaceID() {
        return FaceID;
    }

    /**
     * @param FaceID The FaceID
     */
    public void setFaceID(String FaceID) {
        this.FaceID = FaceID;
    }

    /**
     * @return The IsCombined
     */
    public boolean isCombined() {
        return IsCombined;
    }

    /**
     * @param IsCombined The IsCombined
     */
    public void setCombined(boolean IsCombined) {
        this.IsCombined = IsCombined;
    }

    /**
     * @return The IsHidden
     */
    public boolean isHidden() {
        return IsHidden;
    }

    /**
     * @param IsHidden The IsHidden
     */
    public void setHidden(boolean IsHidden) {
        this.IsHidden = IsHidden;
    }

    /**
     * @return The CombinedFacesIDs
     */
    public List<String> getCombinedFacesIDs() {
        return CombinedFacesIDs;
    }

    /**
     * @param CombinedFacesIDs The CombinedFacesIDs
     */
    public void setCombinedFacesIDs(List<String> CombinedFacesIDs) {
        this.CombinedFacesIDs = CombinedFacesIDs;
    }

    /**
     * @return The FaceName
     */
    public String getFaceName() {
        return FaceName;
    }

    /**
     * @param FaceName The FaceName
     */
    public void setFaceName(String FaceName) {
        this.FaceName = FaceName;
    }

    /**
     * @return The FaceDBIndex
     */
    public List<String> getFaceDBIndex() {
        return FaceDBIndex;
    }

    /**
     * @param FaceDBIndex The FaceDBIndex
     */
    public void setFaceDBIndex(List<String> FaceDBIndex) {
        this.FaceDBIndex = FaceDBIndex;
    }

    public String getFaceThumbPath() {
        return FaceThumbPath;
    }

    public void setFaceThumbPath(String faceThumbPath) {
        FaceThumbPath = faceThumbPath;
    }

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

    public int getFaceThumbVersion() {
        return FaceThumbVersion;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters here.
     */
    public AiFace setFaceThumbVersion(int faceThumbVersion) {
        FaceThumbVersion = faceThumbVersion;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AiFace))
            return false;

        AiFace face = (AiFace) obj;
        // Calls equals on the argument's FaceID, so that FaceID must be non-null for the
        // comparison to return normally.
        return face.getFaceID().equals(getFaceID());
    }

    /**
     * For example, a FaceDBIndex of two index strings gives true, while a list of one entry, an
     * empty list or null gives false.
     */
    public boolean isFaceCombined() {
        if (getFaceDBIndex() == null)
            return false;

        return getFaceDBIndex().size() > 1;
    }
}
