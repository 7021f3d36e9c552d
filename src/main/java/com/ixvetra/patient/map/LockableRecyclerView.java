/*
 * A RecyclerView whose touch scrolling can be turned off. While it is off, the view leaves touches
 * to its children and refuses ACTION_DOWN, so Android does not send it the rest of that gesture.
 */
package com.ixvetra.patient.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class LockableRecyclerView extends RecyclerView {
    private boolean scrollingEnabled = true;

    public LockableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false lets child views keep getting touches instead of this list taking over
        // the gesture.
        if (!scrollingEnabled)
            return false;
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the down event is checked. Refusing it is enough to lose the gesture's later moves,
        // and those go to super.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollingEnabled)
                return super.onTouchEvent(e);
            else
                return scrollingEnabled;
        } else
            return super.onTouchEvent(e);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
