/*
 * Builds a server file-search request and filters cached search results. Each fluent setter writes
 * a string value (or a list) into one shared JSONObject body, replacing any existing value for
 * that key, and then re-registers the body through setJsonBody. setHeaderParameters rebuilds the
 * headers, takes BrowseMachineGUID from the optional machine object, copies the stored type filter
 * into the body, and selects the synchronous HTTP client. The type filter reaches the body only
 * inside setHeaderParameters, so setFileTypeFilter must be called first for it to take effect.
 * Separately, parseMediaListFromCache narrows a cached list to processed media entries without
 * touching the request.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.DiscoverDataManager;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance keeps state between calls: body keys, the machine object and the filter type
 * persist. Reusing an instance for a new search therefore sends every earlier key unless it is
 * overwritten or removed.
 */
public class DiscoverPageSearch_API extends BaseZoolzAPIs{
	
	Context mContext;
	/**
	 * The only body object for this request. Every setter mutates it in place and then passes it
	 * to setJsonBody again, so the request always carries the latest contents whatever the call
	 * order.
	 */
	private JSONObject mJsonBody = new JSONObject();
    /**
     * Null until setMachineObject is called. It is read only by setHeaderParameters.
     */
    private G9DiscoverMachineObject machineObject;

	/**
	 * Starts as All. It is written to the body as TypeFilter only when setHeaderParameters runs,
	 * not when it is changed.
	 */
	Enumeration.FileTypeFlags mFilterType = Enumeration.FileTypeFlags.All; 

    /**
     * Holds the last SearchTags value set by either tag setter, so callers can read it back
     * without parsing the body.
     */
    private boolean isSearchTags = false;

	public DiscoverPageSearch_API(Context context) {
		super(context, "SearchFiles", RequestManager.SendResponseBroadcast.FALSE);
		this.mContext = context;
	}

	public G9DiscoverMachineObject getMachineObject() {
		return machineObject;
	}

	/**
	 * Call this after setFileTypeFilter and setMachineObject, because both values are read only
	 * here. The other body setters can come before or after it, since each one re-registers the
	 * body itself.
	 */
	public DiscoverPageSearch_API setHeaderParameters(){
		resetHeaders("SearchFiles");
		addDefaultHeaders();

		// With no machine object the header is still sent, with an empty value, instead of being
		// left out.
		if (machineObject == null){
            addToHeaders("BrowseMachineGUID", "");
        }else {
            addToHeaders("BrowseMachineGUID", machineObject.getMachineGUID());
        }

        addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("VersionProtocl", "1.5.2");

        addToHeaders("IsLogin", "1");

        // The flag becomes its numeric value as text. For example, a getFlagValue() of 4 is stored
        // as "4".
        addToJsonBody("TypeFilter", String.valueOf(mFilterType.getFlagValue()));

        addToHeaders("IgnoreAmazonThumbURL", "true");

		// Re-registers the body so that the TypeFilter written just above is included.
		setJsonBody(mJsonBody);

        useSyncHTTPClient();

		return this;
	}

    /**
     * Reverses setIsSearchAsBrowse by blanking the browse header and dropping both the
     * IsSearchAsBrowse and IsMachineRoot keys. All other body keys stay as they were.
     */
    public void removeIsSearchAsBrowse(){
        addToHeaders("BrowseMachineGUID", "");
        removeFromJsonBody("IsSearchAsBrowse");
        removeFromJsonBody("IsMachineRoot");
        setJsonBody(mJsonBody);

    }

    public void setIsSearchAsBrowse(){
        // (Optional) should be set true if the Search is in machine Root
        addToJsonBody("IsSearchAsBrowse", String.valueOf(true));
        setJsonBody(mJsonBody);
        // IsSearchAsBrowse is always paired with IsMachineRoot "true", so the two keys are set
        // together here and removed together by removeIsSearchAsBrowse.
        setIsMachineRoot(true);
    }

    public void setIsMachineRoot(boolean isRoot){
        // (Optional) should be set true if the Search is in machine Root
        addToJsonBody("IsMachineRoot", String.valueOf(isRoot));
        setJsonBody(mJsonBody);
    }

	public DiscoverPageSearch_API setFileTypeFilter(Enumeration.FileTypeFlags t){
		// Stores the flag only. The body is not updated until the next setHeaderParameters call.
		mFilterType = t;
		return this;
	}
	
	public Enumeration.FileTypeFlags getFilterType(){
		return mFilterType;
	}

	public DiscoverPageSearch_API setSortType(Enumeration.SortType sort){
        addToJsonBody("SortType", String.valueOf(sort.getValue()));
        setJsonBody(mJsonBody);
        return this;
	}

