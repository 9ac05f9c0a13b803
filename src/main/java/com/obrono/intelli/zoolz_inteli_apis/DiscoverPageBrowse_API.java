/*
 * Builds the JSON request for a paged, filtered browse of one machine's files. The constructor
 * creates a single body object, and setHeaderParameters sets the headers, the machine GUID and the
 * type filter. Each fluent setter then writes one or more keys into that same body and registers
 * it again. This lets setters be chained in any order after setHeaderParameters, and the last
 * write to a key wins. Every value except the other-extensions list is sent as a string.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.server_requests.RequestManager;

import java.util.List;

import org.json.JSONObject;

public class DiscoverPageBrowse_API extends BaseZoolzAPIs {
    Context mContext;
    /**
     * Created once in the constructor and never recreated, so its keys persist across repeated
     * setHeaderParameters calls on the same instance.
     */
    private JSONObject mJsonBody;

    public DiscoverPageBrowse_API(Context context) {
        super(context, "BrowseFiles", RequestManager.SendResponseBroadcast.FALSE);
        mContext = context;
        mJsonBody = new JSONObject();
    }

    /**
     * Unlike the other setters, this resets and rebuilds the headers. It leaves body keys set
     * earlier in place because the body object is not recreated.
     */
    public DiscoverPageBrowse_API setHeaderParameters(String browseMachineGUID, Enumeration.FileTypeFlags defaultFlagType) {
        resetHeaders("BrowseFiles");
        addDefaultHeaders();
        addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("IsLogin", "1");
        addToHeaders("VersionProtocl", "1.5.2");
        addToHeaders("BrowseMachineGUID", browseMachineGUID);
        // The type filter goes into the body, not the headers, even though it is set here, and it
        // is sent as the decimal text of the flag value.
        addToJsonBody("TypeFilter", String.valueOf(defaultFlagType.getFlagValue()));
        addToHeaders("IgnoreAmazonThumbURL", "true");
        setJsonBody(mJsonBody);
        useSyncHTTPClient();
        return this;
    }

    /**
     * Enum arguments are sent as the decimal text of getValue. A null argument throws
     * NullPointerException before any key is written.
     */
    public DiscoverPageBrowse_API setSortType(Enumeration.SortType mSortType) {
        addToJsonBody("SortType", String.valueOf(mSortType.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setSearchQuery(String mSearchQuery) {
        // String.valueOf turns a null query into the text null instead of leaving the key out.
        addToJsonBody("SearchQuery", String.valueOf(mSearchQuery));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setSizeFilter(Enumeration.SizeRangeFilterKeys sizeRangeFilter) {
        addToJsonBody("SizeFilter", String.valueOf(sizeRangeFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * The custom form writes SizeFilter as the Custom key plus both bounds. Example: 100 and 5000
     * give CustomSizeFrom "100" and CustomSizeTo "5000". A later setSizeFilter replaces only
     * SizeFilter and leaves both bounds in the body.
     */
    public DiscoverPageBrowse_API setCustomSizeFilter(long timeFrom, long timeTo) {
        addToJsonBody("SizeFilter", String.valueOf(Enumeration.SizeRangeFilterKeys.Custom.getValue()));
        addToJsonBody("CustomSizeFrom", String.valueOf(timeFrom));
        addToJsonBody("CustomSizeTo", String.valueOf(timeTo));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setDateModifiedFilter(Enumeration.DateRangeFilterKeys dateRangeFilter) {
        addToJsonBody("DateModifyFilter", String.valueOf(dateRangeFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setCustomDateModifiedFilter(long dateModifyFrom, long dateModifyTo) {
        // Follows the same pattern as the custom size filter: the filter key becomes Custom and
        // both bounds are added as text.
        addToJsonBody("DateModifyFilter", String.valueOf(Enumeration.DateRangeFilterKeys.Custom.getValue()));
        addToJsonBody("CustomDateModifyFrom", String.valueOf(dateModifyFrom));
        addToJsonBody("CustomDateModifyTo", String.valueOf(dateModifyTo));
        setJsonBody(mJsonBody);
        return this;
    }


    public DiscoverPageBrowse_API setDocumentFilter(Enumeration.DocType documentType) {
        addToJsonBody("DocumentTypeFilter", String.valueOf(documentType.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setOCRFilter(Enumeration.OCRType ocrTypeFilter) {
        addToJsonBody("OcrTypeFilter", String.valueOf(ocrTypeFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setOtherExtensionsFilter(List<String> otherExtensionsFilter) {
        // This list is stored as a list. The audio, video and picture extension setters instead
        // send String.valueOf of their list, for example "[mp3, wav]".
        addToJsonBody("OtherExcludeExtentions", otherExtensionsFilter);
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setAudioExcludeExtensionsFilter(List<String> audioExcludeExtensionsFilter) {
        addToJsonBody("AudioExtentionFilter", String.valueOf(audioExcludeExtensionsFilter));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setAudioDurationFilter(Enumeration.AudioDurationFilterKeys audioDurationFilter) {
        addToJsonBody("AudioDurationFilter", String.valueOf(audioDurationFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setCustomAudioDurationFilter(long customAudioFrom, long customAudioTo) {
        // Custom audio bounds follow the same pattern under CustomAudioFrom and CustomAudioTo.
        addToJsonBody("AudioDurationFilter", String.valueOf(Enumeration.AudioDurationFilterKeys.Custom.getValue()));
        addToJsonBody("CustomAudioFrom", String.valueOf(customAudioFrom));
        addToJsonBody("CustomAudioTo", String.valueOf(customAudioTo));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * Writes the same AudioExtentionFilter key as setAudioExcludeExtensionsFilter, so whichever of
     * the two runs last is what gets sent.
     */
    public DiscoverPageBrowse_API setPictureExcludedExtentionFilter(List<String> picExcludeExtensionsFilter) {
        addToJsonBody("AudioExtentionFilter", String.valueOf(picExcludeExtensionsFilter));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setPictureDimensionFilter(Enumeration.ImageDimensionKeys imageDimensionKeys) {
        addToJsonBody("PicDimensionFilter", String.valueOf(imageDimensionKeys.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setCustomPictureDimensionFilter(long customPicWidth, long customPicHeight) {
        addToJsonBody("PicDimensionFilter", String.valueOf(Enumeration.ImageDimensionKeys.Custom.getValue()));
        addToJsonBody("CustomPicWidth", String.valueOf(customPicWidth));
        addToJsonBody("CustomPicHeight", String.valueOf(customPicHeight));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setPictureCameraStringFilter(String picCameraStringFilter) {
        addToJsonBody("PicCameraType", picCameraStringFilter);
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setPictureColorTypeFilter(Enumeration.PicColorsFilter picColorTypeFilter) {
        // Shares the PicDimensionFilter key with the two picture dimension setters, so the last of
        // the three to be called decides the value.
        addToJsonBody("PicDimensionFilter", String.valueOf(picColorTypeFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setDateCreatedFilter(Enumeration.DateRangeFilterKeys dateCreatedFilter) {
        // Uses the same DateRangeFilterKeys values as the modified-date filter, but stores them
        // under PicDateCteation.
        addToJsonBody("PicDateCteation", String.valueOf(dateCreatedFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setCustomDateCreatedFilter(long customPicCreationDateFrom, long customPicCreationDateTo) {
        addToJsonBody("PicDateCteation", String.valueOf(Enumeration.DateRangeFilterKeys.Custom.getValue()));
        addToJsonBody("CustomPicCreationDateFrom", String.valueOf(customPicCreationDateFrom));
        addToJsonBody("CustomPicCreationDateTo", String.valueOf(customPicCreationDateTo));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setVideoExcludeExtensionsFilter(List<String> videoExcludeExtensionsFilter) {
        addToJsonBody("VideoExtentionFilter", String.valueOf(videoExcludeExtensionsFilter));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setVideoDurationFilter(Enumeration.VideoDurationFilterKeys videoDurationFilter) {
        addToJsonBody("VideoDurationFilter", String.valueOf(videoDurationFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setCustomVideoDurationFilter(long customVideoFrom, long customVideoTo) {
        addToJsonBody("VideoDurationFilter", String.valueOf(Enumeration.VideoDurationFilterKeys.Custom.getValue()));
        addToJsonBody("CustomVideoFrom", String.valueOf(customVideoFrom));
        addToJsonBody("CustomVideoTo", String.valueOf(customVideoTo));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setVideoDimensionFilter(Enumeration.VideoDimensionKeys videoDimensionFilter) {
        addToJsonBody("VideoDimensionFilter", String.valueOf(videoDimensionFilter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * The second argument is written to CustomVideoTo, the same key that
     * setCustomVideoDurationFilter uses, so the later of the two calls sets it.
     */
    public DiscoverPageBrowse_API setCustomVideoDimensionFilter(long customVideoWidth, long customVideoTo) {
        addToJsonBody("VideoDimensionFilter", String.valueOf(Enumeration.VideoDimensionKeys.Custom.getValue()));
        addToJsonBody("CustomVideoWidth", String.valueOf(customVideoWidth));
        addToJsonBody("CustomVideoTo", String.valueOf(customVideoTo));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setSearchMode(Enumeration.SearchModeEnum searchMode) {
        addToJsonBody("SearchMode", String.valueOf(searchMode.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setFilterPath(String filterPath) {
        addToJsonBody("FilterPath", filterPath);
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * Paging values are sent as text: for example, setPageFrom(40) stores "40".
     */
    public DiscoverPageBrowse_API setPageFrom(int pageFrom) {
        addToJsonBody("PageFrom", String.valueOf(pageFrom));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setPageLimit(int pageLimit) {
        addToJsonBody("PageLimit", String.valueOf(pageLimit));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * Booleans become the strings "true" or "false".
     */
    public DiscoverPageBrowse_API setNeedsAggregates(boolean needsAggregates) {
        addToJsonBody("NeedAggregates", String.valueOf(needsAggregates));
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageBrowse_API setShowDeleted(boolean showDeleted) {
        addToJsonBody("ShowDeletedItems", String.valueOf(showDeleted));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * Replaces any earlier value for the key, and JSON errors are printed and swallowed.
     */
    private void addToJsonBody(String key, String value) {
        try {
            if (mJsonBody.has(key))
                mJsonBody.remove(key);
            mJsonBody.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list object itself under the key. Only setOtherExtensionsFilter uses this
     * overload.
     */
    private void addToJsonBody(String key, List<String> list) {
        try {
            if (mJsonBody.has(key))
                mJsonBody.remove(key);
            mJsonBody.put(key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to cancelRequests in the base class.
     */
    public void canelRequests() {
        cancelRequests();
    }
}
