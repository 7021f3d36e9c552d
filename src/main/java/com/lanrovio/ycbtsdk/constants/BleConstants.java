/*
 * Holds one public, static and mutable name-prefix string.
 */
package com.lanrovio.ycbtsdk.constants;

public class BleConstants {

    public static String namePrefix = "YCBLE";

}
