package com.lanrovio.ycbtsdk.constants;

import com.lanrovio.ycbtsdk.SampleLevels;

/**
 * Link states that GattManager reports to CommandQueue; states up to STATE_IDLE count as down.
 * The queue starts at SampleLevels.levelLow, which is STATE_IDLE, and App reads levelMid as a band
 * that is linked and time-synced, which is STATE_READY.
 */
public class ConnState {
    public static final int STATE_LINK_LOST = 1;
    public static final int STATE_IDLE = SampleLevels.levelLow;
    public static final int STATE_CONNECTED = SampleLevels.levelLow + 1;
    public static final int STATE_READY = SampleLevels.levelMid;
}
