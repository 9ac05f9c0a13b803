/*
 * Binds nothing and observes nothing: the constructor takes the two views from the inflated root,
 * and every binding method does nothing or returns false.
 */
package com.obrono.intelli.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.obrono.intelli.R;

/**
 * Binding of activity_avi_video_player.xml, which binds no variables. The root is the surface
 * container.
 */
public class ActivityAviVideoPlayerBindingImpl extends ActivityAviVideoPlayerBinding {

    public ActivityAviVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root itself is cast to FrameLayout and passed as the container, so the layout's root
        // must be a FrameLayout; video_surface is looked up below it.
        super(bindingComponent, root, 0,
                (SurfaceView) root.findViewById(R.id.video_surface),
                (FrameLayout) root);
        // The root tag only told the mapper which layout was inflated.
        root.setTag(null);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
