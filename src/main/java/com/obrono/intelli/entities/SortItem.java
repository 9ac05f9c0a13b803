/*
 * Collects the sort types of one row in the order they are added.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

import java.util.ArrayList;

/**
 * One row of the sort dialog: a pair of sort types on the same field, the first one naming the
 * row.
 */
public class SortItem {
    private ArrayList<Enumeration.SortType> stateList = new ArrayList<>();

    public void addItemState(Enumeration.SortType sortType) {
        stateList.add(sortType);
    }

    public ArrayList<Enumeration.SortType> getStateList() {
        // Returns the live list, so changes made by callers change this item.
        return stateList;
    }

    public Enumeration.SortType getSelectedState() {
        // Always the first state added; calling it before addItemState throws
        // IndexOutOfBoundsException.
        return stateList.get(0);
    }
}
