/*
 * Binds a strip of related faces, where each row shows a face thumbnail and a number read from the
 * related FaceEntitiy entries. setAdapterData replaces both lists together. onBindViewHolder finds
 * each face's number by scanning those entries, and the thumbnail loads asynchronously through the
 * shared image loader. Row taps go to the adapter itself, which passes the tapped view on to the
 * click listener. The load listener hears only about the row at position 0.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.FaceEntitiy;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The strip of faces found in the same photos as the selected faces. Each face shows how many of
 * those photos it is in, taken from the related faces DB IDs of the same answer.
 */
public class RelativeAIFacesRecyclerAdapter extends RecyclerView.Adapter<RelativeAIFacesRecyclerAdapter.RelativeFaceViewHolder> implements View.OnClickListener {

    /**
     * Used to inflate rows and to reach the image loader and its display options.
     */
    private Context mContext;
    private RecyclerViewClickListener mClickListener;
    private relatedFacesLoadListener relatedFacesLoadListener;
    private List<AiFace> aiFaceList;
    private List<FaceEntitiy> relatedFacesDBIDs;

    public RelativeAIFacesRecyclerAdapter(Context context, RecyclerViewClickListener clickListener, RelativeAIFacesRecyclerAdapter.relatedFacesLoadListener listener) {
        mContext = context;
        mClickListener = clickListener;
        relatedFacesLoadListener = listener;
        aiFaceList = new ArrayList<>();
        relatedFacesDBIDs = new ArrayList<>();
    }

    @Override
    public RelativeFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.relative_row_ai_faces, parent, false);
        return new RelativeFaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RelativeFaceViewHolder holder, int position) {
        AiFace aiFace = aiFaceList.get(position);
        holder.tvFaceCount.setText(String.valueOf(getRelatedCount(aiFace)));
        loadFaceThumb(holder, aiFace);
    }

    @Override
    public int getItemCount() {
        // setAdapterData can store a null list, so a null list counts as no rows.
        return aiFaceList == null ? 0 : aiFaceList.size();
    }

    @Override
    public void onClick(View view) {
        // A null listener makes taps do nothing. Only the tapped row view is passed on; no
        // position or face goes with it.
        if (mClickListener != null)
            mClickListener.onItemClicked(view);
    }

    /**
     * Both lists are held as given, so the counts shown always come from the entries passed in
     * with these faces.
     */
    public void setAdapterData(List<AiFace> faces, List<FaceEntitiy> faceEntitiyList) {
        aiFaceList = faces;
        relatedFacesDBIDs = faceEntitiyList;
        notifyDataSetChanged();
    }

    public Object getItem(int index) {
        return aiFaceList.get(index);
    }

    public void removeItem(AiFace entry) {
        // Index is taken before removal so the right row is announced.
        int index = aiFaceList.indexOf(entry);
        aiFaceList.remove(entry);
        notifyItemRemoved(index);
    }

    /**
     * The count of the related DB IDs entry holding the face's unique DB index; 0 when none does.
     */
    private long getRelatedCount(AiFace aiFace) {
        if (relatedFacesDBIDs == null)
            return 0;
        // DBIndices is a comma-separated string. For "12,40,7", the split gives the pieces 12, 40
        // and 7, and a face whose unique DB index matches 40 gets that entry's count. When several
        // entries hold the index, the first one in list order wins.
        for (FaceEntitiy faceEntitiy : relatedFacesDBIDs) {
            if (faceEntitiy.getDBIndices() != null
                    && Arrays.asList(faceEntitiy.getDBIndices().split(",")).contains(aiFace.getUniqueDBIndex()))
                return faceEntitiy.getCount();
        }
        return 0;
    }

    class RelativeFaceViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgAiFace;
        TextView tvFaceCount;

        public RelativeFaceViewHolder(View itemView) {
            super(itemView);
            imgAiFace = (CircleImageView) itemView.findViewById(R.id.img_ai_face);
            tvFaceCount = (TextView) itemView.findViewById(R.id.tv_relative_face_count);
            // Every row shares the adapter as its one click handler.
            itemView.setOnClickListener(RelativeAIFacesRecyclerAdapter.this);
        }
    }

    public interface relatedFacesLoadListener {
        void onLoadSuccess(View view);
    }

    private void loadFaceThumb(final RelativeFaceViewHolder holder, AiFace aiFace) {
        // The load may finish after the holder has been recycled for another row. This is why the
        // callback checks the holder's current adapter position rather than the position it was
        // bound for.
        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(aiFace.getFaceThumbPath(), holder.imgAiFace,
                ImageLoadingUtility.getFacesDisplayOptions(mContext), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The first face is where the browse screen anchors its intro, so only its
                        // load is reported.
                        if (loadedImage != null && holder.getAdapterPosition() == 0)
                            relatedFacesLoadListener.onLoadSuccess(holder.itemView);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }
}
