/*
 * Shows an upgrade message and, when the container's bottom button is tapped, opens an upgrade
 * link with a view intent. The link comes from the multi-tenant info when a tenant id is set and
 * the reseller is not a BrandedPartner, and from the reseller info otherwise. Both helpers are
 * created in onCreate, so onGeneralButtonClick relies on onCreate having run.
 */
package com.obrono.intelli.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.listeners.StoreContainerListener;
import com.obrono.intelli.utility.SessionInfoUtils.MultiTenantInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;

public class StoreFragment extends BaseFragment implements View.OnClickListener, StoreContainerFragment.onGeneralButtonClick {

    @BindView(R.id.upgrade_massage)
    TextView tv_upgradeMassage;

    private MultiTenantInfoUtil mMultiTenantInfoUtil;
    private ResellerInfoUtil mResellerUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResellerUtil = new ResellerInfoUtil(getActivity());
        mMultiTenantInfoUtil = new MultiTenantInfoUtil(getActivity());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.fragment_store_2, null);
        ButterKnife.bind(this, view2);

        return view2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The contact link string is placed into the upgrade text's format placeholder.
        String massage=String.format(getString(R.string.upgrad_contact_AOS), getString(R.string.contact_link));

        tv_upgradeMassage.setText(massage);


    }

    @Override
    public void onClick(View v) {

    }


    public void setStoreContainerListener(StoreContainerListener listener) {

    }


    @Override
    public void onGeneralButtonClick() {

        String  upgradeUrl;

        // For example, tenant id 0 uses the reseller URL, and tenant id 5 with a BrandedPartner
        // reseller also uses the reseller URL; only a positive id with another reseller type uses
        // the tenant URL.
        if(mMultiTenantInfoUtil.getMultiTenantId() > 0 && mResellerUtil.getResellerType() != Enumeration.ResellerType.BrandedPartner)
        {
            upgradeUrl = mMultiTenantInfoUtil.getUpgrade();
        }
        else
        {
            upgradeUrl = mResellerUtil.getUpgrade()
            ;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)));

    }

}
