/*
 * Stand-in for the wheel-picker library cn.addapp.pickers, which no registry serves: a single-wheel
 * picker. It shows the items as a one-choice list in a dialog with the title and the submit and cancel
 * buttons; submit hands the chosen index and item to the listener. The wheel's look (colours, sizes,
 * looping, gravity) doesn't apply to a list, so those setters are accepted and not shown.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private CharSequence title;
    private CharSequence submitText;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> selectedIndex = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(submitText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemPicked(selectedIndex, items.get(selectedIndex));
                    }
                })
                .show();
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setTopHeight(int height) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopLineHeight(int height) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setTitleTextSize(int size) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setCancelTextSize(int size) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setSubmitTextSize(int size) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setGravity(int gravity) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setHalfScreen(boolean halfScreen) {
    }

    public void setItemWidth(int width) {
    }

    public void setBackgroundColor(int color) {
    }
}
