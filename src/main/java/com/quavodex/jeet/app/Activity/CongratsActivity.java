/*
 * Displays the prize from the launch extras, loading detail_image through Volley's
 * NetworkImageView with the shared image loader, and keeps slot_id so the claim button can pass it
 * to LoginActivity.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.Widgets.AppController;

/**
 * Shows the prize won (extras detail_image, prize_desc, slot_id); claiming it goes to the login.
 */
public class CongratsActivity extends AppBaseActivity {

    String slotId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);
        initHeader(R.drawable.title_congrats);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.congrats_screen));

        // Kept in a field because the claim listener runs later and needs the same slot id.
        slotId = getIntent().getStringExtra("slot_id");
        ((NetworkImageView) findViewById(R.id.prize_image)).setImageUrl(
                getIntent().getStringExtra("detail_image"), AppController.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.prize_desc)).setText(getIntent().getStringExtra("prize_desc"));
        findViewById(R.id.claim_btn).setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent loginIntent = new Intent(mThisActivity, LoginActivity.class);
            loginIntent.putExtra("slot_id", slotId);
            // This screen is not finished, so backing out of the login returns here.
            startActivity(loginIntent);
        }
    };
}
