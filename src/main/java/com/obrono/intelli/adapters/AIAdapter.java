/*
 * Shows one row per value of Enumeration.AItypes, using each value's ordinal as the view type so
 * onCreateViewHolder can map it back to the Tags or Faces layout. Each holder sends both an
 * overlay click and a whole-row click to the same RecyclerViewClickListener, always passing the
 * row's root view. Binding fades and slides in rows beyond lastAnimatedPosition, staggered by
 * position. resetAnimationState lets that entry animation play again.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.enumerations.Enumeration;

public class AIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final RecyclerViewClickListener mListener;
    private Context mContext;
    /**
     * Holds every AItypes constant in declaration order, so position i is the constant whose
     * ordinal is i.
     */
    private Enumeration.AItypes[] data;

    // Animation tracking
    private int lastAnimatedPosition = -1;

    public AIAdapter(Context context, RecyclerViewClickListener listener){
        this.mContext = context;
        this.mListener = listener;
        this.data = Enumeration.AItypes.values();
    }

    /**
     * Setting the marker back to -1 and rebinding all rows makes each visible row run its entry
     * animation again.
     */
    public void resetAnimationState() {
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Because data is values(), this equals the position. onCreateViewHolder indexes values()
        // with it to recover the constant.
        return data[position].ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (Enumeration.AItypes.values()[viewType]) {
            case Tags:
                ViewGroup tagsLayout = (ViewGroup) inflater.inflate(R.layout.item_ai_tags, parent, false);
                viewHolder = new AITagsViewHolder(tagsLayout);
                break;
            case Faces:
                ViewGroup facesLayout = (ViewGroup) inflater.inflate(R.layout.item_ai_faces, parent, false);
                viewHolder = new AIFacesViewHolder(facesLayout);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows past the highest animated position animate, so scrolling back does not replay
        // the effect. For example, position 2 waits 2 * 150 = 300 ms, then fades in and rises 50
        // px over 400 ms.
        if (position > lastAnimatedPosition) {
            holder.itemView.setAlpha(0f);
            holder.itemView.setTranslationY(50f);
            holder.itemView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(400)
                    .setStartDelay(position * 150)
                    .start();

            // Raising the marker stops this row and all earlier rows from animating again until
            // resetAnimationState.
            lastAnimatedPosition = position;
        } else {
            // Recycled holders may keep the alpha or offset of an unfinished animation, so they
            // are forced back to the rest state.
            holder.itemView.setAlpha(1f);
            holder.itemView.setTranslationY(0f);
        }

        if (holder instanceof AITagsViewHolder) {
            View overlay = ((AITagsViewHolder) holder).ai_tags_overlay;
            ensureOverlayFunctionality(overlay, holder.itemView);
        } else if (holder instanceof AIFacesViewHolder) {
            View overlay = ((AIFacesViewHolder) holder).ai_faces_overlay;
            ensureOverlayFunctionality(overlay, holder.itemView);
        }
    }

    /**
     * Makes the overlay accept touches and draws it above its siblings, so taps on it reach the
     * adapter's onClick rather than views underneath.
     */
    private void ensureOverlayFunctionality(View overlay, View parent) {
        overlay.setClickable(true);
        overlay.setFocusable(true);
        overlay.bringToFront();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any view Animation on the row before the default detach handling.
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public Enumeration.AItypes getItem(int position){
        return data[position];
    }

    @Override
    public void onClick(View v) {
        // The overlay's tag is the row root view, set in the holder constructor, so the listener
        // receives the same view as on a direct row click.
        mListener.onItemClicked((View) v.getTag());
    }

    class AITagsViewHolder extends RecyclerView.ViewHolder  {
        public View ai_tags_overlay;

        AITagsViewHolder(View itemView) {
            super(itemView);

            ai_tags_overlay = itemView.findViewById(R.id.ai_tags_overlay);
            // Tagging the overlay with the root is what lets the shared onClick find which row was
            // tapped.
            ai_tags_overlay.setTag(itemView);
            ai_tags_overlay.setOnClickListener(AIAdapter.this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClicked(itemView);
                }
            });
        }
    }

    public class AIFacesViewHolder extends RecyclerView.ViewHolder {
        public View ai_faces_overlay;

        AIFacesViewHolder(View itemView) {
            super(itemView);

            ai_faces_overlay = itemView.findViewById(R.id.ai_faces_overlay);
            ai_faces_overlay.setTag(itemView);
            ai_faces_overlay.setOnClickListener(AIAdapter.this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClicked(itemView);
                }
            });
        }
    }
}
