/*
 * A text view that applies the regular Lato font from the app's assets when it is built from XML,
 * loading it through TypefaceCache so the file is read only once.
 */
package com.ixvetra.patient.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewLato extends AppCompatTextView {
  public TextViewLato(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, "fonts/Lato-Regular.ttf");
  }

  public boolean applyFont(final Context context, final String asset) {
    final Typeface typeface;
    typeface = TypefaceCache.getTypeface(context, asset);
    setTypeface(typeface);
    // Always true, even when the cache returned null for a missing font.
    return true;
  }
}
