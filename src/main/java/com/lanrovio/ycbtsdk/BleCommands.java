/*
 * Static entry points for the device. Connection calls are forwarded to the shared CommandQueue
 * singleton. Each command method builds a new byte array at fixed offsets, from its arguments or
 * from fixed values, then hands it to that singleton's sendData or sendCommand with a hex command
 * code and the caller's SensorCallback. initClient gives the queue and LogWriter the Context and
 * sets loggingEnabled, which Logger reads on every message. Every sendData call here passes 2 as
 * its third argument whatever the payload length, so that argument does not track the array size.
 */
package com.lanrovio.ycbtsdk;

import android.content.Context;

import com.lanrovio.ycbtsdk.callback.IntCallback;
import com.lanrovio.ycbtsdk.callback.ScanCallback;
import com.lanrovio.ycbtsdk.callback.SensorCallback;
import com.lanrovio.ycbtsdk.util.LogWriter;
import com.lanrovio.ycbtsdk.util.Logger;
import com.lanrovio.ycbtsdk.queue.CommandQueue;

public class BleCommands {

    /**
     * 为 true 时日志同时交给 LogWriter 处理，默认开启
     */
    public static boolean loggingEnabled = true;


    public static void initClient(Context context, boolean b) {
        /**
         * 初始化sdk
         */
        CommandQueue.getInstance().init(context);
        LogWriter.init(context);
        // The flag is set before the log line below, so even this first message goes to LogWriter
        // only when b is true; the Log.e output happens either way.
        loggingEnabled = b;
        Logger.logMessage("YCBTClient initClient");
    }

    /**BLE连接***获取状态******获取状态******************************************************************************************************************************************************************/

    /**
     * 开始扫描
     */
    public static void startScanBle(ScanCallback callback, int time) {
        Logger.logMessage("YCBTClient startScanBle");

        // Scanning is started through the queue's startTimeout, which receives the callback and
        // the time value unchanged; no check is made on time here.
        CommandQueue.getInstance().startTimeout(callback,time);
    }

    /**
     * 停止扫描
     */
    public static void stopScanBle() {
        Logger.logMessage("YCBTClient stopScanBle");
        CommandQueue.getInstance().disconnect();
    }

    /**
     * BLE连接
     */
    public static void connectBle(String address, IntCallback dataCallback) {
        Logger.logMessage("YCBTClient connectBle");
        //连接设备
        CommandQueue.getInstance().connect(address,  dataCallback);

    }
    /**
     * 添加连接监听
     */
    public static void addConnectListener(IntCallback dataCallback) {
        CommandQueue.getInstance().connectLast(dataCallback);
    }
    /**
     * 移除连接监听
     */
    public static void removeConnectListener(IntCallback dataCallback) {
        CommandQueue.getInstance().addListener(dataCallback);
    }

    /**
     * 获取连接状态
     */
    public static int getConnectionState() {
        // The int comes straight from the queue's getState; its meaning is defined there.
        return CommandQueue.getInstance().getState();
    }

    /**
     * 断开操作
     */
    public static void disconnectBle() {
        CommandQueue.getInstance().stopGatt();
    }
    /***BLE连接***获取状态******获取状态******************************************************************************************************************************************************************/


    /**基础设置********************************************************************************************************************************************************************************/

    /**
     * 配对命令 code 512，GC方式
     */
    public static void sendHandshake(SensorCallback callback) {
        // The payload never depends on arguments: it is always these two bytes.
        byte[] datas = new byte[2];
        datas[0] = 71; //G
        datas[1] = 67; //C
        CommandQueue.getInstance().sendData(0x0200, datas, 2,  callback);
    }

    /**
     * 配对命令 code 270
     */
    public static void sendMagicHandshake(SensorCallback callback) {
        // Four fixed bytes go out under code 0x010e, with the same third argument 2 as the
        // two-byte handshake.
        byte[] datas = new byte[4];
        datas[0] = 82;
        datas[1] = 83;
        datas[2] = 89;
        datas[3] = 83;
        CommandQueue.getInstance().sendData(0x010e, datas, 2,  callback);
    }

    /**
     * 单字节设置 code 281
     */
    public static void sendModeSetting(final int type,  SensorCallback callback) {
        byte[] datas = new byte[1];
        // The cast keeps only the low 8 bits, so out-of-range values wrap: 257 is sent as 1 and -1
        // as 0xFF.
        datas[0] = (byte) type;
        CommandQueue.getInstance().sendData(0x0119, datas, 2,  callback);

    }

    /**
     * 组合设置 code 258，第二个参数按四字节小端写入
     */
    public static void sendCompositeSetting(final int metric, final int hour12, final int type,
                                      final int language, SensorCallback callback) {
        byte[] datas = new byte[7];
        datas[0] = (byte)metric;
        // Masking after each shift keeps one byte per slot, lowest first: hour12 = 258 (0x102)
        // gives 02, 01, 00, 00 at offsets 1 to 4, and -1 gives four 0xFF bytes because >> keeps
        // the sign.
        datas[1] = (byte) (hour12 & 0xff);
        datas[2] = (byte) (hour12 >> 8 & 0xff);
        datas[3] = (byte) (hour12 >> 16 & 0xff);
        datas[4] = (byte) (hour12 >> 24 & 0xff);
        datas[5] = (byte) type;
        datas[6] = (byte) language;
        CommandQueue.getInstance().sendData(0x0102, datas, 2,  callback);
    }

    /**
     * 单字节命令 code 264
     */
    public static void sendSingleByteQuery(final int language, SensorCallback callback) {

        // Only the low byte of language is sent, under code 0x0108.
        byte[] datas = new byte[1];
        datas[0] = (byte) language;
        CommandQueue.getInstance().sendData(0x0108, datas, 2,  callback);
    }

