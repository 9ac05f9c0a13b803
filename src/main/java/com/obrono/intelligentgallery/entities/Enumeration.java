/*
 * Holds the LayoutType enum, which chooses between grid and list layouts.
 */
package com.obrono.intelligentgallery.entities;

/**
 * Enums of the gallery views.
 */
public class Enumeration {

    public enum LayoutType {
        GRID,
        LIST
    }
}
