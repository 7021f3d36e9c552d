// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served by a registry): the members the
// app's day screens call, written from those calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
