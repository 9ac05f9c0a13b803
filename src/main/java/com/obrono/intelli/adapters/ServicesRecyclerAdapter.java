/*
 * Shows a fixed list of four storage services, each row with an icon, a name and a connected
 * marker, and reports the tapped row's service type to a listener. The constructor builds the list
 * once, and onBindViewHolder and the holder's click handler both read it by adapter position.
 * Connection status comes from BasesServicesUtils each time a row is bound, so the marker only
 * changes when the row is bound again.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils.ServiceType;
import com.obrono.intelli.entities.ServicesSDK.ServicesObject;

import java.util.ArrayList;

public class ServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the ServiceType of the tapped row, not its position.
     */
    public interface OnServiceSelectedListener{
        void onServiceSelected(ServiceType serviceType);
    }

    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnServiceSelectedListener onServiceSelectedListener;

    /**
     * The list is filled here, before any binding. The listener is called on every tap without a
     * null check, so it must be non-null.
     */
    public ServicesRecyclerAdapter(Context context, OnServiceSelectedListener listener) {
        this.mContext = context;
        fillServicesList(context);
        this.layoutInflater = LayoutInflater.from(context);
        this.onServiceSelectedListener = listener;
    }

    /**
     * Row order is the order of insertion in fillServicesList and never changes afterwards.
     */
    private ArrayList<ServicesObject> servicesObjects;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.services_recycler_item, parent, false);
        return new ServicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServicesObject servicesObject = servicesObjects.get(position);
        // The cast holds because onCreateViewHolder only creates ServicesViewHolder.
        ServicesViewHolder holder1 = (ServicesViewHolder) holder;

        holder1.imageView.setImageResource(servicesObject.getImageId());
        holder1.textView.setText(servicesObject.getName());

        // Both branches set the visibility because holders are recycled; a recycled row would
        // otherwise keep a marker left over from a connected service.
        if (BasesServicesUtils.isServiceConnected(mContext, servicesObject.getServiceType()))
            holder1.iv_service_connected.setVisibility(View.VISIBLE);
        else
            holder1.iv_service_connected.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Always 4, since the list is only filled in the constructor.
        return servicesObjects.size();
    }

    /**
     * Positions are Google Drive 0, Box 1, Dropbox 2 and OneDrive 3. A new ServicesObject is
     * created for each entry, so the four entries share no state.
     */
    private void fillServicesList(Context context) {
        servicesObjects = new ArrayList<>();

        ServicesObject servicesObject = new ServicesObject();
        servicesObject.setName(context.getString(R.string.GoogleDrive));
        servicesObject.setImageId(R.drawable.googledrive_icon);
        servicesObject.setServiceType(ServiceType.GoogleDrive);
        this.servicesObjects.add(servicesObject);


        servicesObject = new ServicesObject();
        servicesObject.setName(context.getString(R.string.name_box));
        servicesObject.setImageId(R.drawable.side_menu_box_icon);
        servicesObject.setServiceType(ServiceType.Box);
        this.servicesObjects.add(servicesObject);

        servicesObject = new ServicesObject();
        servicesObject.setName(context.getString(R.string.name_drop_box));
        servicesObject.setImageId(R.drawable.dropbox_icon);
        servicesObject.setServiceType(ServiceType.DropBox);
        this.servicesObjects.add(servicesObject);

        servicesObject = new ServicesObject();
        servicesObject.setName(context.getString(R.string.name_one_drive));
        servicesObject.setImageId(R.drawable.onedrive_icon);
        servicesObject.setServiceType(ServiceType.OneDrive);
        this.servicesObjects.add(servicesObject);
    }

    /**
     * The whole row is the click target, not just the icon or the text.
     */
    public class ServicesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, iv_service_connected;
        TextView textView;

        public ServicesViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.service_item_image);
            this.textView = (TextView) itemView.findViewById(R.id.service_item_name);
            this.iv_service_connected = (ImageView) itemView.findViewById(R.id.iv_service_connected);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change; such taps are
            // ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // Maps the position back through the list, so tapping the third row reports
                // ServiceType.DropBox.
                ServicesRecyclerAdapter.this.onServiceSelectedListener.onServiceSelected(servicesObjects.get(position).getServiceType());
            }
        }
    }


}
