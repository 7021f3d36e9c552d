/*
 * EditText that switches between an editable mode and a read-only view mode when a tap lands on a
 * mode drawable. The constructor reads five styled attributes, then applies the starting mode.
 * onTouchEvent hit-tests each down and up with isDrawableTouched, and an up on the target flips
 * the mode through setEditMode and notifies the listener. View mode removes the key listener and
 * cursor, and the background unless keepBackground is set; edit mode restores what the constructor
 * saved.
 */
package com.ixvetra.patient.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvetra.patient.StyleableIds;
import com.ixvetra.pregnomy.R;

public class EditableTextView extends AppCompatEditText {

    private OnEditModeChangedListener editModeListener;
    private final KeyListener defaultKeyListener;
    private final Drawable defaultBackground;
    private final boolean keepBackground;
    private final Drawable editDrawable;
    private final Drawable viewDrawable;
    private boolean touchToEdit;
    private boolean editMode;

    public EditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indexes 0 to 4 below are positions in StyleableIds.editableTextViewAttrs: view drawable,
        // edit drawable, edit mode, keep background and touch to edit; the default style supplies
        // any value the layout leaves out.
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableIds.editableTextViewAttrs, 0, R.style.editabletextview_default_style);

        try {
            editMode = typedArray.getBoolean(2, false);
            keepBackground = typedArray.getBoolean(3, true);
            touchToEdit = typedArray.getBoolean(4, true);
            viewDrawable = typedArray.getDrawable(0);
            editDrawable = typedArray.getDrawable(1);
        } finally {
            typedArray.recycle();
        }

        // Saved before applyEditMode can clear them, so a later switch back to edit mode has the
        // originals to restore.
        defaultKeyListener = getKeyListener();
        defaultBackground = getBackground();
        applyEditMode();
    }

    private boolean isDrawableTouched(int x, int y) {

        boolean isTouchTarget;

        if (touchToEdit) {
            Rect rect;
            Drawable drawable = isEditMode() ? editDrawable : viewDrawable;
            rect = drawable.getBounds();

            // Measure x from the right edge, shifting both axes by 10 unless that leaves them non-positive
            y -= 10;

            // Example: width 300 and a touch at (280, 15) give x = 300 - 290 = 10 and y = 5, both
            // kept; a touch at (295, 8) gives x = -5 and y = -2, which become 5 and 8.
            x = getWidth() - (x + 10);

            x = (x > 0) ? x : (x + 10);
            y = (y > 0) ? y : (y + 10);

            isTouchTarget = rect.contains(x, y);
        } else {
            isTouchTarget = false;
        }
        return isTouchTarget;
    }

    private void applyEditMode() {
        setKeyListener(editMode ? defaultKeyListener : null);
        if (!keepBackground) {
            setBackgroundDrawable(editMode ? defaultBackground : null);
        }
        setCursorVisible(editMode);
        if (editMode) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down on the drawable keeps the EditText from handling a tap that
                // only toggles the mode.
                if (isDrawableTouched(x, y)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawableTouched(x, y)) {
                    setEditMode(!editMode);
                    if (editModeListener != null) {
                        editModeListener.onEditModeChanged(this, editMode);
                    }
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // touchToEdit follows editMode, so after a switch to view mode here the drawable stops
        // toggling until setEditMode(true) is called; the constructor keeps the styled touchToEdit
        // without this coupling.
        touchToEdit = editMode;
        applyEditMode();
        requestLayout();
        invalidate();
    }

    public void setOnEditModeChangedListener(OnEditModeChangedListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    public interface OnEditModeChangedListener {
        void onEditModeChanged(EditableTextView editTextView, boolean editMode);
    }
}
