/*
 * Holds a scanned device's name, address and rssi; compareTo puts stronger rssi first when a list
 * is sorted.
 */
package com.lanrovio.ycbtsdk.bean;

public class ScanDevice implements Comparable<ScanDevice>{

    private String name;
    private String address;
    private int rssi;

    @Override
    public int compareTo(ScanDevice scanDevice) {
        // Example: -50 against -70 gives -20, so -50 sorts ahead.
        return -(this.rssi - scanDevice.getRssi());
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
