/*
 * Pairs a count with a string of database indices, read by Gson through the annotated fields and
 * written back by toJson under the same two keys.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FaceEntitiy {
    @SerializedName("Count")
    @Expose
    private long Count;
    @SerializedName("DBIndices")
    @Expose
    private String DBIndices;

    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }

    public String getDBIndices() {
        return DBIndices;
    }

    public void setDBIndices(String DBIndices) {
        this.DBIndices = DBIndices;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Any exception from put is printed and swallowed, so toJson always returns an object,
        // which may then lack a key.
        try {
            jsonObject.put("Count", getCount());
            jsonObject.put("DBIndices", getDBIndices());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
