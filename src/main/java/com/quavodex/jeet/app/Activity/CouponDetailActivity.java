/*
 * Shows one coupon passed in the "couponDetail" extra: its title, preview URL, formatted expiry
 * and code. Tapping the code area copies the code to the clipboard, and the link button opens the
 * coupon's link through an ACTION_VIEW intent. The menu button returns to SelectionActivity. When
 * a coupon has no code, the code area and its tap hint are hidden, which leaves nothing to tap for
 * copying.
 */
package com.quavodex.jeet.app.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavodex.jeet.app.Model.OfferBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;

public class CouponDetailActivity extends AppBaseActivity{

    TextView mCouponDetail, mCouponValidity, mCouponCode, mPreviewUrl, mTapMsg;
    ImageButton mCouponLinkBtn, mMenuBtn;
    OfferBean mCoupon;
    LinearLayout couponLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);

        mCouponDetail = (TextView) findViewById(R.id.coupon_detail);
        mCouponValidity = (TextView) findViewById(R.id.coupon_validity);
        mCouponCode = (TextView) findViewById(R.id.coupon_code);
        mPreviewUrl = (TextView) findViewById(R.id.preview_url);
        mTapMsg = (TextView) findViewById(R.id.tap_msg);
        mCouponLinkBtn = (ImageButton) findViewById(R.id.coupon_link_btn);
        mMenuBtn = (ImageButton) findViewById(R.id.main_menu_btn);
        couponLinear = (LinearLayout) findViewById(R.id.coupon_linear);

        initHeader(R.drawable.offer_head);
        initAdv();

        Utilities.addScreenViewAnalytic(getString(R.string.coupon_detail_screen));

        // CouponActivity's item click listener puts the selected OfferBean here; it is cast back
        // and used for every field below.
        mCoupon = (OfferBean) getIntent().getSerializableExtra("couponDetail");
        mCouponDetail.setText(mCoupon.getCoupon_title());
        mPreviewUrl.setText(mCoupon.getPreview_url());

        // Converts the expiry from the yyyy-MM-dd pattern to dd MMMM yyyy, that is day, full month
        // name and year, and appends it after the "valid until" text.
        String date = Utilities.parseDateToFormat(mCoupon.getCoupon_expiry(),
                "yyyy-MM-dd", "dd MMMM yyyy");
        mCouponValidity.setText(getString(R.string.valid_until_text) + " " + date);

        // A null or empty code hides both the code row and the tap message, and the copy handler
        // is attached to that hidden row.
        if(mCoupon.getCoupon_code() != null && !mCoupon.getCoupon_code().isEmpty()) {
            mCouponCode.setText(mCoupon.getCoupon_code());
        } else {
            couponLinear.setVisibility(View.GONE);
            mTapMsg.setVisibility(View.GONE);
        }

        mCouponLinkBtn.setOnClickListener(mClickListener);
        couponLinear.setOnClickListener(mClickListener);
        mMenuBtn.setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.coupon_linear : {
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the code as plain text labelled "Code".
                    ClipData clip = ClipData.newPlainText("Code", mCoupon.getCoupon_code());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mThisActivity, getString(R.string.copy_text),
                            2000).show();
                    break;
                }
                case R.id.coupon_link_btn: {
                    String url = mCoupon.getLink();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The link string is parsed as a URI, and the system picks an app able to view
                    // it.
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    break;
                }
                case R.id.main_menu_btn : {
                    Intent mIntent = new Intent(mThisActivity, SelectionActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if SelectionActivity is already in the task,
                    // the activities above it are finished instead of a new copy being stacked.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    break;
                }
            }
        }
    };


}
