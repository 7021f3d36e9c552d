package bracelet.app.sdk.listener;

/**
 * Told when the band's GATT link comes up or goes down.
 */
public interface DeviceListener {
    void onConnected();

    void onDisconnected();
}
