/*
 * A ViewDataBinding over the inflated root with no variables, views or observed fields; each
 * binding method does nothing or returns false.
 */
package com.obrono.intelli.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_scene_three.xml, which binds no variables and names no views.
 */
public class FragmentSceneThreeBindingImpl extends ViewDataBinding {

    public FragmentSceneThreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so there is nothing for ViewDataBinding to observe.
        super(bindingComponent, root, 0);
        // The root tag only told the mapper which layout was inflated.
        root.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused by returning false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, and executeBindings is empty, so a binding pass has no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
