/*
 * Reuses the scene one binding unchanged for the extra large landscape layout, adding only its own
 * type.
 */
package com.obrono.intelli.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-xlarge-land variant of fragment_scene_one.xml, which has the same (empty) bindings.
 */
public class FragmentSceneOneBindingXlargeLandImpl extends FragmentSceneOneBindingImpl {

    public FragmentSceneOneBindingXlargeLandImpl(DataBindingComponent bindingComponent, View root) {
        // Passes straight to the base constructor, which clears the root tag.
        super(bindingComponent, root);
    }
}
