/*
 * The single callback receives the picked restore object together with its row position in the
 * list.
 */
package com.obrono.intelli.fragments;

import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;

/**
 * Told which machine row was picked in the replace device list.
 */
public interface ReplaceDeviceAdapterListener {
    void handleDeviceClicked(G9RestoreObject mClickedObject, int position);
}
