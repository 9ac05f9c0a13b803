/*
 * Abstract binding that exposes the player layout's surface and its container as public final
 * fields, set once by the constructor the implementation calls.
 */
package com.obrono.intelli.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_avi_video_player.xml: the views with an id, as fields.
 */
public abstract class ActivityAviVideoPlayerBinding extends ViewDataBinding {
    public final SurfaceView videoSurface;
    public final FrameLayout videoSurfaceContainer;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields; the implementation
     * passes 0.
     */
    protected ActivityAviVideoPlayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                            SurfaceView videoSurface, FrameLayout videoSurfaceContainer) {
        super(bindingComponent, root, localFieldCount);
        this.videoSurface = videoSurface;
        this.videoSurfaceContainer = videoSurfaceContainer;
    }
}
