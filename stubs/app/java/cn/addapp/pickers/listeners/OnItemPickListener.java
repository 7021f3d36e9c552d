/*
 * Stand-in for the wheel-picker library cn.addapp.pickers, which no registry serves: the listener that
 * SinglePicker hands the chosen item to.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
