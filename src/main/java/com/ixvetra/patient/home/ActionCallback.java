/*
 * Declares a one-method callback: perform takes no arguments and returns nothing.
 */
package com.ixvetra.patient.home;

public interface ActionCallback {
    void perform();
}
