/*
 * Adds one call to a plain TextView. setCustomFont loads a Typeface from the app's assets and
 * applies it, and the two-argument constructor is the one that layout inflation calls.
 */
package com.gmail.cjpthoughts.learnlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose typeface can be set from a font file in the assets.
 */
public class TextViewPlus extends TextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // asset is the file name in the assets folder, as the fonts array gives it
    public void setCustomFont(Context context, String asset) {
        // Builds a new Typeface on every call; an asset name that does not exist makes
        // createFromAsset throw, so callers must pass a real file.
        setTypeface(Typeface.createFromAsset(context.getAssets(), asset));
    }
}
