/*
 * Displays a grid of face cells on top of InfiniteLoadMoreRecyclerAdapter, whose data list holds
 * AiFace entries and may also hold loading or error placeholder objects. getLoaderPosition and
 * removeErrorView look for those placeholders only at the last index. Each face cell shows a
 * Glide-loaded thumbnail and a name, an edit handle in edit mode, and a checkbox in select mode.
 * It also shows a hidden-face overlay and a combined-face badge taken from the AiFace flags.
 * Clicks and long clicks on a cell's overlay go to the RecyclerViewClickListener. The selection
 * list is changed by toggleItem and setFaceSelected and read during binding. After each data
 * update, a trailing loader is removed and the DataUpdatedListener is told.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrono.intelli.R;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelligentgallery.entities.ErrorViewObject;
import com.obrono.intelligentgallery.entities.LoadingViewObject;
import com.rey.material.widget.LinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AIFacesRecyclerAdapter extends InfiniteLoadMoreRecyclerAdapter implements View.OnClickListener,
        View.OnLongClickListener {

    private Context mContext;
    private RecyclerViewClickListener mClickListener;
    /**
     * Read in onBindView. Its setter rebinds every row so the edit handles appear or disappear at
     * once.
     */
    private boolean editModeEnabled = false;
    private boolean enableSelectMode = false;
    /**
     * Faces picked in select mode. During binding a cell counts as checked when any entry here has
     * the same face ID.
     */
    private List<AiFace> selectedFaces;
    private AIFacesRecyclerAdapter.DataUpdatedListener dataUpdatedListener;

    public interface DataUpdatedListener {
        void onAdaptersDataUpdated();
    }

    public AIFacesRecyclerAdapter(Context context, RecyclerViewClickListener listener, LoaderCallbacks callbacks,
                                  AIFacesRecyclerAdapter.DataUpdatedListener dataUpdatedListener) {
        mContext = context;
        mClickListener = listener;
        setCallbacks(callbacks);
        this.selectedFaces = new ArrayList<>();
        this.dataUpdatedListener = dataUpdatedListener;
    }

    @Override
    public synchronized void updateData(List data, boolean append, boolean isHasMore) {
        // The loader index is captured before the base update, because the update may change data.
        // After the update, if that index is still inside the list, the entry there is removed 100
        // ms later through a Handler on the calling thread's Looper, and only then is the listener
        // told. For example, with 20 entries and the loader at 19, index 19 is removed if data
        // still has at least 20 entries. When there was no loader (-1), the listener is notified
        // at once.
        final int loaderPosition = getLoaderPosition();
        super.updateData(data, append, isHasMore);
        if (loaderPosition >= 0 && loaderPosition < this.data.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(loaderPosition);
                    dataUpdatedListener.onAdaptersDataUpdated();
                }
            }, 100);
        } else {
            dataUpdatedListener.onAdaptersDataUpdated();
        }
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onItemClicked(v);
        }
    }

    @Override
    public ImageView getImage(RecyclerView.ViewHolder holder) {
        return ((AIFacesViewHolder) holder).imgAiFace;
    }

    @Override
    protected int getItemType(int abstractItemPosition) {
        return 0; // only one item type is used
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.grid_row_ai_faces, parent, false);
        return new AIFacesViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateLoadingView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_extra_loading, parent, false);
        return new AIFacesRecyclerAdapter.LoadingViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateErrorView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_extra_error, parent, false);
        return new AIFacesRecyclerAdapter.ErrorViewHolder(view);
    }

    /**
     * Placeholder rows carry no per-item data, so their bind hooks do nothing.
     */
    @Override
    protected void onBindErrorView(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void onBindLoadingView(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        AIFacesViewHolder aiFacesViewHolder = (AIFacesViewHolder) holder;
        AiFace aiFace = (AiFace) data.get(position);
        // Matching by face ID keeps a cell checked even when data holds a different AiFace
        // instance for the same face.
        if (isSelectedFace(aiFace)) {
            aiFacesViewHolder.aiFaceCheck.setChecked(true);
        } else {
            aiFacesViewHolder.aiFaceCheck.setChecked(false);
        }

        loadFaceThumb(aiFacesViewHolder, aiFace);
        aiFacesViewHolder.tvAiFaceName.setText(aiFace.getFaceName());

        // Each visibility is set both ways because a recycled holder keeps whatever the previous
        // row set.
        if (editModeEnabled) {
            aiFacesViewHolder.ai_faces_edit.setVisibility(View.VISIBLE);
        } else {
            aiFacesViewHolder.ai_faces_edit.setVisibility(View.GONE);
        }
        if (enableSelectMode) {
            aiFacesViewHolder.aiFaceCheck.setVisibility(View.VISIBLE);
        } else {
            aiFacesViewHolder.aiFaceCheck.setVisibility(View.GONE);
        }
        if (aiFace.isHidden()) {
            aiFacesViewHolder.viewHiddenFaceOverlay.setVisibility(View.VISIBLE);
        } else {
            aiFacesViewHolder.viewHiddenFaceOverlay.setVisibility(View.GONE);
        }

        if (aiFace.isFaceCombined()) {
            aiFacesViewHolder.aiCombinedFace.setVisibility(View.VISIBLE);
        } else {
            aiFacesViewHolder.aiCombinedFace.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the entry in place and rebinds only that cell.
     */
    public void updateFace(int facePosition, AiFace face) {
        data.set(facePosition, face);
        notifyItemChanged(facePosition);
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(ViewGroup v) {
            super(v);
        }
    }

    @Override
    public void addLoader() {
        addItem(new LoadingViewObject());
    }

    @Override
    public void addErrorView() {
        addItem(new ErrorViewObject());
    }

    /**
     * Returns the last index only when it holds a LoadingViewObject, otherwise -1. Size 5 with a
     * loader last gives 4, and an empty list gives -1.
     */
    private int getLoaderPosition() {
        if (data.size() > 0) {
            int lastPosition = data.size() - 1;
            if (data.get(lastPosition) instanceof LoadingViewObject) {
                return lastPosition;
            }
        }
        return -1;
    }

    @Override
    public void removeErrorView() {
        // Only a trailing ErrorViewObject is removed. An error entry at any other index stays.
        if (data.size() > 0) {
            int lastPosition = data.size() - 1;
            if (data.get(lastPosition) instanceof ErrorViewObject) {
                removeItem(lastPosition);
            }
        }
    }

    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        ErrorViewHolder(ViewGroup v) {
            super(v);
            // Tapping the error row calls the adapter's onClick, which hands the error row view to
            // the listener.
            v.setOnClickListener(AIFacesRecyclerAdapter.this);
        }
    }

    public void removeHiddenFace(Object currentFace) {
        // The position is found by equals in the data set.
        removeItem(getDataSet().indexOf(currentFace));
    }

    public void setFaceHidden(AiFace aiFace) {
        // The face must be present in data, where indexOf finds it by equals. The stored entry is
        // flagged, and the cell rebinds to show the hidden overlay.
        int facePosition = data.indexOf(aiFace);
        ((AiFace) data.get(facePosition)).setHidden(true);
        notifyItemChanged(facePosition);
    }

    public void setFaceHidden(List<AiFace> aiFaces) {
        // Each face is looked up and rebound separately, so there is one notifyItemChanged per
        // face.
        for (AiFace aiFace : aiFaces) {
            int facePosition = data.indexOf(aiFace);
            ((AiFace) data.get(facePosition)).setHidden(true);
            notifyItemChanged(facePosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mClickListener != null) {
            // The listener's result decides whether the long click is consumed. Without a
            // listener, false lets the event go on to other handlers.
            return mClickListener.onItemLongClicked(v);
        }
        return false;
    }

    class AIFacesViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAiFace;
        TextView tvAiFaceName;
        View ai_faces_edit;
        CheckBox aiFaceCheck;
        LinearLayout overlayView;
        View viewHiddenFaceOverlay;
        View aiCombinedFace;

        public AIFacesViewHolder(View v) {
            super(v);

            imgAiFace = (CircleImageView) v.findViewById(R.id.img_ai_face);
            tvAiFaceName = (TextView) v.findViewById(R.id.tv_ai_face_name);
            ai_faces_edit = (View) v.findViewById(R.id.ai_faces_edit);
            aiFaceCheck = (CheckBox) v.findViewById(R.id.ai_face_check);
            overlayView = (LinearLayout) v.findViewById(R.id.overlayView);
            viewHiddenFaceOverlay = v.findViewById(R.id.hidden_face_overlay);
            aiCombinedFace = v.findViewById(R.id.ai_combined_face);

            // The overlay receives click and long click on behalf of the cell. The tag lets
            // handlers reach the cell root through getTag.
            overlayView.setTag(v);
            overlayView.setOnClickListener(AIFacesRecyclerAdapter.this);
            overlayView.setOnLongClickListener(AIFacesRecyclerAdapter.this);
        }
    }

    private void loadFaceThumb(AIFacesRecyclerAdapter.AIFacesViewHolder aiFacesViewHolder, AiFace aiFace) {
        // Glide loads the thumbnail from the face's path into the circular image, and the request
        // is tied to mContext.
        Glide.with(mContext).load(aiFace.getFaceThumbPath()).into(aiFacesViewHolder.imgAiFace);
    }

    /**
     * Returns this so calls can be chained with setSelectModeEnabeled.
     */
    public AIFacesRecyclerAdapter setEditModeEnabled(boolean toEnable) {
        editModeEnabled = toEnable;
        notifyDataSetChanged();
        return this;
    }

    public AIFacesRecyclerAdapter setSelectModeEnabeled(boolean toEnable) {
        enableSelectMode = toEnable;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The view must be a face cell containing ai_face_check. The checkbox is flipped first and its
     * new state decides the list change. For example, unchecked becomes checked and the face is
     * added. Removal from selectedFaces uses equals.
     */
    public void toggleItem(int position, View view) {
        CheckBox aiFaceCheck = (CheckBox) view.findViewById(R.id.ai_face_check);
        boolean isChecked = aiFaceCheck.isChecked();
        aiFaceCheck.setChecked(!isChecked);

        AiFace aiFace = (AiFace) data.get(position);
        if (aiFaceCheck.isChecked()) {
            selectedFaces.add(aiFace);
        } else {
            selectedFaces.remove(aiFace);
        }
    }

    public List<AiFace> getSelectedFaces() {
        // Returns the field itself, so callers see later toggles. After clearSelectedFace they
        // keep the old list.
        return selectedFaces;
    }


    public void clearSelectedFace() {
        // Nothing is rebound here. Checkboxes on screen keep their state until their cells are
        // bound again.
        selectedFaces = new ArrayList<>();
    }

    private boolean isSelectedFace(AiFace aiFace) {
        for (AiFace face : this.selectedFaces) {
            if (face.getFaceID().equals(aiFace.getFaceID())) {
                return true;
            }
        }
        return false;
    }

    public void setFaceSelected(AiFace aiFace) {
        // Adds without rebinding. The check appears when the cell is next bound.
        selectedFaces.add(aiFace);
    }

    public void unHideFace(AiFace aiFace) {
        // The passed object itself is unflagged. Its position, found by equals, is then rebound to
        // hide the overlay.
        int facePosition = data.indexOf(aiFace);
        aiFace.setHidden(false);
        notifyItemChanged(facePosition);
    }
}
