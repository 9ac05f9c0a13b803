/*
 * Builds bottom-menu filter view holders by view type, delegating to each filter class's static
 * onCreateFilterViewHolder. Each number must equal what that filter's getViewType returns, as
 * MainFilter does with 0 and MediaTypeFilter does with 3.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvalix.customviews.bottommenufilters.FilterFactory;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

public class MyFilterFactory implements FilterFactory{
    @Override
    public FilterViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        FilterViewHolder filter = null;
        // A view type outside 0 to 5 matches no case, so null is returned.
        switch (viewType){
            case 0:
                filter = MainFilter.onCreateFilterViewHolder(context, parent);
                break;
            case 1:
                filter = FacesFilter.onCreateFilterViewHolder(context, parent);
                break;
            case 2:
                filter = EmojiFilter.onCreateFilterViewHolder(context, parent);
                break;
            case 3:
                filter = MediaTypeFilter.onCreateFilterViewHolder(context, parent);
                break;
            case 4:
                filter = MachineGroupFilter.onCreateFilterViewHolder(context, parent);
                break;
            case 5:
                filter = MachineFilter.onCreateFilterViewHolder(context, parent);
                break;
        }
        return filter;
    }
}
