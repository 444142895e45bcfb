/*
 * Requests the winners list once when the screen is created, and shows it in a RecyclerView or
 * shows a "no winners" text instead. The server reply arrives in mListener, which parses it into a
 * WinnerListBean through ServiceResponse using the request type.
 */
package com.quavodex.jeet.app.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavodex.jeet.app.Adapter.WinnersAdapter;
import com.quavodex.jeet.app.Model.WinnerListBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;

public class WinnersActivity extends AppBaseActivity {
    private RecyclerView mRecyclerView;
    private TextView noWinnersText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        initHeader(R.drawable.winners_list_header);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.winners_screen));
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_winners);
        noWinnersText = (TextView)findViewById(R.id.winner_no_text);
        ApiMethods.requestForResponse(ApiConstants.WINNERS_URL, ApiConstants.STYPE_WINNERS_LIST, mListener, null, true, mThisActivity);
    }

    /**
     * On success, a null or empty list shows the text and hides the RecyclerView; a non-empty list
     * does the reverse and attaches a new adapter. On failure the response string itself is shown
     * as a toast.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if(isSuccess) {
                WinnerListBean winnersBean = new WinnerListBean();
                winnersBean = (WinnerListBean) ServiceResponse.getResponse(mThisActivity, winnersBean, reqType, responseString);
                if(winnersBean.getWinnersList() != null && !winnersBean.getWinnersList().isEmpty()) {
                    noWinnersText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The layout manager and adapter are created fresh on each successful
                    // response.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mThisActivity));
                    WinnersAdapter mAdapter = new WinnersAdapter(mThisActivity, winnersBean.getWinnersList(),0,mRecyclerView,0);
                     mRecyclerView.setAdapter(mAdapter);
                }
                else{
                    noWinnersText.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
            else{
                toastImp(responseString);
            }
        }
    };
}
