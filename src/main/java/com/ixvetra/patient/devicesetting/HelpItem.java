/*
 * Plain holder for one help entry's title and detail text.
 */
package com.ixvetra.patient.devicesetting;

public class HelpItem {

    public String title, detail;
}
