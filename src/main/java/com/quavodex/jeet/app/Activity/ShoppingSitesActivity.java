/*
 * Fetches the shopping-site list once on creation and shows it in a RecyclerView on the shared
 * activity_coupon layout, with an empty-state text when none come back. Its SearchListActivity
 * hooks pass search and clear straight to the adapter, and a row tap opens that site's link in a
 * viewer app.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavodex.jeet.app.Adapter.ShoppingSitesAdapter;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.ShoppingBean;
import com.quavodex.jeet.app.Model.ShoppingDataBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;

import java.util.ArrayList;

/**
 * Shopping sites, searched in the loaded list; a tap opens the site.
 */
public class ShoppingSitesActivity extends SearchListActivity {

    RecyclerView mRecyclerView;
    TextView noSitesText;
    /**
     * Filled by the response; row taps read website links from it by position.
     */
    ArrayList<ShoppingBean> mSiteList;
    ShoppingSitesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initTextHeader(getString(R.string.shopping_sites_text));
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.shopping_screen));

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_offers);
        noSitesText = (TextView) findViewById(R.id.offer_no_text);
        // initSearch needs the layout inflated, as it looks up the search box and buttons by id.
        initSearch();

        ApiMethods.requestForResponse(ApiConstants.SHOPPING_SITES_URL,
                ApiConstants.STYPE_SHOPPING_SITES, mListener, null, true, mThisActivity);
    }

    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                mSiteList = ((ShoppingDataBean) ServiceResponse.getResponse(mThisActivity,
                        new ShoppingDataBean(), reqType, responseString)).getOfferWebList();
                // A null or empty list shows the no-sites text instead of the list.
                if (mSiteList == null || mSiteList.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    noSitesText.setVisibility(View.VISIBLE);
                } else {
                    noSitesText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mThisActivity));
                    // The adapter is built only for a non-empty list, so isListLoaded stays false,
                    // and search and clear do nothing, after an empty or failed load.
                    mAdapter = new ShoppingSitesAdapter(mThisActivity, mSiteList, mClickListener);
                    mRecyclerView.setAdapter(mAdapter);
                }
            } else {
                // Failure shows the response text as a long toast and leaves the list empty.
                toastImp(responseString);
            }
        }
    };

    @Override
    boolean isListLoaded() {
        return mAdapter != null;
    }

    @Override
    void search(String text) {
        // The text arrives already trimmed from SearchListActivity; the adapter does the
        // filtering.
        mAdapter.search(text);
    }

    @Override
    void clearSearch() {
        // Runs after the box has been emptied, handing the reset to the adapter.
        mAdapter.clearSearch();
    }

    BaseListener.OnListItemButtonsClickListener mClickListener =
            new BaseListener.OnListItemButtonsClickListener() {
                @Override
                public void onListItemButtonClick(int position, ListItemClickedButtonEnum type,
                                                  Object... values) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The tapped site's link is parsed into the view intent's data.
                    i.setData(Uri.parse(mSiteList.get(position).getWebsite_link()));
                    startActivity(i);
                }
            };
}
