/*
 * Shows a paged list of winners: draw winners or recharge winners, depending on the type passed to
 * getInstance. On creation it posts a request for the first page, and the response handler parses
 * it, fills a RecyclerView through WinnersAdapter and registers a load-more listener. Each
 * load-more appends a null loading row and requests the next page from the same URL. The response
 * or error handler then removes that row before appending results or rolling back. Every request
 * shares pageNo, which advances inside getParams when the request body is built, so pages are
 * numbered from 1.
 */
package com.quavodex.jeet.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavodex.jeet.app.Adapter.WinnersAdapter;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Model.WinnerBean;
import com.quavodex.jeet.app.Model.WinnerListBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.Widgets.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WinnersFragment extends Fragment {

    private RecyclerView mRecyclerView;
    /**
     * Holds the fragment most recently made by getInstance, and each call replaces it.
     */
    private static WinnersFragment instance;
    WinnersAdapter mAdapter;
    /**
     * Last page number sent. getParams advances it, and a failed further page lowers it again.
     */
    private int pageNo = 0;
    private TextView noWinnersText, winnersHeadText;
    /**
     * Fragment type values. Any type other than DRAW_WINNERS is handled as the recharge list.
     */
    public static int DRAW_WINNERS = 1, RECHARGE_WINNERS = 2;
    private int currentFragment = 0;
    /**
     * Passed to the adapter, and later edits here are followed by adapter notify calls. A trailing
     * null marks the loading row while a further page is pending.
     */
    ArrayList<WinnerBean> mContentList = new ArrayList<>();


    /**
     * The type goes into the arguments bundle so onCreateView can read it back, including after
     * the system recreates the fragment.
     */
    public static WinnersFragment getInstance(int fragmentType) {
        instance = new WinnersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentFragment", fragmentType);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_winners, null);
        // Requires the arguments set by getInstance, and the type must be read before InitUI
        // because InitUI branches on it.
        currentFragment = getArguments().getInt("currentFragment");
        InitUI(view);
        return view;
    }


    private void InitUI(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_winners);
        noWinnersText = (TextView) v.findViewById(R.id.winner_no_text);
        winnersHeadText = (TextView) v.findViewById(R.id.winner_head);
        // Both lists use the first-page request type but different URLs, and the type later
        // decides which list field is read from the response.
        if (currentFragment == DRAW_WINNERS) {
            winnersHeadText.setText(getActivity().getString(R.string.mega_head_text));
            getWinnersData(ApiConstants.WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST);
        } else {
            winnersHeadText.setText(getActivity().getString(R.string.talktime_head_text));
            getWinnersData(ApiConstants.ALL_WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST);
        }

    }

    /**
     * STYPE_WINNERS_LIST loads the first page and STYPE_WINNERS_LIST_MORE appends more pages; the
     * list field read depends on the fragment type.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String response, boolean status, int requestType) {
            // Dismissed for every response, though it is shown only for the first draw-winners
            // page.
            Utilities.cancelProgress();
            if (status) {
                switch (requestType) {
                    // first page of winners
                    case ApiConstants.STYPE_WINNERS_LIST:
                        WinnerListBean winnersBean = new WinnerListBean();
                        winnersBean = (WinnerListBean) ServiceResponse.getResponse(getActivity(),
                                winnersBean, requestType, response);
                        if (currentFragment == DRAW_WINNERS) {
                            // For the first page the list reference is replaced by the parsed one,
                            // so the adapter created below receives that list.
                            mContentList = winnersBean.getWinnersList();
                        } else {
                            mContentList = winnersBean.getRechargeWinnersList();
                        }
                        // A null or empty list shows the no-winners text and sets no adapter or
                        // load-more listener.
                        if (mContentList == null || mContentList.isEmpty()) {
                            noWinnersText.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            noWinnersText.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            // The adapter receives the total page count from the response along
                            // with the RecyclerView and type, and load-more is wired right after.
                            mAdapter = new WinnersAdapter(getActivity(), mContentList, winnersBean.getTotalWinnerPages(), mRecyclerView, currentFragment);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setOnLoadMoreListener(mLoadListener);
                            // pageNo is already 1 here, because getParams advanced it when the
                            // first request was built.
                            mAdapter.updateCurrentPage(pageNo);
                        }

                        break;

                    // further pages of winners
                    case ApiConstants.STYPE_WINNERS_LIST_MORE:
                        mAdapter.updateCurrentPage(pageNo);
                        // remove progress item
                        mContentList.remove(mContentList.size() - 1);
                        // After the loading row is removed, the size equals its old index. For
                        // example, 10 items plus the loading row make 11, removal leaves 10, and
                        // position 10 is reported removed.
                        mAdapter.notifyItemRemoved(mContentList.size());
                        mAdapter.setLoaded();
                        winnersBean = new WinnerListBean();
                        winnersBean = (WinnerListBean) ServiceResponse.getResponse(getActivity(),
                                winnersBean, requestType, response);
                        // Appended rows start where the loading row was. With 10 items and 10 new
                        // winners, positions 10 to 19 are reported inserted.
                        int start = mContentList.size();
                        if (currentFragment == DRAW_WINNERS) {
                            mContentList.addAll(winnersBean.getWinnersList());
                            mAdapter.notifyItemRangeInserted(start, mContentList.size() - start);
                        } else {
                            mContentList.addAll(winnersBean.getRechargeWinnersList());
                            mAdapter.notifyItemRangeInserted(start, mContentList.size() - start);
                        }

                        break;
                }
            } else {
                // A false status shows the empty view without touching the adapter.
                noWinnersText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    };


    BaseListener.OnLoadMoreListener mLoadListener = new BaseListener.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The null loading row is added before the request, so the response or error handler
            // can remove it as the last element.
            mContentList.add(null);
            mAdapter.notifyItemInserted(mContentList.size() - 1);
            if (currentFragment == DRAW_WINNERS) {
                getWinnersData(ApiConstants.WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST_MORE);
            } else {
                getWinnersData(ApiConstants.ALL_WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST_MORE);
            }
        }
    };

    private void getWinnersData(final String url, final int req) {
        // The progress indicator appears only for the first draw-winners page, so later pages and
        // the recharge list load without it.
        if (currentFragment == DRAW_WINNERS && pageNo == 0)
            Utilities.showprogress(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mListener.updateView(response, true, req);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utilities.cancelProgress();
                        // a failed further page drops its loading row and page, so the next scroll asks again
                        if (req == ApiConstants.STYPE_WINNERS_LIST_MORE) {
                            pageNo--;
                            mContentList.remove(mContentList.size() - 1);
                            mAdapter.notifyItemRemoved(mContentList.size());
                            mAdapter.setLoaded();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Pre-increment: the first request sends page 1 and the next sends 2, with each
                // body build using up one number.
                params.put("page", (++pageNo) + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("publicKey", "YOUR_PUBLIC_KEY");
                return headers;
            }
        };
        // A 25 second timeout with zero retries, so a request that fails or times out is not
        // resent and goes straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every call uses the app's one queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // The request runs asynchronously, and either listener is called later, after this method
        // has returned.
        requestQueue.add(stringRequest);

    }
}
