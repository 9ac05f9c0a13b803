/*
 * Converts between an item id and its pager position, in both directions.
 */
package com.obrono.intelligentgallery.listeners;

public interface GalleryViewAnimationListener {
    int getPagerPositionForId(int id);

    int getIdForPagerPosition(int pagerPosition);
}
