/*
 * Single callback through which a screen reports that its done action was clicked.
 */
package com.obrono.intelli.listeners;

public interface PossibleMatchesFragmentListener {
    void onDoneClicked();
}
