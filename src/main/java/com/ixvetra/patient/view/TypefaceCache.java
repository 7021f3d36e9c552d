/*
 * Process-wide map from asset path to Typeface. getTypeface loads a font on its first request and
 * returns the stored instance after that, with both steps under a lock on the map.
 */
package com.ixvetra.patient.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

class TypefaceCache {
  private static final Hashtable<String, Typeface> cache;

  static {
    cache = new Hashtable<>();
  }

  public static Typeface getTypeface(final Context context, final String typefaceName) {
    Typeface tf;
    synchronized (cache) {

      // The check and the put share one lock, so two threads cannot both load the same path.
      if (!cache.containsKey(typefaceName)) {
        try {
          tf = Typeface.createFromAsset(context.getAssets(), typefaceName);
          cache.put(typefaceName, tf);
        } catch (final Exception e) {
          Log.e("Typefaces", "Could not get typeface '" + typefaceName + "' because " + e.getMessage());
          // A failed load is logged and nothing is stored, so the next call for the same path
          // tries again.
          return null;
        }
      }
      return cache.get(typefaceName);
    }
  }
}
