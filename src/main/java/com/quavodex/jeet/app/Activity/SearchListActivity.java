package com.quavodex.jeet.app.Activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavodex.jeet.app.R;

/**
 * A list screen on activity_coupon whose search box filters the list already loaded: the search
 * button and the keyboard's search key search, clear empties the box and shows every row.
 */
public abstract class SearchListActivity extends AppBaseActivity {

    EditText searchText;

    /** False until the list has loaded; searching does nothing before. */
    abstract boolean isListLoaded();

    abstract void search(String text);

    abstract void clearSearch();

    protected void initSearch() {
        searchText = (EditText) findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(mEditorActionListener);
        findViewById(R.id.search_btn).setOnClickListener(mOnClickListener);
        findViewById(R.id.clear_btn).setOnClickListener(mOnClickListener);
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks and search keys before the list has loaded are ignored.
            if (!isListLoaded()) return;
            if (view.getId() == R.id.clear_btn) {
                // The box is emptied before clearSearch, so the text and the list agree.
                searchText.setText("");
                clearSearch();
            } else {
                // Leading and trailing spaces are not part of the search.
                search(searchText.getText().toString().trim());
            }
        }
    };

    TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false so their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            // v is the EditText, never clear_btn, so this always takes the search branch.
            mOnClickListener.onClick(v);
            return true;
        }
    };
}
