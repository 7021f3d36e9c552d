/*
 * Callback that receives the selected item's view and its position.
 */
package com.ixvetra.patient.utility.bubblenavigation.listener;

import android.view.View;

public interface BubbleItemListener {
    public void onItemSelected(View view, int position);
}
