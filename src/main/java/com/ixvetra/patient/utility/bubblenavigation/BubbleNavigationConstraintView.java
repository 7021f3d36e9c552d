package com.ixvetra.patient.utility.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvetra.patient.utility.bubblenavigation.listener.BubbleItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: each child view is an item, numbered from 0 in layout order. The active
 * item is shown selected; a tap makes the item active and tells the listener. Position -1 makes
 * none active.
 */
public class BubbleNavigationConstraintView extends ConstraintLayout implements View.OnClickListener {

    private final List<View> items = new ArrayList<>();
    private BubbleItemListener navigationChangeListener;
    private int currentActiveItemPosition;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            item.setOnClickListener(this);
            items.add(item);
        }
        setCurrentActiveItem(0);
    }

    public void setNavigationChangeListener(BubbleItemListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    /**
     * Marks the item at the position as active without telling the listener.
     */
    public void setCurrentActiveItem(int position) {
        currentActiveItemPosition = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    /**
     * The active item's position, or -1 when none is.
     */
    public int getCurrentActiveItemPosition() {
        return currentActiveItemPosition;
    }

    @Override
    public void onClick(View view) {
        int position = items.indexOf(view);
        setCurrentActiveItem(position);
        if (navigationChangeListener != null) {
            navigationChangeListener.onItemSelected(view, position);
        }
    }
}
