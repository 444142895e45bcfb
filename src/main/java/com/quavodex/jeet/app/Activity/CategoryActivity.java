/*
 * Lists coupon or nearby-deal categories chosen by the isNearBuy extra: onCreate picks the
 * matching category endpoint and request type, the shared response listener parses the matching
 * bean into mCategoryList and shows either the list or an empty message, and a tap forwards the
 * category name. The layout is the coupon screen's, with its search controls hidden since no
 * search is offered here.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavodex.jeet.app.Adapter.CategoryAdapter;
import com.quavodex.jeet.app.Listener.BaseListener;
import com.quavodex.jeet.app.Listener.ListItemClickedButtonEnum;
import com.quavodex.jeet.app.Model.NearByCategoryBean;
import com.quavodex.jeet.app.Model.VComissionCategoryBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;

import java.util.ArrayList;

/**
 * Categories of coupons, or of nearby deals when the "isNearBuy" extra is true; a tap opens that
 * category's list.
 */
public class CategoryActivity extends AppBaseActivity {

    RecyclerView mRecyclerView;
    TextView noCategoryText;
    /**
     * Null until a successful response; the tap listener indexes it by row position.
     */
    ArrayList<String> mCategoryList;
    boolean isNearBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Defaults to false, so a launch without the extra, as from the coupons button, shows
        // coupon categories.
        isNearBuy = getIntent().getBooleanExtra("isNearBuy", false);
        initTextHeader(getString(isNearBuy ? R.string.nearby_deals_text : R.string.coupons_text));
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.category_screen));

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_offers);
        noCategoryText = (TextView) findViewById(R.id.offer_no_text);
        findViewById(R.id.search_text).setVisibility(View.GONE);
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        findViewById(R.id.clear_btn).setVisibility(View.GONE);

        if (isNearBuy) {
            ApiMethods.requestForResponse(ApiConstants.NEAR_BUY_CATEGORY_URL,
                    ApiConstants.STYPE_NEAR_BUY_CATEGORY, mListener, null, true, mThisActivity);
        } else {
            ApiMethods.requestForResponse(ApiConstants.VCOMISSION_CATEGORY_URL,
                    ApiConstants.STYPE_VCOMISSION_CATEGORY, mListener, null, true, mThisActivity);
        }
    }

    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                // The request type echoes which endpoint was called, so it alone decides which
                // bean shape to parse.
                if (reqType == ApiConstants.STYPE_NEAR_BUY_CATEGORY) {
                    mCategoryList = ((NearByCategoryBean) ServiceResponse.getResponse(mThisActivity,
                            new NearByCategoryBean(), reqType, responseString)).getNearbyCategoryList();
                } else {
                    mCategoryList = ((VComissionCategoryBean) ServiceResponse.getResponse(mThisActivity,
                            new VComissionCategoryBean(), reqType, responseString)).getVcCategoryList();
                }
                // Null and empty lists are treated alike: the list is hidden and the no-category
                // text shown.
                if (mCategoryList == null || mCategoryList.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    noCategoryText.setVisibility(View.VISIBLE);
                } else {
                    noCategoryText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mThisActivity));
                    mRecyclerView.setAdapter(new CategoryAdapter(mThisActivity, mCategoryList, mClickListener));
                }
            } else {
                // On failure the response text itself is shown as a long toast and the screen
                // stays empty.
                toastImp(responseString);
            }
        }
    };

    BaseListener.OnListItemButtonsClickListener mClickListener =
            new BaseListener.OnListItemButtonsClickListener() {
                @Override
                public void onListItemButtonClick(int position, ListItemClickedButtonEnum type,
                                                  Object... values) {
                    // The tapped name goes out under a different extra per destination:
                    // NearBuyActivity reads "category", which it also uses as its header and
                    // request parameter, and CouponActivity gets "headText"; type and values are
                    // not used.
                    Intent mIntent;
                    if (isNearBuy) {
                        mIntent = new Intent(mThisActivity, NearBuyActivity.class);
                        mIntent.putExtra("category", mCategoryList.get(position));
                    } else {
                        mIntent = new Intent(mThisActivity, CouponActivity.class);
                        mIntent.putExtra("headText", mCategoryList.get(position));
                    }
                    startActivity(mIntent);
                }
            };
}
