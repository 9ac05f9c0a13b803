/*
 * Abstract model of one menu entry. Plain fields hold its id, name, color, flags, the error and
 * empty texts, the sub filter state and the sub filters, while subclasses build the header, error
 * and empty views and bind a row. The view type a subclass returns is what a FilterFactory is
 * handed to build a FilterViewHolder, which onBindFilterViewHolder then fills. A new filter starts
 * with STATE_SUCCESS, all flags false and an empty list.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the bottom filters menu. A filter may hold its own list of sub filters, which the
 * menu shows one level up when the filter is clicked. Filters are Serializable so a list of them
 * can travel in an Intent.
 */
public abstract class Filter implements Serializable {

    /**
     * Progress of the sub filter list; subFiltersState starts at STATE_SUCCESS until a caller sets
     * another value.
     */
    public enum SubFiltersState {
        STATE_LOADING, STATE_EMPTY, STATE_ERROR, STATE_SUCCESS
    }

    /**
     * Every field is a String, primitive, enum or list, so it serializes. Fields that subclasses
     * add must also be Serializable or transient, or writing a filter fails with
     * NotSerializableException.
     */
    private String id;
    private String name;
    private int colorId;
    private boolean isSelectedFilter = false;
    private boolean isFilterDisabled = false;
    private boolean hasSubFilters = false;
    private boolean isSearchFilter = false;
    private boolean isScrollToPositionEnabled = false;
    private String errorViewText;
    private String emptyViewText;
    private SubFiltersState subFiltersState = SubFiltersState.STATE_SUCCESS;
    /**
     * Starts as an empty list, so a filter whose list was never set still has one. setListFilters
     * can still replace it with null or a shared list.
     */
    private List<Filter> listFilters = new ArrayList<>();

    /**
     * The class keeps no reference to what these three methods return, so each call may build a
     * new view.
     */
    public abstract View addHeaderView(Context context);

    public abstract View addErrorView(Context context);

    public abstract View addEmptyView(Context context);

    /**
     * Must be a type that the FilterFactory in use can create a holder for.
     */
    public abstract int getViewType();

    /**
     * Receives a holder created for this filter's view type, so a subclass can rely on the holder
     * kind its factory makes for that type.
     */
    public abstract void onBindFilterViewHolder(Context context, FilterViewHolder holder, int position);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The color value itself, not a resource id.
     */
    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public boolean isSelectedFilter() {
        return isSelectedFilter;
    }

    public void setSelectedFilter(boolean selectedFilter) {
        isSelectedFilter = selectedFilter;
    }

    public boolean isFilterDisabled() {
        return isFilterDisabled;
    }

    /**
     * Set apart from the list, so a filter whose sub filters are still loading opens the panel
     * and shows the loading state.
     */
    public boolean hasSubFilters() {
        return hasSubFilters;
    }

    public void setHasSubFilters(boolean hasSubFilters) {
        this.hasSubFilters = hasSubFilters;
    }

    public boolean getIsSearchFilter() {
        return isSearchFilter;
    }

    public void setIsSearchFilter(boolean isSearchFilter) {
        this.isSearchFilter = isSearchFilter;
    }

    public boolean isScrollToPositionEnabled() {
        return isScrollToPositionEnabled;
    }

    public void setScrollToPositionEnabled(boolean scrollToPositionEnabled) {
        isScrollToPositionEnabled = scrollToPositionEnabled;
    }

    public String getErrorViewText() {
        return errorViewText;
    }

    public void setErrorViewText(String errorViewText) {
        this.errorViewText = errorViewText;
    }

    public String getEmptyViewText() {
        return emptyViewText;
    }

    public void setEmptyViewText(String emptyViewText) {
        this.emptyViewText = emptyViewText;
    }

    public SubFiltersState getSubFiltersState() {
        return subFiltersState;
    }

    public void setSubFiltersState(SubFiltersState subFiltersState) {
        this.subFiltersState = subFiltersState;
    }

    /**
     * Returns the live list; the menu hands it to its adapters as it is.
     */
    public List<Filter> getListFilters() {
        return listFilters;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show in
     * this filter.
     */
    public void setListFilters(List<Filter> listFilters) {
        this.listFilters = listFilters;
    }
}
