/*
 * Gson fills the tag map by name; the weight range is kept beside it for later use.
 */
package com.obrono.intelli.entities.ai;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * AI tags by name, as the GetRelativeTags and SearchTag replies give them. The highest and lowest
 * weights are not in the reply; the callers work them out after parsing.
 */
public class AiTags implements Serializable {
    @SerializedName("Tags")
    @Expose
    private Map<String, SmartTag> Tags;

    private int aiTagsMaxWeight;
    private int aiTagsMinWeight;

    public Map<String, SmartTag> getTags() {
        return Tags;
    }

    public int getAiTagsMaxWeight() {
        return aiTagsMaxWeight;
    }

    public void setAiTagsMaxWeight(int aiTagsMaxWeight) {
        this.aiTagsMaxWeight = aiTagsMaxWeight;
    }

    public int getAiTagsMinWeight() {
        return aiTagsMinWeight;
    }

    public void setAiTagsMinWeight(int aiTagsMinWeight) {
        this.aiTagsMinWeight = aiTagsMinWeight;
    }
}
