/*
 * Turns off change animations on the default RecyclerView animator, so rebinding a row only runs
 * the row's own fade.
 */
package com.obrono.intelli.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the AI list. The rows fade in by themselves when bound, so a change does not
 * cross-fade the row as well.
 */
public class AIItemAnimator extends DefaultItemAnimator {

    public AIItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