	public DiscoverPageSearch_API setFaceSciDBIDs(List<List<String>> list){
        // The nested lists become a JSON array of arrays, so [[a,b],[c]] is sent as two inner
        // arrays under FaceDBIDs.
        addListToJsonBody("FaceDBIDs", list);
        setJsonBody(mJsonBody);
        return this;
	}

    public DiscoverPageSearch_API removeFaceSciDBIDs(){
        removeFromJsonBody("FaceDBIDs");
        setJsonBody(mJsonBody);
        return this;
    }

	public DiscoverPageSearch_API setSearchQuery(String value) {
        addToJsonBody("SearchQuery", String.valueOf(value));
        setJsonBody(mJsonBody);
		return this;
	}

	public DiscoverPageSearch_API setSearchTags(boolean value) {
        isSearchTags = value;
        addToJsonBody("SearchTags", String.valueOf(value));
        setJsonBody(mJsonBody);
		return this;
	}

    public DiscoverPageSearch_API removeSearchTags() {
        removeFromJsonBody("SearchQuery");
        setJsonBody(mJsonBody);
        return this;
    }

    public DiscoverPageSearch_API setSearchTagsWithTagSuggested(boolean value, boolean isFromTagSuggested) {
        // Works like setSearchTags but also writes IsFromTagSuggested, all in a single body
        // update.
        isSearchTags = value;
        addToJsonBody("SearchTags", String.valueOf(value));
        addToJsonBody("IsFromTagSuggested", String.valueOf(isFromTagSuggested));
        setJsonBody(mJsonBody);
        return this;
    }

    public boolean isSearchTags() {
        return isSearchTags;
    }

