/*
 * Shows a searchable, paged list of coupons fetched by POST requests, and opens a detail screen
 * for a tapped coupon. onCreate wires the views and asks for the first page. getOffers builds a
 * Volley request whose getParams advances the shared currentPageCount, then hands the reply to
 * mListener. mListener either rebuilds the adapter for a first page or swaps the loading
 * placeholder for the next page. A new search resets the page counter and reloads from page 1,
 * while the adapter's load-more callback appends a null placeholder before asking for the next
 * page. mCouponList is shared by the adapter, the item click listener and both response paths.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavodex.jeet.app.Adapter.CouponAdapter;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.OfferBean;
import com.quavodex.jeet.app.Model.VComissionContentBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponActivity extends AppBaseActivity {

    RecyclerView mRecyclerView;
    ArrayList<OfferBean> mCouponList;
    CouponAdapter mAdapter;
    EditText searchText;
    /**
     * Number of the last page requested. getParams pre-increments it, so starting from 0 the first
     * request asks for page 1, and a failed load-more decrements it again.
     */
    private int currentPageCount = 0;
    /**
     * searchTextStr is the last submitted search, already trimmed. headText comes from the
     * launching intent and serves as both the header title and the category parameter.
     */
    String searchTextStr = "", headText;
    ImageButton searchBtn, clearBtn;
    TextView noOffersText;

    /**
     * STYPE_VCOMISSION_DATA rebuilds the list from page 1; STYPE_VCOMISSION_DATA_MORE appends the
     * next page to the existing list.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                switch (reqType) {
                    // first page of coupons
                    case ApiConstants.STYPE_VCOMISSION_DATA: {
                        VComissionContentBean dataBean = new VComissionContentBean();
                        dataBean = (VComissionContentBean) ServiceResponse.getResponse(
                                mThisActivity, dataBean, reqType, responseString);

                        // Replaces the list reference with the new first page, so any earlier list
                        // and adapter are dropped rather than cleared.
                        mCouponList = dataBean.getVcommisionList();
                        if (mCouponList == null || mCouponList.isEmpty()) {
                            mRecyclerView.setVisibility(View.GONE);
                            noOffersText.setVisibility(View.VISIBLE);
                        } else {
                            noOffersText.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            LinearLayoutManager lLayout = new LinearLayoutManager(mThisActivity);
                            mRecyclerView.setLayoutManager(lLayout);

                            // The adapter gets the total page count from the reply and, just
                            // below, the page just loaded, for example 1 right after a fresh
                            // search.
                            mAdapter = new CouponAdapter(mThisActivity, mCouponList, mClickListener,
                                    dataBean.getTotalPages(), mRecyclerView);
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setOnLoadMoreListener(mLoadListener);
                            mAdapter.updateCurrentPage(currentPageCount);
                        }
                        break;
                    }
                    // next page of coupons
                    case ApiConstants.STYPE_VCOMISSION_DATA_MORE: {
                        VComissionContentBean dataMoreBean = new VComissionContentBean();
                        dataMoreBean = (VComissionContentBean) ServiceResponse.getResponse(
                                mThisActivity, dataMoreBean, reqType, responseString);

                        // currentPageCount was already advanced by getParams, so this passes the
                        // page that has just arrived.
                        mAdapter.updateCurrentPage(currentPageCount);
                        // Drops the trailing null placeholder added by onLoadMore before the new
                        // items are appended, so they start where the placeholder was. After the
                        // removal, size() equals the placeholder's old index. For example, with 10
                        // coupons plus the placeholder, index 10 is removed, 10 new items are
                        // added, and the range inserted is start 10, count 10.
                        mCouponList.remove(mCouponList.size() - 1);
                        mAdapter.notifyItemRemoved(mCouponList.size());
                        mAdapter.setLoaded();
                        int start = mCouponList.size();
                        mCouponList.addAll(dataMoreBean.getVcommisionList());
                        mAdapter.notifyItemRangeInserted(start, mCouponList.size() - start);
                        break;
                    }
                }
            } else {
                toastImp(responseString);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a headText entry; that value is sent as the category
        // with every request.
        headText = bundle.getString("headText");

        initClicks();
        initTextHeader(headText);
        initAdv();

        Utilities.addScreenViewAnalytic(getString(R.string.coupon_screen));

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_offers);
        searchText = (EditText) findViewById(R.id.search_text);
        noOffersText = (TextView) findViewById(R.id.offer_no_text);
        searchBtn = (ImageButton) findViewById(R.id.search_btn);
        clearBtn = (ImageButton) findViewById(R.id.clear_btn);

        searchText.setOnEditorActionListener(mEditorActionListener);
        // The first load uses an empty search and shows the progress dialog.
        getOffers(ApiConstants.VCOMISSION_CONTENT_URL, searchTextStr,
                ApiConstants.STYPE_VCOMISSION_DATA, true);
        searchBtn.setOnClickListener(mOnClickListener);
        clearBtn.setOnClickListener(mOnClickListener);
    }

    /**
     * On failure the progress dialog is closed and the listener is not told, so no toast appears; a
     * failed load-more drops its placeholder and page, so the next scroll asks for that page again.
     */
    private void getOffers(String URL, final String searchText, final int req, boolean isProgressNeeded) {
        // Load-more requests pass false, so the placeholder row stands in for the dialog.
        if (isProgressNeeded) Utilities.showprogress(mThisActivity);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utilities.cancelProgress();
                        // Success always reports true together with the request type the caller
                        // chose, which selects the first-page or next-page branch.
                        mListener.updateView(response, true, req);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utilities.cancelProgress();
                if (req == ApiConstants.STYPE_VCOMISSION_DATA_MORE) {
                    currentPageCount--;
                    mCouponList.remove(mCouponList.size() - 1);
                    mAdapter.notifyItemRemoved(mCouponList.size());
                    mAdapter.setLoaded();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // searchText here is the String parameter, not the EditText field of the same
                // name. The shared counter is incremented as the body is built: after page 2, a
                // load-more sends page 3.
                params.put("page", "" + (++currentPageCount));
                params.put("search", searchText.trim());
                params.put("category", headText);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // A fixed publicKey header accompanies each request.
                headers.put("publicKey", "YOUR_PUBLIC_KEY");
                return headers;
            }
        };

        // Sets a 25-second timeout with zero retries, so a timed-out request goes straight to the
        // error listener, which rolls back a load-more.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(25000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Every call uses the app's one request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.search_btn: {
                    getSearch();
                    break;
                }
                case R.id.clear_btn: {
                    // Empties the field and then runs the search. This reloads the unfiltered list
                    // only if a non-empty search was active, because getSearch ignores unchanged
                    // text.
                    searchText.setText("");
                    getSearch();
                    break;
                }
            }
        }
    };

    BaseListener.OnListItemButtonsClickListener mClickListener =
            new BaseListener.OnListItemButtonsClickListener() {
                @Override
                public void onListItemButtonClick(int position,
                         ListItemClickedButtonEnum listItemClickedButtonEnum,
                         Object... baseBeans) {
                    // The position indexes mCouponList directly. The OfferBean is read back in
                    // CouponDetailActivity with getSerializableExtra under the same "couponDetail"
                    // key.
                    OfferBean couponBean = mCouponList.get(position);
                    Intent mIntent = new Intent(mThisActivity, CouponDetailActivity.class);
                    mIntent.putExtra("couponDetail",couponBean);
                    startActivity(mIntent);
                }
            };

    TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled. Returning false for other actions
            // leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearch();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of whichever view currently has focus.
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        }
    };

    BaseListener.OnLoadMoreListener mLoadListener = new BaseListener.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // A null entry marks the loading row; it is removed when the STYPE_VCOMISSION_DATA_MORE response
            // arrives.
            mCouponList.add(null);
            mAdapter.notifyItemInserted(mCouponList.size() - 1);
            // Passes the current searchTextStr so later pages keep the same filter as the first
            // page.
            getOffers(ApiConstants.VCOMISSION_CONTENT_URL, searchTextStr,
                    ApiConstants.STYPE_VCOMISSION_DATA_MORE, false);
        }
    };

    private void getSearch() {
        String searchVal = searchText.getText().toString();
        if (searchVal == null) searchVal = "";
        // The comparison ignores case, so submitting "Pizza" after "pizza" sends no request.
        if (!searchVal.trim().equalsIgnoreCase(searchTextStr)) {
            // Stores the trimmed text, so the same search again does nothing.
            searchTextStr = searchVal.trim();
            // Resetting to 0 makes getParams send page 1 for the new search.
            currentPageCount = 0;
            getOffers(ApiConstants.VCOMISSION_CONTENT_URL, searchTextStr,
                    ApiConstants.STYPE_VCOMISSION_DATA, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list stays null until a first-page reply arrives.
        if (mCouponList == null) return;
        // Clears the hidden flag on every loaded offer, skipping a load-more placeholder.
        for (OfferBean bean : mCouponList) if (bean != null) bean.setIsHidden(false);
    }

}
