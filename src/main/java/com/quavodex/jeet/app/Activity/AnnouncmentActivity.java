/*
 * Fills the screen shown after a claim: the thanks text is formatted with the user_name extra,
 * which String.format prints as "null" if it is missing, and the date comes from the stored
 * next_announcment_date preference. Two buttons share one listener: one opens the winners list on
 * top of this screen, the other returns to WheelActivity and closes this one.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;

/**
 * Thanks the user (extra user_name) once the claim is sent and gives the draw's date.
 */
public class AnnouncmentActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcment);
        initHeader(R.drawable.title_announcement);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.announcement_screen));

        ((TextView) findViewById(R.id.thanks_text)).setText(
                getString(R.string.thanks_msg, getIntent().getStringExtra("user_name")));
        ((TextView) findViewById(R.id.draw_date_text)).setText(getString(R.string.next_draw_msg)
                + " " + mPref.getString("next_announcment_date"));
        findViewById(R.id.winners_btn).setOnClickListener(mClickListener);
        findViewById(R.id.wheel_btn).setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.winners_btn:
                    startActivity(new Intent(mThisActivity, WinnersActivity.class));
                    break;
                case R.id.wheel_btn: {
                    // Back to the wheel, closing the claim screens above it.
                    Intent wheelIntent = new Intent(mThisActivity, WheelActivity.class);
                    wheelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // WheelActivity receives fromResult=true so it can tell this launch apart from
                    // others.
                    wheelIntent.putExtra("fromResult", true);
                    startActivity(wheelIntent);
                    // Finishing here also closes this screen when no WheelActivity was in the
                    // task, where CLEAR_TOP would only start a new one on top.
                    finish();
                    break;
                }
            }
        }
    };
}
