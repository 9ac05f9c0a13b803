/*
 * Collects the sort orders a row can take, in the order they are added, plus whether the row
 * toggles.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

import java.util.ArrayList;

/**
 * One row of the faces sort dialog: a pair of face sort orders, the first one naming the row. A
 * toggle row shows only its first state.
 */
public class FacesSortItem {
    private ArrayList<Enumeration.FaceSortOrder> stateList = new ArrayList<>();
    private boolean isToggle;

    public void addItemState(Enumeration.FaceSortOrder sortOrder) {
        stateList.add(sortOrder);
    }

    public ArrayList<Enumeration.FaceSortOrder> getStateList() {
        return stateList;
    }

    /**
     * Always returns the first state added, so at least one state must be added before this is
     * called, or get(0) throws IndexOutOfBoundsException.
     */
    public Enumeration.FaceSortOrder getSelectedState() {
        return stateList.get(0);
    }

    public boolean getIsToggle() {
        return isToggle;
    }

    public void setIsToggle(boolean isToggle) {
        this.isToggle = isToggle;
    }
}
