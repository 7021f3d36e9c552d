package com.melrenia.zhbraceletsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The ECG of a saved report, fed from a background task; it shows a longer stretch than the live view.
 */
public class EcgReportView extends EcgView {
    public EcgReportView(Context context, AttributeSet attrs) {
        super(context, attrs, Color.RED, 1000);
    }
}
