/*
 * Shows thumbnails of selected faces, where the last slot is normally a placeholder EmptyFace
 * added by addEmptyHolder and later overwritten by addAdapterData. Every row uses the adapter
 * itself as its click listener and forwards the tapped row view to RecyclerViewClickListener.
 * While a thumbnail loads its close icon is hidden; when the last row's image arrives, the adapter
 * waits 250 ms, then calls relatedFacesLoadListener.onLoadSuccess and shows the close icon and
 * image.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.EmptyFace;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectedPossibleMatchesAdapter extends RecyclerView.Adapter<SelectedPossibleMatchesAdapter.AIFacesViewHolder> implements View.OnClickListener {


    private relatedFacesLoadListener relatedFacesLoadListener;
    private Context mContext;
    private List<AiFace> aiFaceList;
    private RecyclerViewClickListener mClickListener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * built on a thread that has one, normally the main thread.
     */
    private final Handler handler = new Handler();

    public SelectedPossibleMatchesAdapter(Context context, RecyclerViewClickListener clickListener, SelectedPossibleMatchesAdapter.relatedFacesLoadListener listener) {
        mContext = context;
        mClickListener = clickListener;
        relatedFacesLoadListener = listener;
        aiFaceList = new ArrayList<>();
    }

    @Override
    public SelectedPossibleMatchesAdapter.AIFacesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.selected_match_row, parent, false);
        SelectedPossibleMatchesAdapter.AIFacesViewHolder holder = new SelectedPossibleMatchesAdapter.AIFacesViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(SelectedPossibleMatchesAdapter.AIFacesViewHolder holder, int position) {
        if (aiFaceList.get(position) instanceof EmptyFace) {
            // Placeholder rows go to loadEmptyFaceThumb, which changes nothing in the holder.
            loadEmptyFaceThumb(holder);
        } else {
            // Holders may be recycled, so a real face restores the visibility of both views before
            // loading.
            holder.imgAiFace.setVisibility(View.VISIBLE);
            holder.close.setVisibility(View.VISIBLE);
            loadFaceThumb(holder, aiFaceList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return aiFaceList == null ? 0 : aiFaceList.size();
    }

    @Override
    public void onClick(final View view) {
        // Receives the row view that was tapped; each row is also its own tag.
        if (mClickListener != null)
            mClickListener.onItemClicked(view);
    }

    public void addAdapterData(AiFace face) {
        // Overwrites the last entry instead of appending, so addEmptyHolder must come first: [A,
        // Empty] becomes [A, B] and position 1 is redrawn. On an empty list the index is -1 and
        // the call throws.
        aiFaceList.set(aiFaceList.size() - 1, face);
        notifyItemChanged(aiFaceList.size() - 1);
    }

    public void addEmptyHolder(EmptyFace emptyFace) {
        aiFaceList.add(emptyFace);
        notifyItemInserted(aiFaceList.size() - 1);
    }

    public Object getItem(int index) {
        return aiFaceList.get(index);
    }

    public void removeItem(int index) {
        aiFaceList.remove(index);
        notifyItemRemoved(index);
    }

    public void removeItem(AiFace entry) {
        // The index is read before removal so the notification names the old position; the entry
        // must be in the list, and only its first equal occurrence is removed.
        int index = aiFaceList.indexOf(entry);
        aiFaceList.remove(entry);
        notifyItemRemoved(index);
    }

    class AIFacesViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAiFace;
        CircleImageView close;


        public AIFacesViewHolder(View itemView) {
            super(itemView);

            imgAiFace = (CircleImageView) itemView.findViewById(R.id.img_ai_selected_match);
            close = (CircleImageView) itemView.findViewById(R.id.closeIcon);
            itemView.setTag(itemView);
            itemView.setOnClickListener(SelectedPossibleMatchesAdapter.this);
        }
    }

    public interface relatedFacesLoadListener {
        void onLoadSuccess(View view);
    }

    private void loadFaceThumb(final SelectedPossibleMatchesAdapter.AIFacesViewHolder holder, AiFace aiFace) {

        // The ImageSize sets the medium thumbnail decode size; the final null means no progress
        // listener.
        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(aiFace.getFaceThumbPath(), new ImageViewAware(holder.imgAiFace), ImageLoadingUtility.getFacesDisplayOptions(mContext), new ImageSize(ImageLoadingUtility.MediumThumbWidth, ImageLoadingUtility.MediumThumbHeight), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, final View view) {
                // The close icon stays hidden while loading so it never shows over an empty image.
                holder.close.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
                // Shows the close icon at once when no bitmap came back or the row is not the
                // last; the last row with an image waits for the delayed task below.
                if (loadedImage == null || holder.getPosition() != aiFaceList.size() - 1) {
                    holder.close.setVisibility(View.VISIBLE);
                }
                if (loadedImage != null) {
                    holder.imgAiFace.setImageBitmap(loadedImage);
                    if (holder.getPosition() == aiFaceList.size() - 1) {

                        // After 250 ms the listener is told the last face is shown and the close
                        // icon appears; the listener is called without a null check.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                relatedFacesLoadListener.onLoadSuccess(view);
                                holder.close.setVisibility(View.VISIBLE);
                                holder.imgAiFace.setVisibility(View.VISIBLE);
                            }
                        }, 250);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.close.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    private void loadEmptyFaceThumb(final SelectedPossibleMatchesAdapter.AIFacesViewHolder holder) {
    }
}
