/*
 * Entry menu with four buttons on one listener, each opening a screen; coupons and nearby both
 * open CategoryActivity, told apart only by the isNearBuy extra.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;

/**
 * Main menu: Spin & Win (the help pages until they have been seen once), coupons, shopping sites
 * and nearby deals.
 */
public class SelectionActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.selection_screen));

        findViewById(R.id.spin_win_btn).setOnClickListener(mClickListener);
        findViewById(R.id.coupons_btn).setOnClickListener(mClickListener);
        findViewById(R.id.shopping_btn).setOnClickListener(mClickListener);
        findViewById(R.id.nearby_btn).setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.spin_win_btn:
                    // need_new_help defaults to true, so on a fresh install Spin & Win opens
                    // HelpActivity; WheelActivity opens directly only once the preference has been
                    // stored as false.
                    startActivity(new Intent(mThisActivity, mPref.getBoolean("need_new_help", true)
                            ? HelpActivity.class : WheelActivity.class));
                    break;
                case R.id.coupons_btn:
                    // No extra, so CategoryActivity falls back to coupon categories.
                    startActivity(new Intent(mThisActivity, CategoryActivity.class));
                    break;
                case R.id.shopping_btn:
                    startActivity(new Intent(mThisActivity, ShoppingSitesActivity.class));
                    break;
                case R.id.nearby_btn:
                    // isNearBuy=true switches CategoryActivity to nearby-deal categories and makes
                    // its taps open NearBuyActivity.
                    startActivity(new Intent(mThisActivity, CategoryActivity.class)
                            .putExtra("isNearBuy", true));
                    break;
            }
        }
    };
}