    /**
     * 三字节设置 code 267
     */
    public static void sendThreeByteSetting(final int val1, final int val2, final int val3, SensorCallback callback) {
        // The three values go out in argument order, each cut to its low byte.
        byte[] datas = new byte[3];
        datas[0] = (byte) val1;
        datas[1] = (byte) val2;
        datas[2] = (byte) val3;
        CommandQueue.getInstance().sendData(0x010B, datas, 2,  callback);
    }
    /**
     * 两字节设置 code 268
     */
    public static void sendTwoByteSetting(final int val1, final int val2, SensorCallback callback) {
        // This is the two-byte form of the same pattern: val1 at offset 0, val2 at 1.
        byte[] datas = new byte[2];
        datas[0] = (byte) val1;
        datas[1] = (byte) val2;
        CommandQueue.getInstance().sendData(0x010c, datas, 2,  callback);
    }

    /**
     * 开关设置 code 287，末字节固定为0
     */
    public static void sendBoolByteSetting(boolean val1, final int type, SensorCallback callback) {
        byte[] datas = new byte[3];
        // val1 becomes 1 or 0; with the fixed trailing 0 the payload is three bytes, one more than
        // sendBoolSetting sends for the same two values.
        datas[0] = (byte) (val1 ? 1 : 0);
        datas[1] = (byte) type;
        datas[2] = 0;
        CommandQueue.getInstance().sendData(0x011f, datas, 2,  callback);
    }
    /**
     * 开关设置 code 288
     */
    public static void sendBoolSetting(boolean val1, final int type, SensorCallback callback) {
        byte[] datas = new byte[2];
        // The first two bytes match sendBoolByteSetting, but there is no trailing 0 and the code
        // is 0x0120.
        datas[0] = (byte) (val1 ? 1 : 0);
        datas[1] = (byte) type;
        CommandQueue.getInstance().sendData(0x0120, datas, 2,  callback);
    }

    /**
     * 三字节命令 code 768
     */
    public static void sendThreeByteCommand(final int val1, final int val2, final int val3, SensorCallback callback) {
        // The byte layout matches sendThreeByteSetting; only the code 0x0300 differs.
        byte[] datas = new byte[3];
        datas[0] = (byte) val1;
        datas[1] = (byte) val2;
        datas[2] = (byte) val3;
        CommandQueue.getInstance().sendData(0x0300, datas, 2,  callback);
    }

    /**
     * 命令 code 1794，数值按四字节小端写入，前加0后加1
     */
    public static void sendIntCommand(final int value, SensorCallback callback) {
        // The layout is 0, then value's four bytes lowest first, then 1: value = 1000 (0x3E8)
        // gives 00 E8 03 00 00 01.
        byte[] datas = new byte[6];
        datas[0] = 0;
        datas[1] = (byte) (value & 0xff);
        datas[2] = (byte) (value >> 8 & 0xff);
        datas[3] = (byte) (value >> 16 & 0xff);
        datas[4] = (byte) (value >> 24 & 0xff);
        datas[5] = 1;
        // Unlike the setting methods, this goes through sendCommand, with the fixed extra
        // arguments 5 and 1.
        CommandQueue.getInstance().sendCommand(0x0702, 5, datas, 1, callback);
    }

    /**
     * 命令 code 1792，数据为单个0字节
     */
    public static void sendZeroCommand(SensorCallback callback) {
        byte[] datas = new byte[1];
        datas[0] = 0;
        // This also uses sendCommand, here with the fixed arguments 4 and 1.
        CommandQueue.getInstance().sendCommand(0x0700, 4, datas, 1, callback);
    }

    /**
     * 发送不带数据的命令
     */
    public static void sendEmptyCommand(final int code, SensorCallback callback) {
        // A zero-length array is sent under any code the caller gives, with sendCommand's fixed
        // arguments 3 and 2; the code is not range-checked here.
        byte[] datas = new byte[0];
        CommandQueue.getInstance().sendCommand(code, 3, datas, 2, callback);
    }

    /**
     * 单字节设置 code 278
     */
    public static void sendByteSetting0116(final int value, SensorCallback callback) {
        // The four sendByteSetting methods differ only in the code; each sends value's low byte
        // alone.
        byte[] datas = new byte[1];
        datas[0] = (byte) value;
        CommandQueue.getInstance().sendData(0x0116, datas, 2,  callback);
    }

    /**
     * 单字节设置 code 276
     */
    public static void sendByteSetting0114(final int value, SensorCallback callback) {
        byte[] datas = new byte[1];
        datas[0] = (byte) value;
        CommandQueue.getInstance().sendData(0x0114, datas, 2,  callback);
    }

    /**
     * 单字节设置 code 275
     */
    public static void sendByteSetting0113(final int value, SensorCallback callback) {
        byte[] datas = new byte[1];
        datas[0] = (byte) value;
        CommandQueue.getInstance().sendData(0x0113, datas, 2,  callback);
    }

    /**
     * 单字节设置 code 277
     */
    public static void sendByteSetting0115(final int value, SensorCallback callback) {
        byte[] datas = new byte[1];
        datas[0] = (byte) value;
        CommandQueue.getInstance().sendData(0x0115, datas, 2,  callback);
    }

    /**
     * 四字节设置 code 260
     */
    public static void sendFourByteSetting(final int val1, final int val2, final int val3, final int val4, SensorCallback callback) {
        // The four values go out in argument order, each cut to its low byte, under code 0x0104.
        byte[] datas = new byte[4];
        datas[0] = (byte) val1;
        datas[1] = (byte) val2;
        datas[2] = (byte) val3;
        datas[3] = (byte) val4;
        CommandQueue.getInstance().sendData(0x0104, datas, 2,  callback);
    }

}
