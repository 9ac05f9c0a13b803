/*
 * Drawer entry for a service, drawn with a custom layout whose check-mark view is shown only when
 * BasesServicesUtils reports the entry's service type as connected. That state is recomputed on
 * every bind rather than stored.
 */
package com.obrono.intelli.entities;

import android.content.Context;
import android.view.View;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class CustomServiceDrawerItem extends SecondaryDrawerItem {

    private BasesServicesUtils.ServiceType mServiceType;
    private Context mContext;
    View mCheckMark;
    boolean isServiceConnected = false;

    public CustomServiceDrawerItem(Context context, BasesServicesUtils.ServiceType serviceType) {
        mServiceType = serviceType;
        mContext = context;
    }


    @Override
    public void onPostBindView(IDrawerItem drawerItem, View view) {
        super.onPostBindView(drawerItem, view);


        mCheckMark = view.findViewById(R.id.iv_service_connected_check);
        // Hidden first, so a null service type, which returns early, leaves no check mark shown
        // from an earlier bind of a reused view.
        mCheckMark.setVisibility(View.GONE);

        if (mServiceType == null) {

            return;

        }

        if (BasesServicesUtils.isServiceConnected(mContext, mServiceType)) {
            mCheckMark.setVisibility(View.VISIBLE);

        } else {
            mCheckMark.setVisibility(View.GONE);

        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_item_custom_service_layout;
    }
}
