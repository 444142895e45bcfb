/*
 * Label that, when inflated from XML, uses the same edit text background and white text and hint
 * colors as the input fields, overriding those attributes set in XML.
 */
package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavodex.jeet.app.R;

public class CustomTextView  extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.edit_text_bg);
        setTextColor(Color.WHITE);
        setHintTextColor(Color.WHITE);
    }
}
