/*
 * Parcelable snapshot of a Bluetooth scan result: the device plus its name, address and signal
 * strength, so it can travel between Android components in an Intent or Bundle.
 */
package bracelet.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class ScannedDevice implements Parcelable {
    /**
     * Required by Parcelable: rebuilds instances through the Parcel constructor and allocates
     * typed arrays.
     */
    public static final Parcelable.Creator<ScannedDevice> CREATOR = new Parcelable.Creator<ScannedDevice>() {
        @Override // android.os.Parcelable.Creator
        public ScannedDevice createFromParcel(Parcel in) {
            return new ScannedDevice(in);
        }

        @Override // android.os.Parcelable.Creator
        public ScannedDevice[] newArray(int size) {
            return new ScannedDevice[size];
        }
    };
    private String address;
    private BluetoothDevice device;
    private String name;
    private int rssi;

    public ScannedDevice() {
    }

    /**
     * Name and address are copied from the device when the object is built.
     * BluetoothDevice.getName can return null, so name may be null.
     */
    public ScannedDevice(BluetoothDevice device, int rssi) {
        setName(device.getName());
        setAddress(device.getAddress());
        setRssi(rssi);
        setDevice(device);
    }

    /**
     * Reads name, address, rssi and device in exactly the order writeToParcel writes them.
     * Changing one order without the other corrupts every field that follows.
     */
    protected ScannedDevice(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.rssi = in.readInt();
        this.device = (BluetoothDevice) in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public int getRssi() {
        return this.rssi;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeInt(this.rssi);
        dest.writeParcelable(this.device, flags);
    }
}