    /**
     * Search by specific Tag type
     * @param type
     * @return
     */
    public DiscoverPageSearch_API setTagType(Enumeration.ElasticTagTypes type) {
        addToJsonBody("TagType", String.valueOf(type.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }
    /**
     * If you're using IsSearchTags or IsSearchfoMultipleTags, you have to set isForSearchMultipleTags to true
     * @param isForSearchMultipleTags
     * @return
     */
    public DiscoverPageSearch_API setIsSearchFoMultipleTags(boolean isForSearchMultipleTags) {
        addToJsonBody("IsForSearchMultipleTags", String.valueOf(isForSearchMultipleTags));
        setJsonBody(mJsonBody);
        return this;
    }

    /**
     * Read more detailed metadata information about Tags, in case the Tag was suggested
     * @param isFromTagSuggested
     * @return
     */
    public DiscoverPageSearch_API setIsFromTagSuggested(boolean isFromTagSuggested) {
        addToJsonBody("IsFromTagSuggested", String.valueOf(isFromTagSuggested));
        setJsonBody(mJsonBody);
        return this;
    }

	/**
	 * 
	 * @param min size filter in bytes
	 * @param max size filter in bytes
	 * @return
	 */
	public DiscoverPageSearch_API setCustomSizeFilter(long min, long max) {
        // Selecting Custom here overwrites any preset size key. Both bounds are sent as decimal
        // text, so min 1024 and max 1048576 become "1024" and "1048576".
        addToJsonBody("SizeFilter", String.valueOf(Enumeration.SizeRangeFilterKeys.Custom.getValue()));

        addToJsonBody("CustomSizeFrom", String.valueOf(min));
        addToJsonBody("CustomSizeTo", String.valueOf(max));
        setJsonBody(mJsonBody);
		return this;
	}

    public DiscoverPageSearch_API setDateModifiedFilter(Enumeration.DateRangeFilterKeys filter) {
        addToJsonBody("DateModifyFilter", String.valueOf(filter.getValue()));
        setJsonBody(mJsonBody);
        return this;
    }

	public DiscoverPageSearch_API setCustomDateModifiedFilter(long from, long to) {
        // Writes to the same DateModifyFilter key as setDateModifiedFilter, so whichever of the
        // two is called last wins.
        addToJsonBody("DateModifyFilter", String.valueOf(Enumeration.DateRangeFilterKeys.Custom.getValue()));
		addToJsonBody("CustomDateModifyFrom", String.valueOf(from));
		addToJsonBody("CustomDateModifyTo", String.valueOf(to));
        setJsonBody(mJsonBody);
		return this;
	}
	
	public DiscoverPageSearch_API setDocumentFilter(Enumeration.DocType filter) {
        addToJsonBody("DocumentTypeFilter", String.valueOf(filter.getValue()));
        setJsonBody(mJsonBody);
		return this;
	}
	
	public DiscoverPageSearch_API setOCRFilter(Enumeration.OCRType filter) {
        addToJsonBody("OcrTypeFilter", String.valueOf(filter.getValue()));
        setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param extentions doc, xls, pdf, txt
	 * @return
	 */
	public DiscoverPageSearch_API setOtherExtensionsFilter(List<String> extentions) {
        // Uses the List overload, so the value stored is the list object itself, not a string.
        addToJsonBody("OtherExcludeExtentions", extentions);
        setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param excludedExtentions mp3, wav, mpeg
	 * @return
	 */
	public DiscoverPageSearch_API setAudioExcludeExtensionsFilter(List<String> excludedExtentions){
        // String.valueOf gives the list's toString text. For example, [mp3, wav] is sent as the
        // single string "[mp3, wav]", not as a JSON array.
        addToJsonBody("AudioExtentionFilter", String.valueOf(excludedExtentions));
        setJsonBody(mJsonBody);
		return this;
	}

	public DiscoverPageSearch_API setAudioDurationFilter(Enumeration.AudioDurationFilterKeys filter){
		addToJsonBody("AudioDurationFilter", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param min min audio length
	 * @param max max audio length
	 * @return
	 */
	public DiscoverPageSearch_API setCustomAudioDurationFilter(long min, long max){
		// The Custom key replaces any preset set by setAudioDurationFilter, and the min and max
		// bounds go into their own keys.
		addToJsonBody("AudioDurationFilter", String.valueOf(Enumeration.AudioDurationFilterKeys.Custom.getValue()));
		addToJsonBody("CustomAudioFrom", String.valueOf(min));
		addToJsonBody("CustomAudioTo", String.valueOf(max));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param excludedImageExtentions jpg, jpeg, png
	 * @return
	 */
	public DiscoverPageSearch_API setPictureExcludedExtentionFilter(List<String> excludedImageExtentions){
		addToJsonBody("AudioExtentionFilter", String.valueOf(excludedImageExtentions));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param filter picture filter level
	 * @return
	 */
	public DiscoverPageSearch_API setPictureDimensionFilter(Enumeration.ImageDimensionKeys filter){
		addToJsonBody("PicDimensionFilter", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param minWidth picture width
	 * @param maxWidth picture height
	 * @return
	 */
	public DiscoverPageSearch_API setCustomPictureDimensionFilter(long minWidth, long maxWidth){
		// The Custom key replaces any preset written by setPictureDimensionFilter. The two numbers
		// are sent under the CustomPicWidth and CustomPicHeight keys.
		addToJsonBody("PicDimensionFilter", String.valueOf(Enumeration.ImageDimensionKeys.Custom.getValue()));
		addToJsonBody("CustomPicWidth", String.valueOf(minWidth));
		addToJsonBody("CustomPicHeight", String.valueOf(maxWidth));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param value Apple, Sony, Canon
	 * @return
	 */
	public DiscoverPageSearch_API setPictureCameraStringFilter(String value){
		addToJsonBody("PicCameraType", value);
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param filter colored or black&white picture
	 * @return
	 */
	public DiscoverPageSearch_API setPictureColorTypeFilter(Enumeration.PicColorsFilter filter){
		addToJsonBody("PicDimensionFilter", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param filter picture taken time
	 * @return
	 */
	public DiscoverPageSearch_API setDateCreatedFilter(Enumeration.DateRangeFilterKeys filter){
		addToJsonBody("PicDateCteation", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param from created date in UTC
	 * @param to  created date in UTC
	 * @return
	 */
	public DiscoverPageSearch_API setCustomDateCreatedFilter(long from, long to){
		// Shares the PicDateCteation key with setDateCreatedFilter, so the last call decides
		// between a preset and this custom range.
		addToJsonBody("PicDateCteation", String.valueOf(Enumeration.DateRangeFilterKeys.Custom.getValue()));
		addToJsonBody("CustomPicCreationDateFrom", String.valueOf(from));
		addToJsonBody("CustomPicCreationDateTo", String.valueOf(to));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param extentions avi, mp4
	 * @return
	 */
	public DiscoverPageSearch_API setVideoExcludeExtensionsFilter(List<String> extentions){
		// Like the audio setter, this sends the list's toString text, for example "[avi, mp4]".
		addToJsonBody("VideoExtentionFilter", String.valueOf(extentions));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param filter video length filter
	 * @return
	 */
	public DiscoverPageSearch_API setVideoDurationFilter(Enumeration.VideoDurationFilterKeys filter){
		addToJsonBody("VideoDurationFilter", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param min min video length
	 * @param max max video length
	 * @return
	 */
	public DiscoverPageSearch_API setCustomVideoDurationFilter(long min, long max){
		// The Custom key replaces any preset video duration, and the min and max bounds are added
		// as separate keys.
		addToJsonBody("VideoDurationFilter", String.valueOf(Enumeration.VideoDurationFilterKeys.Custom.getValue()));
		addToJsonBody("CustomVideoFrom", String.valueOf(min));
		addToJsonBody("CustomVideoTo", String.valueOf(max));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param filter video dimension filter
	 * @return
	 */
	public DiscoverPageSearch_API setVideoDimensionFilter(Enumeration.VideoDimensionKeys filter){
		addToJsonBody("VideoDimensionFilter", String.valueOf(filter.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * 
	 * @param minWidth width
	 * @param minHeight height
	 * @return
	 */
	public DiscoverPageSearch_API setCustomVideoDimensionFilter(long minWidth, long minHeight){
		addToJsonBody("VideoDimensionFilter", String.valueOf(Enumeration.VideoDimensionKeys.Custom.getValue()));
		addToJsonBody("CustomVideoWidth", String.valueOf(minWidth));
		addToJsonBody("CustomVideoTo", String.valueOf(minHeight));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * 
	 * @param mode 1 to search by Analyzed OCR text, 0 to search by OCR text
	 * @return
	 */
	public DiscoverPageSearch_API setSearchMode(Enumeration.SearchModeEnum mode){
		addToJsonBody("SearchMode", String.valueOf(mode.getValue()));
		setJsonBody(mJsonBody);
		return this;
	}
	
	/**
	 * file/folder path to search in
	 * @param path
	 * @return
	 */
	public DiscoverPageSearch_API setFilterPath(String path){
		addToJsonBody("FilterPath", path);
		setJsonBody(mJsonBody);
		return this;
	}

	public DiscoverPageSearch_API setPageFrom(int page){
		// Sent as text, so page 0 becomes "0". The value is not range-checked here.
		addToJsonBody("PageFrom", String.valueOf(page));
		setJsonBody(mJsonBody);
		return this;
	}
	
	public DiscoverPageSearch_API setPageLimit(int limit){
		addToJsonBody("PageLimit", String.valueOf(limit));
		setJsonBody(mJsonBody);
		return this;
	}
	
	public DiscoverPageSearch_API setNeedsAggregates(boolean value){
		addToJsonBody("NeedAggregates", String.valueOf(value));
		setJsonBody(mJsonBody);
		return this;
	}
	
	public DiscoverPageSearch_API setShowDeleted(boolean value){
		addToJsonBody("ShowDeletedItems", String.valueOf(value));
		setJsonBody(mJsonBody);
		return this;
	}
	
	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {		
		return super.handleFailedResponse(response);
	}
	
	/**
	 * The key is removed before put, so each key keeps only its last value. Any exception is
	 * printed and swallowed: if put fails after the remove, the key is left out of the body.
	 */
	private void addToJsonBody(String key, String value){
		try {
			if (mJsonBody.has(key)) {
				mJsonBody.remove(key);
			}
			mJsonBody.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addToJsonBody(String key, List<String> list){
		try {
			if (mJsonBody.has(key)) {
				mJsonBody.remove(key);
			}
			mJsonBody.put(key, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * new JSONArray(list) wraps each inner list as a nested JSON array. A failure is printed and
	 * does not reach the caller.
	 */
	private void addListToJsonBody(String key, List<List<String>> list){
		try {
			if (mJsonBody.has(key)) {
				mJsonBody.remove(key);
			}
			mJsonBody.put(key, new JSONArray(list));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removing a key that is absent does nothing, so the remove methods can be called whether or
	 * not the key was set.
	 */
	private void removeFromJsonBody(String key){
		try {
			if (mJsonBody.has(key)) {
				mJsonBody.remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a new list, in input order, of the entries that are processed and whose file type is
	 * in DiscoverDataManager.mMediaFileTypes. The input list is left unchanged, an empty input
	 * gives an empty result, and a null input throws.
	 */
	public ArrayList<G9DiscoverObject> parseMediaListFromCache(ArrayList<G9DiscoverObject> inputList) {
		ArrayList<G9DiscoverObject> resultList = new ArrayList<>();
		for (G9DiscoverObject discoverObject : inputList) {
			if (discoverObject.getIsFileProcessed() && DiscoverDataManager.mMediaFileTypes.contains(discoverObject.getFileTypeEnum())){
				resultList.add(discoverObject);
			}
		}
		return resultList;
	}

	public void canelRequests() {
		cancelRequests();
	}

	/**
	 * This takes effect only on the next setHeaderParameters call, which reads it for the
	 * BrowseMachineGUID header.
	 */
	public void setMachineObject(G9DiscoverMachineObject mMachineObject) {
		this.machineObject = mMachineObject;
	}
}
