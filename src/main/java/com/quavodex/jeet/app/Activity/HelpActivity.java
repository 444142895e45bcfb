/*
 * Walks the user through six help images in a ViewPager with a circle page indicator. In first-run
 * mode a disclaimer overlay blocks swiping until "got it" is tapped. Finishing, skipping or
 * pressing next on the last page then stores need_new_help as false and starts WheelActivity. When
 * launched with the "ishelp" extra set to true, the disclaimer is skipped, the start button is
 * restyled, and each of those exits just closes the screen. gotItFlag and mPageChangeListener tie
 * touch blocking and button visibility to that state.
 */
package com.quavodex.jeet.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quavodex.jeet.app.Adapter.ViewPagerAdapter;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.AppPreference;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.Widgets.viewpagerindicator.CirclePageIndicator;

public class HelpActivity extends AppBaseActivity {
	private RelativeLayout disclaimerRelative;
	private Button gotItBtn;
	Button nextBtn, skipBtn;
	/**
	 * Six pages with indices 0 to 5. The literal 5 in the next handler and in onPageSelected marks
	 * the last page and must change if this array changes.
	 */
	private int[] imageArray = { R.drawable.help_screen_1,
			R.drawable.help_screen_2, R.drawable.help_screen_3,
			R.drawable.help_screen_4, R.drawable.help_screen_5,
			R.drawable.help_screen_6 };

	/**
	 * gotItFlag stays false until the disclaimer is dismissed or help-only mode skips it.
	 * isHelpOnly comes from the "ishelp" extra, which defaults to false.
	 */
	boolean gotItFlag = false, isHelpOnly;
	ViewPager myPager;
	private ImageButton startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		ViewPagerAdapter adapter = new ViewPagerAdapter(
				(Activity) mThisActivity, imageArray);
		myPager = (ViewPager) findViewById(R.id.view_pager);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(0);

		nextBtn = (Button) findViewById(R.id.btn_next);
		skipBtn = (Button) findViewById(R.id.btn_skip);

		startButton = (ImageButton) findViewById(R.id.start_btn);

		isHelpOnly = getIntent().getBooleanExtra("ishelp", false);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(myPager);
		indicator.bringToFront();
		
		gotItBtn = (Button) findViewById(R.id.got_it_btn);
		gotItBtn.setOnClickListener(mClickListener);
		startButton.setOnClickListener(mClickListener);
		nextBtn.setOnClickListener(mClickListener);
		skipBtn.setOnClickListener(mClickListener);

		disclaimerRelative = (RelativeLayout) findViewById(R.id.disclaimer_frame);

		// swiping is blocked until the disclaimer is dismissed
		myPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning true consumes every touch so the pager cannot be swiped. Returning
				// false once the flag is set lets the pager handle swipes normally.
				if (gotItFlag)
					return false;
				else
					return true;
			}
		});
		
		if(isHelpOnly) {
			// Help-only mode moves the start button to the bottom centre with a 15dp margin and
			// gives it the "got it" image.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = Utilities.dpToPx(15);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			startButton.setLayoutParams(params);
			startButton.setImageResource(R.drawable.got_it);
			disclaimerRelative.setVisibility(View.GONE);
			// Performs the same steps as the got_it_btn branch, so help-only mode starts with the
			// pager unlocked and navigation buttons showing.
			myPager.addOnPageChangeListener(mPageChangeListener);
			nextBtn.setVisibility(View.VISIBLE);
			skipBtn.setVisibility(View.VISIBLE);
			gotItFlag = true;
		}
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.start_btn: {
				if(isHelpOnly) finish();
				else {
					// Only the first-run path writes this preference; help-only mode leaves it
					// untouched.
					AppPreference.getInstance(mThisActivity).putBoolean(
							"need_new_help", false);
					Intent i = new Intent(mThisActivity, WheelActivity.class);
					startActivity(i);
					finish();
				}
				break;
			}
			case R.id.got_it_btn: {
				disclaimerRelative.setVisibility(View.GONE);
				myPager.addOnPageChangeListener(mPageChangeListener);
				nextBtn.setVisibility(View.VISIBLE);
				skipBtn.setVisibility(View.VISIBLE);
				gotItFlag = true;
				break;
			}
			case R.id.btn_skip: {
				if (isHelpOnly)
					finish();
				else {
					AppPreference.getInstance(mThisActivity).putBoolean(
							"need_new_help", false);
					Intent i = new Intent(mThisActivity, WheelActivity.class);
					startActivity(i);
					finish();
				}
				break;
			}
			case R.id.btn_next: {
				// Advances one page until index 5. On the last page, next acts like skip: it
				// finishes, or stores the preference and starts WheelActivity.
				if (myPager.getCurrentItem() < 5)
					myPager.setCurrentItem(myPager.getCurrentItem() + 1);
				else {
					if (isHelpOnly)
						finish();
					else {
						AppPreference.getInstance(mThisActivity).putBoolean(
								"need_new_help", false);
						Intent i = new Intent(mThisActivity, WheelActivity.class);
						startActivity(i);
						finish();
					}
				}
				break;
			}
			}
		}
	};

	ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// On the last page only the start button shows. These branches run on page changes
			// made after the listener is added, so the first page's start button visibility comes
			// from the layout.
			if (position == 5) {
				startButton.setVisibility(View.VISIBLE);
				nextBtn.setVisibility(View.GONE);
				skipBtn.setVisibility(View.GONE);
			} else {
				startButton.setVisibility(View.GONE);
				nextBtn.setVisibility(View.VISIBLE);
				skipBtn.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
}
