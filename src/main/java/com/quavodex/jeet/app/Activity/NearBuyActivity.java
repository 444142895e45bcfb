/*
 * Loads nearby deals page by page: onCreate asks for the location permission if needed, then
 * getDeals reads the last known position and posts a Volley request whose body carries the page
 * number, category and coordinates. Responses go through mListener, which builds the list and
 * adapter for the first page and appends later pages. Scrolling triggers mLoadListener, which adds
 * a null loading row before asking for the next page; success or failure both remove that row and
 * re-arm the adapter. currentPageCount is shared by getParams, the error handler and the adapter,
 * so it must stay in step with the pages received.
 */
package com.quavodex.jeet.app.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavodex.jeet.app.Adapter.NearBuyAdapter;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.NearBuyBean;
import com.quavodex.jeet.app.Model.NearBuyDataBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearby deals of one category (extra "category") around the last known location, paged like
 * CouponActivity; search filters the loaded deals.
 */
public class NearBuyActivity extends SearchListActivity {

    RecyclerView mRecyclerView;
    /**
     * While a page is loading, its last element is a null placeholder row.
     */
    ArrayList<NearBuyBean> mDealList;
    NearBuyAdapter mAdapter;
    TextView noDealsText;
    String category;
    /** Last page sent; getParams pre-increments it. */
    private int currentPageCount = 0;
    private double latitude, longitude;
    /**
     * Request code matched in onRequestPermissionsResult to recognise this permission request.
     */
    final int MY_PERMISSIONS_REQUEST_LOCATION = 124;

    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            // Parsed before branching; both request types share the NearBuyDataBean shape.
            NearBuyDataBean dataBean = (NearBuyDataBean) ServiceResponse.getResponse(
                    mThisActivity, new NearBuyDataBean(), reqType, responseString);
            // The adapter is created only when the first page has deals, so search and paging stay
            // off for an empty result.
            if (reqType == ApiConstants.STYPE_NEAR_BUY) {
                mDealList = dataBean.getNearByList();
                if (mDealList == null || mDealList.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDealsText.setVisibility(View.VISIBLE);
                } else {
                    noDealsText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mThisActivity));
                    mAdapter = new NearBuyAdapter(mThisActivity, mDealList, mClickListener,
                            dataBean.getTotalPages(), mRecyclerView);
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnLoadMoreListener(mLoadListener);
                    // currentPageCount is 1 here, since getParams raised it from 0 for the first
                    // request.
                    mAdapter.updateCurrentPage(currentPageCount);
                }
            } else {
                mAdapter.updateCurrentPage(currentPageCount);
                // drop the loading row before appending the page
                mDealList.remove(mDealList.size() - 1);
                // After the removal size() equals the placeholder's old index; e.g. 10 deals plus
                // the null row: size 11 drops to 10 and item 10 is reported removed.
                mAdapter.notifyItemRemoved(mDealList.size());
                mAdapter.setLoaded();
                // Continuing the example, a 10-deal page gives start 10 and
                // notifyItemRangeInserted(10, 10).
                int start = mDealList.size();
                mDealList.addAll(dataBean.getNearByList());
                mAdapter.notifyItemRangeInserted(start, mDealList.size() - start);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        category = getIntent().getStringExtra("category");
        initTextHeader(category);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.near_buy_screen));

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_offers);
        noDealsText = (TextView) findViewById(R.id.offer_no_text);
        initSearch();

        // Deals are fetched at once when the permission is held; otherwise fetching waits for the
        // permission dialog's answer.
        if (ActivityCompat.checkSelfPermission(mThisActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getDeals(ApiConstants.STYPE_NEAR_BUY, true);
        } else {
            ActivityCompat.requestPermissions((Activity) mThisActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /** Deals are listed without a location (0/0) when the permission is refused. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not examined; readLocation re-checks the permission itself.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) getDeals(ApiConstants.STYPE_NEAR_BUY, true);
    }

    /** The last known GPS or network position; 0/0 when there is none. */
    private void readLocation() {
        Location location = null;
        // Checked again because getLastKnownLocation throws SecurityException without the
        // permission.
        if (ActivityCompat.checkSelfPermission(mThisActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is preferred; the network provider is asked only when GPS has no last fix.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        latitude = location == null ? 0 : location.getLatitude();
        longitude = location == null ? 0 : location.getLongitude();
    }

    /** On failure the progress dialog is closed and a failed next page undone, as in CouponActivity. */
    private void getDeals(final int req, boolean isProgressNeeded) {
        // Location is re-read for every page, so later pages may use a newer position than the
        // first.
        readLocation();
        // Only the first page shows the progress dialog; later pages show the null loading row
        // instead.
        if (isProgressNeeded) Utilities.showprogress(mThisActivity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConstants.NEAR_BUY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utilities.cancelProgress();
                        // isSuccess is always true here; req tells the listener whether to build
                        // the list or append to it.
                        mListener.updateView(response, true, req);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utilities.cancelProgress();
                // Only a failed next page is rolled back; a failed first page leaves the screen
                // without list or message.
                if (req == ApiConstants.STYPE_NEAR_BUY_MORE) {
                    // Undoing getParams' increment makes the next load-more ask for the same page
                    // again.
                    currentPageCount--;
                    mDealList.remove(mDealList.size() - 1);
                    mAdapter.notifyItemRemoved(mDealList.size());
                    mAdapter.setLoaded();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Pre-increment: the first request sends page 1 and each load-more the next; e.g.
                // after pages 1 and 2 the next call sends 3.
                params.put("page", "" + (++currentPageCount));
                params.put("category", category);
                // Concatenating a double gives text such as "0.0" when no location was found.
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("publicKey", "YOUR_PUBLIC_KEY");
                return headers;
            }
        };
        // no retries, so a page is never requested twice
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    BaseListener.OnLoadMoreListener mLoadListener = new BaseListener.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The null element is the loading row; the success or error handler in getDeals
            // removes it.
            mDealList.add(null);
            mAdapter.notifyItemInserted(mDealList.size() - 1);
            getDeals(ApiConstants.STYPE_NEAR_BUY_MORE, false);
        }
    };

    @Override
    boolean isListLoaded() {
        // True only once a non-empty first page has built the adapter.
        return mAdapter != null;
    }

    @Override
    void search(String text) {
        mAdapter.search(text);
    }

    @Override
    void clearSearch() {
        mAdapter.clearSearch();
    }

    /** ROUTE_CLICK opens directions to the deal, COUPON_CLICK the deal's page. */
    BaseListener.OnListItemButtonsClickListener mClickListener =
            new BaseListener.OnListItemButtonsClickListener() {
                @Override
                public void onListItemButtonClick(int position, ListItemClickedButtonEnum type,
                                                  Object... values) {
                    NearBuyBean deal = mDealList.get(position);
                    // Any type other than ROUTE_CLICK falls to the deal link; the route URL puts
                    // latitude,longitude into the daddr query parameter.
                    String url = type == ListItemClickedButtonEnum.ROUTE_CLICK
                            ? "https://maps.google.com/maps?daddr=" + deal.getLatitude() + "," + deal.getLongitude()
                            : deal.getLink();
                    // ACTION_VIEW hands the URL to whatever installed app handles it, such as a
                    // browser or maps app.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            };
}
