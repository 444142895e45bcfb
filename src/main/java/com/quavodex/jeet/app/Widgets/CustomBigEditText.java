/*
 * Text input that, when inflated from XML, takes the message box background and white text and
 * hint colors, overriding those attributes because these calls run after the superclass
 * constructor.
 */
package com.quavodex.jeet.app.Widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quavodex.jeet.app.R;

public class CustomBigEditText extends EditText {

    public CustomBigEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.message_box_bg);
        setTextColor(Color.WHITE);
        setHintTextColor(Color.WHITE);
    }

}
