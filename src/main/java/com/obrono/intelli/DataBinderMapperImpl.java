/*
 * Maps data-binding layout resource ids and layout tags to the generated binding classes for four
 * layouts. getDataBinder first turns the resource id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks the binding class by comparing the root view's tag,
 * which for fragment_scene_one can name one of four configuration folders. getLayoutId runs the
 * reverse direction, from tag string to resource id, through InnerLayoutIdLookup. Unknown ids or
 * tags yield null or 0 rather than an exception.
 */
package com.obrono.intelli;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrono.intelli.databinding.ActivityAviVideoPlayerBindingImpl;
import com.obrono.intelli.databinding.FragmentSceneOneBindingImpl;
import com.obrono.intelli.databinding.FragmentSceneOneBindingLandImpl;
import com.obrono.intelli.databinding.FragmentSceneOneBindingXlargeImpl;
import com.obrono.intelli.databinding.FragmentSceneOneBindingXlargeLandImpl;
import com.obrono.intelli.databinding.FragmentSceneThreeBindingImpl;
import com.obrono.intelli.databinding.FragmentSceneTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYAVIVIDEOPLAYER = 1;

  private static final int LAYOUT_FRAGMENTSCENEONE = 2;

  private static final int LAYOUT_FRAGMENTSCENETHREE = 3;

  private static final int LAYOUT_FRAGMENTSCENETWO = 4;

  /**
   * Keyed by R.layout id and valued by the constants above; the capacity of 4 matches the four
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obrono.intelli.R.layout.activity_avi_video_player, LAYOUT_ACTIVITYAVIVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obrono.intelli.R.layout.fragment_scene_one, LAYOUT_FRAGMENTSCENEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obrono.intelli.R.layout.fragment_scene_three, LAYOUT_FRAGMENTSCENETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obrono.intelli.R.layout.fragment_scene_two, LAYOUT_FRAGMENTSCENETWO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id that is not in the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be matched to a configuration, so this
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAVIVIDEOPLAYER: {
          if ("layout/activity_avi_video_player_0".equals(tag)) {
            return new ActivityAviVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_avi_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENEONE: {
          if ("layout/fragment_scene_one_0".equals(tag)) {
            return new FragmentSceneOneBindingImpl(bindingComponent, view);
          }
          // The three alternative tags for fragment_scene_one share one resource id, but each gets
          // its own binding class, chosen by the folder the view was inflated from.
          if ("layout-xlarge-land/fragment_scene_one_0".equals(tag)) {
            return new FragmentSceneOneBindingXlargeLandImpl(bindingComponent, view);
          }
          if ("layout-land/fragment_scene_one_0".equals(tag)) {
            return new FragmentSceneOneBindingLandImpl(bindingComponent, view);
          }
          if ("layout-xlarge/fragment_scene_one_0".equals(tag)) {
            return new FragmentSceneOneBindingXlargeImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENETHREE: {
          if ("layout/fragment_scene_three_0".equals(tag)) {
            return new FragmentSceneThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENETWO: {
          if ("layout/fragment_scene_two_0".equals(tag)) {
            return new FragmentSceneTwoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene_two is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is checked for a tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognised tags both map to 0; a missing tag makes the HashMap return null, which
    // is unboxed only after the null check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Seven tags map to four resource ids: all four fragment_scene_one variants resolve to
   * R.layout.fragment_scene_one, so getLayoutId cannot tell them apart, while getDataBinder can
   * because it reads the tag itself.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_avi_video_player_0", com.obrono.intelli.R.layout.activity_avi_video_player);
      sKeys.put("layout/fragment_scene_one_0", com.obrono.intelli.R.layout.fragment_scene_one);
      sKeys.put("layout-xlarge-land/fragment_scene_one_0", com.obrono.intelli.R.layout.fragment_scene_one);
      sKeys.put("layout-land/fragment_scene_one_0", com.obrono.intelli.R.layout.fragment_scene_one);
      sKeys.put("layout-xlarge/fragment_scene_one_0", com.obrono.intelli.R.layout.fragment_scene_one);
      sKeys.put("layout/fragment_scene_three_0", com.obrono.intelli.R.layout.fragment_scene_three);
      sKeys.put("layout/fragment_scene_two_0", com.obrono.intelli.R.layout.fragment_scene_two);
    }
  }
}
