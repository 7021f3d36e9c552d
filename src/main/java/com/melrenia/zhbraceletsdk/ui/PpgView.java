package com.melrenia.zhbraceletsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The live PPG (pulse wave) trace, in blue.
 */
public class PpgView extends EcgView {
    public PpgView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.BLUE, 300);
    }
}
