/*
 * Holds attribute-id arrays in the shape of styleable declarations, so typed attributes can be
 * read by index. There are six literal arrays and one taken from R.styleable.EditableTextView.
 */
package com.ixvetra.patient;

import com.ixvetra.pregnomy.R;

public final class StyleableIds {
  /**
   * When an array is passed to obtainStyledAttributes, position i in the resulting TypedArray maps
   * to entry i here, so reordering entries changes which attribute each index reads.
   */
  public static final int[] attrGroupOne = {2130968616, 2130969076, 2130969120, 2130969131};
  public static final int[] attrGroupTwo = {2130968682};
  public static final int[] attrGroupThree = {2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718};
  public static final int[] attrGroupFour = {2130968957, 2130968958, 2130968959, 2130968960, 2130968963};
  public static final int[] attrGroupFive = {2130968725, 2130968729, 2130968985, 2130969570, 2130969571};
  /**
   * EditableTextView's attributes, read by index: viewDrawable, editDrawable, editMode,
   * keepBackground, touchToEdit.
   */
  public static final int[] editableTextViewAttrs = R.styleable.EditableTextView;
  public static final int[] attrGroupSix = {2130969493, 2130969494, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511};
}
