/*
 * Three mutable static levels, preset to 3, 6 and 10.
 */
package com.lanrovio.ycbtsdk;

public class SampleLevels {
    public static int levelLow = 3;
    public static int levelMid = 6;
    public static int levelHigh = 10;
}
