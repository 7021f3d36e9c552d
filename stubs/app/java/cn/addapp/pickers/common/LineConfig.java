/*
 * Stand-in for the wheel-picker library cn.addapp.pickers, which no registry serves: the divider style of
 * a wheel. The stand-in's picker shows a plain list, which has no such divider.
 */
package cn.addapp.pickers.common;

public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
