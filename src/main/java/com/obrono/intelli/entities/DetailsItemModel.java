/*
 * A label and value pair, set once in the constructor, with no setters to change it afterwards.
 */
package com.obrono.intelli.entities;

/**
 * One label and value row of the file details view.
 */
public class DetailsItemModel {
    private String itemName;
    private String itemValue;

    public DetailsItemModel(String itemName, String itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
