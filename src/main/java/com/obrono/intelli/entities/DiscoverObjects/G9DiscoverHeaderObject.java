/*
 * A header row that extends G9DiscoverObject, so it sits in the same list as the files; it adds
 * how many files it heads and how many of them are selected.
 */
package com.obrono.intelli.entities.DiscoverObjects;

/**
 * A date header of the gallery grid. Its header text groups the files under it; the counts let a
 * header be selected together with all of its files.
 */
public class G9DiscoverHeaderObject extends G9DiscoverObject {
    private int itemsCount;
    /**
     * Nothing here keeps selectedItemsCount at or below itemsCount; both are plain values that
     * callers set.
     */
    private int selectedItemsCount;

    /** A header is no file: it has no flags set, so it is never taken for a cold-storage file. */
    public G9DiscoverHeaderObject() {
        setFileFlag(new FileFlags(0));
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getSelectedItemsCount() {
        return selectedItemsCount;
    }

    public void setSelectedItemsCount(int selectedItemsCount) {
        this.selectedItemsCount = selectedItemsCount;
    }
}
