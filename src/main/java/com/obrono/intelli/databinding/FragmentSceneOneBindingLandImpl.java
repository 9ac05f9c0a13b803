/*
 * Reuses the scene one binding unchanged for the landscape layout, adding only its own type.
 */
package com.obrono.intelli.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-land variant of fragment_scene_one.xml, which has the same (empty) bindings.
 */
public class FragmentSceneOneBindingLandImpl extends FragmentSceneOneBindingImpl {

    public FragmentSceneOneBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Passes straight to the base constructor, which clears the root tag.
        super(bindingComponent, root);
    }
}
