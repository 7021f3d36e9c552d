/*
 * Keeps a Bluetooth LE link to a wrist band, rebuilds its notification chunks into whole frames,
 * checks them and passes the parsed results to registered listeners. onCreate sets up listeners,
 * buffers, settings, the alert handler, the broadcast receiver and the GATT callback, then
 * connects to the saved address. Once the link is up, service discovery runs after a delay and a
 * timed burst of setup writes follows. Discovery then turns on notifications for three
 * characteristics. System notifications pass through assembleFrame and dispatchPacket, which
 * routes each frame by its command byte; ECG data goes to the live or offline handler, and PPG
 * data goes to handleTempData. Shared state includes the frame parser fields, the offline
 * accumulation fields and countdownActive, which also gates every writeCommand.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bracelet.app.ResourceIds;
import bracelet.data.DailySportData;
import bracelet.data.DataList;
import bracelet.data.MeasureRecord;
import bracelet.data.OfflineBloodPressure;
import bracelet.data.OfflineMotionInfo;
import bracelet.data.ReminderSettings;
import bracelet.data.SleepDaySummary;
import bracelet.data.SleepSegment;
import bracelet.data.SleepSummary;
import bracelet.data.SportDetail;
import bracelet.data.SportRecord;
import bracelet.data.SportSession;
import bracelet.data.SportSummary;
import bracelet.app.sdk.listener.DeviceListener;
import bracelet.app.sdk.listener.ResponseListener;
import bracelet.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 手环通信服务，负责 BLE 连接及通信
 */
@SuppressLint("DefaultLocale")
abstract class BraceletService extends Service
{
	BluetoothDevice device;
	/**
	 * The current GATT link. connectDevice and the connected callback set it, and closeGatt clears
	 * it; writeCommand and getGattServices give up while it is null.
	 */
	BluetoothGatt bluetoothGatt;

	private BluetoothManager bluetoothManager;// 声明蓝牙管理类
	private BluetoothAdapter bluetoothAdapter;// 声明蓝牙适配器变量
	/**
	 * Filled by onServicesDiscovered when a service with the matching UUID is found.
	 */
	private BluetoothGattService sysService = null;
	private BluetoothGattService ecgService = null;
	private BluetoothGattService ppgService = null;

	/**
	 * Cached after discovery. writeCommand looks the write characteristic up again through
	 * bluetoothGatt instead of reading this field.
	 */
	private BluetoothGattCharacteristic sysWriteCharacteristic;
	private BluetoothGattCharacteristic sysNotifyCharacteristic;
	private BluetoothGattCharacteristic ecgCharacteristic;
	private BluetoothGattCharacteristic ppgCharacteristic;

	/**
	 * Both lists are created in onCreate. deviceListeners hear about connect and disconnect, and
	 * dataListeners receive every parsed packet.
	 */
	ArrayList<DeviceListener> deviceListeners;// 回调
	ArrayList<ResponseListener> dataListeners;
	/**
	 * sessionState is shared by the live ECG parse and PulseDetector. offlineState serves only
	 * offline transfers and is reset when a new transfer header arrives.
	 */
	SampleBuffer sessionState;
	SampleBuffer offlineState;
	DeviceSettings settings;// 设置

	/**
	 * Created on the thread that constructs the service. It runs the delayed setup writes, service
	 * discovery, the staggered notification enabling and the end of each scan.
	 */
	private Handler handler = new Handler();
	/**
	 * Built in onCreate by initAlertHandler. It handles message 3 (vibration loop), 4 (sound) and
	 * 2 (sync finished).
	 */
	private Handler alertHandler = null;

	/**
	 * Remaining vibration passes. vibrateAndPlay sets it, and each message 3 counts it down.
	 */
	private int vibrateCount = 0; // 手环震动次数
	private MediaPlayer alarmPlayer;

	/**
	 * The frame being assembled; 400 bytes is the largest frame accepted, and assembleFrame drops
	 * a frame whose chunks would overflow it.
	 */
	private byte[] frameBuffer = new byte[400]; // 存储指令包
	/**
	 * Its first 100 bytes are copied over the start of frameBuffer each time a new frame begins.
	 */
	private byte[] headerBuffer = new byte[400];// 存储指令包
	/**
	 * 0 while waiting for a frame start byte, 1 while collecting continuation chunks.
	 */
	private int parseState = 0; // 存储指令包当前状态
	private int frameOffset = 0;
	/**
	 * Bytes still owed for the current frame, worked out from the frame's length field.
	 */
	private int remainingBytes = 0;
	/**
	 * Read by onCharacteristicChanged after each assembleFrame call to decide whether to dispatch
	 * frameBuffer.
	 */
	private boolean frameReady = false;
	/**
	 * Written as the heart-rate base whenever a command 0x09 frame arrives.
	 */
	private int defaultStatus = 72;

	// 蓝牙广播接收者
	private StateReceiver phoneReceiver;
	/**
	 * 0/1 copies of the six alert switches, refreshed in scheduleInitialCommands and packed by
	 * buildSettingsPacket when the delayed write runs.
	 */
	int smsAlertFlag = 0;
	int callAlertFlag = 0;
	int sedentaryAlertFlag = 0;
	int heartAlertFlag = 0;
	int sleepAlertFlag = 0;
	int wearAlertFlag = 0;
	/**
	 * Time of the last ringing notice. A new ring within 5000 ms of it is not forwarded.
	 */
	private long lastCallTime = 0L;
	/**
	 * Kept so the next PHONE_STATE broadcast can unregister it before a new one is attached.
	 */
	private PhoneStateListener phoneListener;

	// 联系方式
	private Map<String, String> contactNames;
	/**
	 * findContactName reads columns by index, so this order fixes 0 as name, 1 as number, 2 as
	 * photo id and 3 as contact id.
	 */
	private static final String[] CONTACT_PROJECTION = { "display_name", "data1", "photo_id", "contact_id" };

	/**
	 * When true, ECG notifications go to handleLiveRecord; when false, they go to
	 * handleOfflineData. Every new connection sets it false.
	 */
	boolean offlineMode = false;
	/**
	 * The offline fields below take their values from the latest parsed offline packet and are
	 * packed into DailySportData when the transfer ends.
	 */
	private String offlineName = "";
	private int offlineHour = 0;
	private int offlineMinute = 0;
	private int offlineInterval = 0;
	private int offlineRepeatCount = 0;
	private int offlineDuration = 0;
	private int offlineThreshold = 0;
	private int offlineLevel = 0;
	private int offlineLimit = 0;
	/**
	 * Set from the transfer header and lowered by one per data packet. Reaching exactly zero
	 * delivers the result.
	 */
	private int offlinePacketsLeft = 0;
	/**
	 * Days from every offline data packet, appended in arrival order; resetOfflineState swaps in a
	 * new list.
	 */
	private List offlineRecords = new ArrayList();
	/**
	 * Set once a transfer has delivered its result, so the countdown tick does not stop it again.
	 */
	private boolean offlineDone = false;
	/**
	 * Seconds left in the offline transfer window; startCountdown resets it to 25.
	 */
	private int countdownSeconds = 25;
	/**
	 * writeCommand refuses to send while this is false. startCountdown and each intermediate
	 * offline packet clear it; each countdown tick and stopCountdown set it again.
	 */
	private boolean countdownActive = true;

	/**
	 * Drives the offline countdown with message 1, once per second. If a tick finds
	 * countdownActive false, a packet arrived since the last tick: it counts down, re-arms the
	 * flag and schedules the next tick, stopping once the count falls below 1. If a tick finds the
	 * flag still true, no packet came in that second, and an unfinished transfer is stopped.
	 * Example: after startCountdown the first tick takes 25 to 24; if the next second brings no
	 * packet, the following tick calls stopCountdown.
	 */
	private Handler countdownHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 1)
			{
				if (!BraceletService.this.countdownActive)
				{
					BraceletService.this.countdownSeconds = (-1 + BraceletService.this.countdownSeconds);
					BraceletService.this.countdownActive = true;
					BraceletService.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
					if (BraceletService.this.countdownSeconds >= 1)
						return;
					BraceletService.this.stopCountdown();
					LogUtil.log("FatherBraceletService.class", "离线心电数据 = OffLineOverStop 02");
					return;
				}
				if (!BraceletService.this.offlineDone)
					BraceletService.this.stopCountdown();
				LogUtil.log("FatherBraceletService.class", "离线心电数据 = OffLineOverStop 03");
			}
		}
	};

	// 扫描蓝牙 有回调
	@SuppressLint("NewApi")
	private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback()
	{
		// Scan results are ignored; startScan reconnects by saved address once the scan window
		// ends.
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
		{

		}
	};

	//手环服务 回调
	GattCallback gattCallback;

	BraceletService()
	{
		new LocalBinder();
	}

	/**
	 * Returns end minus start in minutes, as text, on toMinutes' shifted clock so that a span
	 * across midnight stays positive. Example: "23:00" is 1380 and "01:30" is (24+1)*60+30 = 1530,
	 * giving "150".
	 */
	private String minutesBetween(String start, String end)
	{
		return String.valueOf(toMinutes(end) - toMinutes(start));
	}

	/**
	 * Writes a packet built from the weight and height settings; it is one of the delayed setup
	 * writes.
	 */
	private void sendTimeSettings()
	{
		byte[] command = PacketBuilder.buildTimeSettings(this.settings.getWeight(), this.settings.getHeight());
		writeCommand(command);
	}

	/**
	 * Handles command 0x0B. The frame is parsed with height, weight and age, without a checksum
	 * check, and sent to the data listeners.
	 */
	private void handleSensorData(byte[] bytes)
	{
		SleepSummary sleepSummary = PacketBuilder.parseSleepSummary(bytes, this.settings.getHeight(), this.settings.getWeight(), this.settings.getAge());
		ListenerDispatcher.notifyDevice(this.dataListeners, sleepSummary);
	}

	/**
	 * Expects "H:M" text. Hours from 20 to 24 are kept and any other hour has 24 added, so an
	 * evening and the following morning form one rising scale. Example: "22:15" gives 1335 and
	 * "06:00" gives 30*60 = 1800. Text without a colon throws ArrayIndexOutOfBoundsException, and
	 * non-digits throw NumberFormatException.
	 */
	private int toMinutes(String time)
	{
		String[] parts = time.split(":");
		int i;
		if ((Integer.valueOf(parts[0]).intValue() >= 20) && (Integer.valueOf(parts[0]).intValue() <= 24))
			i = Integer.valueOf(parts[0]).intValue();
		else
			i = 24 + Integer.valueOf(parts[0]).intValue();
		return i * 60 + Integer.valueOf(parts[1]).intValue();
	}

	/**
	 * Rebuilds one frame from BLE chunks. A head chunk starts with 0xAB and has at least 4 bytes;
	 * bytes 2–3 hold a big-endian length, and the whole frame is that length plus 8. Example: a
	 * 20-byte head with bytes 2–3 set to 0x00,0x1E gives 30+8−20 = 18 bytes remaining, so one more
	 * 18-byte chunk completes the frame.
	 */
	private void assembleFrame(byte[] bytes)
	{
		switch (this.parseState)
		{
			default:
				return;
			case 1:
				// A chunk that would run past the 400-byte buffer discards the whole partial
				// frame, and the parser waits for a new head.
				if (bytes.length > this.frameBuffer.length - this.frameOffset)
				{
					this.parseState = 0;
					this.frameOffset = 0;
					this.remainingBytes = 0;
					this.frameReady = false;
					return;
				}
				System.arraycopy(bytes, 0, this.frameBuffer, this.frameOffset, bytes.length);
				this.frameOffset += bytes.length;
				this.remainingBytes -= bytes.length;
				// The count can go negative when the last chunk carries extra bytes. The frame is
				// still marked ready, and the surplus stays in the buffer.
				if (this.remainingBytes <= 0)
				{
					this.parseState = 0;
					this.frameReady = true;
					return;
				}
				this.frameReady = false;
				return;
			case 0:
				// -85 is 0xAB as a signed byte. While idle, a chunk without it is skipped.
				if (bytes[0] != -85)
					return;
				// A head shorter than 4 bytes cannot hold the length field. A longer-than-buffer
				// head cannot be stored.
				if (bytes.length < 4 || bytes.length > this.frameBuffer.length)
					return;
				this.frameOffset = 0;
				// Overwrites the start of the buffer before the new head is copied in, so bytes
				// left in that range by an earlier, longer frame do not mix into this one.
				System.arraycopy(this.headerBuffer, 0, this.frameBuffer, 0, 100);
				System.arraycopy(bytes, 0, this.frameBuffer, this.frameOffset, bytes.length);
				this.frameOffset = bytes.length;
				// 剩余待接收字节数
				this.remainingBytes = ((bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF)) + 8 - bytes.length;
				// The whole frame came in one chunk, so it is ready at once.
				if (this.remainingBytes <= 0)
				{
					this.parseState = 0;
					this.frameOffset = 0;
					this.frameReady = true;
					return;
				}
				this.parseState = 1;
				this.frameReady = false;
				return;
		}
	}

	public class LocalBinder extends Binder
	{
		public LocalBinder()
		{
		}
	}

	/**
	 * Receives phone-state and adapter-state broadcasts. onDestroy unregisters the same receiver,
	 * so the two calls must stay paired.
	 */
	private void registerPhoneReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		this.phoneReceiver = new StateReceiver();
		registerReceiver(this.phoneReceiver, filter);
	}

	private class StateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Each phone-state broadcast replaces the call-state listener with a fresh one.
			if (intent.getAction().equals("android.intent.action.PHONE_STATE"))
			{
				// The listener of the previous broadcast is dropped, so one listener reports each call.
				TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (BraceletService.this.phoneListener != null)
					telephony.listen(BraceletService.this.phoneListener, PhoneStateListener.LISTEN_NONE);
				// 32 is PhoneStateListener.LISTEN_CALL_STATE, so only onCallStateChanged is
				// delivered.
				telephony.listen(BraceletService.this.phoneListener = new PhoneStateListener()
				{
					private int lastState = 0;

					public void onCallStateChanged(int state, String incomingNumber)
					{
						// Looks up the caller's name on every state change, which reads the whole
						// contacts table each time.
						String name = BraceletService.this.findContactName(incomingNumber);
						// 1 is TelephonyManager.CALL_STATE_RINGING. The 5000 ms window keeps
						// repeated ringing callbacks from sending the notice twice, and
						// lastCallTime is updated even when call notices are turned off.
						if ((state == 1) && (System.currentTimeMillis() - BraceletService.this.lastCallTime > 5000L))
						{
							if (BraceletService.this.settings.isCallNoticeEnabled())
							{
								// With no matching contact, the raw number is sent as the notice
								// text.
								if (TextUtils.isEmpty(name))
								{
									BraceletService.this.sendCallNotice(incomingNumber, 1);
								}else
								{
									BraceletService.this.sendCallNotice(name, 1);
								}
							}
							BraceletService.this.lastCallTime = System.currentTimeMillis();
						}
						if ((this.lastState == 1) && (state == 0))
							this.lastState = state;
					}
				}, 32);
			}else if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED"))
			{
				BraceletService.this.bluetoothAdapter.getState();
				// 12 is BluetoothAdapter.STATE_ON. When the adapter turns on, rescan reconnects to
				// the saved band.
				if (BraceletService.this.bluetoothAdapter.getState() == 12)
					BraceletService.this.rescan();
			}
		}
	};

	/**
	 * Message 3 starts the vibration loop, which runs while vibrateCount is positive, one 600 ms
	 * pulse every 400 ms; message 4 plays the alarm sound.
	 */
	private void vibrateAndPlay()
	{
		this.alertHandler.sendEmptyMessage(3);
		this.vibrateCount = 5;
		this.alertHandler.sendEmptyMessage(4);
	}

	/**
	 * Accepts only whole frames that start with 0xAB and have byte 8 equal to 3. Byte 10 picks the
	 * handler, and most handlers check the 0x97 checksum first.
	 */
	private void dispatchPacket(byte[] bytes)
	{
		if (bytes[0] != -85)
			return;

		if (bytes[8] != 3)
			return;

		switch (bytes[10])
		{
			default:
				break;
			case 9:  // 0x09
				checkSumMatches(bytes);//校验和
				// Stores defaultStatus (72) as the heart-rate base.
				settings.setHeartRateBase(defaultStatus);
				break;

			case 12: // 0x0C
				ServiceLauncher.start(this);
				break;

			// Tells listeners a session started and answers the band with a handshake packet.
			case 4: // 0x04
				ListenerDispatcher.notifyStart(dataListeners);//数据回调

				byte[] command = PacketBuilder.buildHandshake();
				writeCommand(command);

				break;

			case 6:  // 0x06
				// Listeners get a refresh only when isDeviceReady agrees.
				if (isDeviceReady())
					ListenerDispatcher.notifyRefresh(dataListeners);
				break;

			case 8:  // 0x08
				// Byte 7 is the high byte and byte 14 the low byte of the main version; byte 15 is
				// the sub-version. Example: bytes 7, 14 and 15 equal to 0, 2 and 13 give k = 2 and
				// version "2.2.3".
				int i = bytes[13] & 255;
				int j = bytes[15] & 255;
				int k = (bytes[7] & 255) << 8 | bytes[14] & 255;
				boolean flagBit = false;
				// The flag comes from the first entry that unpackBits returns for byte 18, which
				// is read only when the frame is at least 19 bytes long.
				if (bytes.length >= 19)
				{
					int[] info = MessageEncoder.unpackBits(bytes[18]);
					if (info[0] == 1)
						flagBit = true;
				}

				String version = formatVersion(k, j);
				ListenerDispatcher.notifyData(dataListeners, new MeasureRecord(i, k, j, version, flagBit));

				int[] info = MessageEncoder.unpackBits(bytes[16]);

				// Entries 1 and 2 of byte 16 set two flags: (0,0) gives 1,0; (0,1) gives 1,1;
				// (1,0) ends with 0,0; (1,1) leaves both flags as they were.
				if (info[1] == 0 && info[2] == 0)
				{
					this.settings.setFirstFlag(1);
					this.settings.setSecondFlag(0);
				} else if (info[1] == 0 && info[2] == 1)
				{
					this.settings.setFirstFlag(1);
					this.settings.setSecondFlag(1);
				} else if (info[1] == 1 && info[2] == 0)
				{
					this.settings.setFirstFlag(0);
					this.settings.setSecondFlag(1);
					this.settings.setFirstFlag(0);
					this.settings.setSecondFlag(0);
				}

				// Entries 6 and 7 are stored directly as the third and fourth flags.
				if (info[6] == 1)
				{
					this.settings.setThirdFlag(1);
				} else
				{
					this.settings.setThirdFlag(0);
				}

				if (info[7] == 1)
				{
					this.settings.setFourthFlag(1);
				} else
				{
					this.settings.setFourthFlag(0);
				}
				break;

			case 24: // 0x18
				if (verifyChecksum(bytes))
					handleActivityData(bytes);
				break;

			// Session end: listeners are told, and the phone vibrates and plays the alarm.
			case 7: // 0x07
				ListenerDispatcher.notifyEnd(dataListeners);
				vibrateAndPlay();
				break;

			case 28: // 0x1C
				ListenerDispatcher.notifyReset(dataListeners);
				break;

			case 16: // 0x10
				LogUtil.log("FatherBraceletService.class", "回调=离线血压");

				// The checksum result is logged before the blood-pressure list is parsed.
				boolean bool = verifyChecksum(bytes);
				LogUtil.log("FatherBraceletService.class", "离线血压校验=校验= " + bool);
				if (bool)
					handleOfflineBloodPressure(bytes);

				break;

			case 5: // 0x05
				// The remaining checked commands route as follows: 0x05 detail, 0x02 daily record,
				// 0x0D session, 0x03 sleep day. 0x0B and 0x15 skip the check.
				if (verifyChecksum(bytes))
					handleHeartRateData(bytes);

				break;

			case 11: // 0x0B
				handleSensorData(bytes);
				break;

			case 21: // 0x15

				ListenerDispatcher.notifyResume(dataListeners);
				break;

			case 2: // 0x02
				if (verifyChecksum(bytes))
					handleDailyData(bytes);
				break;

			case 13: // 0x0D
				if (verifyChecksum(bytes))
					handleAlarmData(bytes);
				break;

			case 3: // 0x03
				if (verifyChecksum(bytes))
					handleHistoryData(bytes);

		}
	}

	/**
	 * Joins main, then sub/10+1, then sub%10. Example: main 3 and sub 25 give "3.3.5".
	 */
	private String formatVersion(int main, int sub)
	{
		int high = sub / 10 + 1;
		int low = sub % 10;
		return String.valueOf(main) + "." + String.valueOf(high) + "." + String.valueOf(low);
	}

	/**
	 * A positive heart-rate value is also stored as the record count. Listeners are notified even
	 * when parsing yields null.
	 */
	private void handleDailyData(byte[] bytes)
	{
		SportRecord sportRecord = PacketBuilder.parseSportRecord(bytes, this);
		if ((sportRecord == null) || (sportRecord.getHeartRate() <= 0))
			;
		else
			this.settings.setRecordCount(sportRecord.getHeartRate());

		ListenerDispatcher.notifyFile(this.dataListeners, sportRecord);
	}

	/**
	 * A sleep day is forwarded only if isValidRecord accepts its segments.
	 */
	private void handleHistoryData(byte[] bytes)
	{
		SleepDaySummary sleepDaySummary = PacketBuilder.parseSleepDay(bytes);
		if (isValidRecord(sleepDaySummary))
			ListenerDispatcher.notifyMode(this.dataListeners, sleepDaySummary);
	}

	/**
	 * Returns false when the system has no BluetoothManager or no adapter. The manager is cached,
	 * but the adapter is fetched again on every call.
	 */
	private boolean initBluetoothAdapter()
	{
		if (this.bluetoothManager == null)
		{
			this.bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

			if (this.bluetoothManager == null)
				return false;

		}
		this.bluetoothAdapter = this.bluetoothManager.getAdapter();// 获取手机蓝牙的Adapter实例
		if (this.bluetoothAdapter == null)
			return false;
		else
			return true;
	}

	private void initBluetooth()
	{
		// On failure, bluetoothAdapter stays null, which makes connectDevice and startScan return
		// early.
		if (!initBluetoothAdapter())
			return;

		this.bluetoothAdapter.getState();
		this.bluetoothAdapter.getState();
	}

	/**
	 * Returns null before any link exists.
	 */
	private List<BluetoothGattService> getGattServices()
	{
		if (this.bluetoothGatt == null)
			return null;
		return this.bluetoothGatt.getServices();
	}

	private void handleHeartRateData(byte[] bytes)
	{
		SportDetail sportDetail = PacketBuilder.parseSportDetail(bytes);
		ListenerDispatcher.notifyJob(this.dataListeners, sportDetail);
	}

	public boolean isDeviceReady()
	{
		throw null;
	}

	private void scheduleInitialCommands(String bluetoothDevice, final String address)
	{
		// Saves the address and copies the alert switches before posting five writes. By delay,
		// they run in this order: settings at 2000 ms, weight/height at 2300, goals at 2600, wear
		// at 2900 and the init request at 3000. Each write is 300 ms after the one before, which
		// leaves room for writeCommand's 80 ms pause per chunk. Any write posted before discovery
		// finds the system service returns false and is not retried.
		this.settings.saveAddress(address);
		this.offlineMode = false;
		if (this.settings.isSmsAlert())
		{
			this.smsAlertFlag = 1;
		} else
		{
			this.smsAlertFlag = 0;
		}

		if (this.settings.isCallAlert())
		{
			this.callAlertFlag = 1;
		} else
		{
			this.callAlertFlag = 0;
		}

		if (this.settings.isSedentaryAlert())
		{
			this.sedentaryAlertFlag = 1;
		} else
		{
			this.sedentaryAlertFlag = 0;
		}

		if (this.settings.isHeartAlert())
		{
			this.heartAlertFlag = 1;
		} else
		{
			this.heartAlertFlag = 0;
		}

		if (this.settings.isSleepAlert())
		{
			this.sleepAlertFlag = 1;
		} else
		{
			this.sleepAlertFlag = 0;
		}

		if (this.settings.isWearAlert())
		{
			this.wearAlertFlag = 1;
		} else
		{
			this.wearAlertFlag = 0;
		}

		Runnable r1 = new Runnable()
		{
			@Override
			public void run()
			{
				byte[] command = PacketBuilder.buildInitRequest();
				BraceletService.this.writeCommand(command);
			}
		};

		Runnable r2 = new Runnable()
		{
			@Override
			public void run()
			{
				// The flag fields are read when this runs, not when it is posted.
				final byte[] settings = PacketBuilder.buildSettingsPacket(sleepAlertFlag, wearAlertFlag, smsAlertFlag, callAlertFlag, sedentaryAlertFlag, heartAlertFlag);
				BraceletService.this.writeCommand(settings);
			}
		};

		Runnable r3 = new Runnable()
		{
			@Override
			public void run()
			{
				sendTimeSettings();
			}
		};

		Runnable r4 = new Runnable()
		{
			@Override
			public void run()
			{
				sendSyncRequest();
			}
		};

		Runnable r5 = new Runnable()
		{
			@Override
			public void run()
			{
				sendWearStatus();
			}
		};

		this.handler.postDelayed(r1, 3000L);
		this.handler.postDelayed(r2, 2000L);
		this.handler.postDelayed(r3, 2300L);
		this.handler.postDelayed(r4, 2600L);
		this.handler.postDelayed(r5, 2900L);
	}

	/**
	 * Removes pending ticks so a new header restarts the window at 25 s. The first tick is queued
	 * before countdownActive is cleared, and listeners are told through notifyAbort.
	 */
	private void startCountdown()
	{
		this.countdownHandler.removeMessages(1);
		this.countdownSeconds = 25;
		this.countdownHandler.sendEmptyMessage(1);
		this.countdownActive = false;
		ListenerDispatcher.notifyAbort(this.dataListeners);
	}

	/**
	 * Re-enables writes and tells listeners through notifyPause.
	 */
	private void stopCountdown()
	{
		this.countdownHandler.sendEmptyMessage(0);
		this.countdownActive = true;
		ListenerDispatcher.notifyPause(this.dataListeners);
	}

	private void setGattActive(boolean active)
	{
	}

	// 是否打开通知
	private boolean enableNotification(String s, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic)
	{
		// Turning on notifications needs two steps: the local setCharacteristicNotification call,
		// plus writing ENABLE_NOTIFICATION_VALUE to the characteristic's configuration descriptor
		// so the band starts sending. Returns false when the link or characteristic is null or
		// when the descriptor write is refused.
		boolean bool = false;
		if ((bluetoothGatt != null) && (characteristic != null))
		{
			bluetoothGatt.setCharacteristicNotification(characteristic, true);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(PacketBuilder.DESCRIPTOR_UUID);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			bool = bluetoothGatt.writeDescriptor(descriptor);
		}
		return bool;
	}

	private void handleActivityData(byte[] bytes)
	{
		List<OfflineMotionInfo> motionList = PacketBuilder.parseMotionList(bytes);
		// Only non-empty motion lists reach the listeners.
		if ((motionList != null) && (motionList.size() > 0))
			ListenerDispatcher.notifyItems(this.dataListeners, motionList);
	}

	private void sendWearStatus()
	{
		// Sends wear packet 1 when the settings report the band as worn, otherwise 0.
		if (this.settings.isWearing())
		{
			byte[] firstPacket = PacketBuilder.buildWearPacket(1);
			writeCommand(firstPacket);
		}else
		{
			byte[] packet = PacketBuilder.buildWearPacket(0);
			writeCommand(packet);
		}
	}

	private void handleLiveRecord(byte[] bytes)
	{
		boolean metric = this.settings.isMetric();
		int height = this.settings.getHeight();
		int weight = this.settings.getWeight();
		int age = this.settings.getAge();

		// Settings are committed before the goals and unit are read. Parsing uses sessionState,
		// which carries over between live packets.
		this.settings.commit();
		int sleepGoal = this.settings.getSleepGoal();
		int stepGoal = this.settings.getStepGoal();
		int unit = this.settings.getUnit();

		ReminderSettings reminderSettings = PacketBuilder.parseStats(bytes, this.sessionState, this.alertHandler, metric, height, weight, age, sleepGoal, stepGoal, unit);
		ListenerDispatcher.notifyState(this.dataListeners, reminderSettings);
	}

	// 多项式 0x88 的 CRC-8 单字节更新
	private byte crcUpdateAlt(byte data, byte crc)
	{
		// Folds one byte into a CRC-8 with polynomial 0x88. The byte is XORed in, then shifted
		// eight times, XORing the polynomial whenever the top bit was set before the shift; the
		// byte casts keep it to 8 bits. Example: data 0x01 with crc 0 reaches 0x80 after seven
		// shifts, and the eighth gives 0x88.
		byte result = (byte) (data ^ crc);
		for (int j = 0; j < 8; j++)
		{
			int k = result & 0x80;
			result <<= 1;
			if (k != 0)
				result ^= 0xFFFFFF88;
		}
		return result;
	}

	// 多项式 0x97 的 CRC-8 单字节更新
	private byte crcUpdate(byte data, byte crc)
	{
		// Same loop with polynomial 0x97. Example: data 0x01 with crc 0 gives 0x97.
		byte result = (byte) (data ^ crc);
		for (int j = 0; j < 8; j++)
		{
			int k = result & 0x80;
			result <<= 1;
			if (k != 0)
				result ^= 0xFFFFFF97;
		}
		return result;
	}

	private boolean verifyChecksum(byte[] bytes)
	{
		// Byte 4 holds the expected CRC. The covered bytes start at index 13, and there are (byte
		// 3) − 5 of them. Example: byte 3 equal to 7 covers bytes 13 and 14. dispatchPacket passes
		// the 400-byte frameBuffer, so indices stay below 263.
		byte calculatedChecksum =0;
		byte dataChecksum = bytes[4];
		int dataLength = (0xFF & bytes[3]) - 5;

		// 计算出来的校验和与指令包中包含的校验和进行比较 结果均一致方法就返回true 最后进行指令分发判断
		for(int i=13;i<13+dataLength;i++)
		{
			byte byteData = bytes[i];
			calculatedChecksum = crcUpdate(byteData,calculatedChecksum);
		}
		if(dataChecksum== calculatedChecksum)
		{
			return true;
		}
		return false;
	}

	// 判断是否是正确的校验和
	private boolean checkSumMatches(byte[] bytes)
	{
		// Same layout as verifyChecksum, but uses the 0x88 polynomial.
		byte i = 0;
		byte j = bytes[4];
		int k = (0xFF & bytes[3]) - 5;

		for (int m = 13; m < 13 + k;)
		{
			byte n = bytes[m];
			i = crcUpdateAlt(n, i);
			m += 1;
		}
		return j == i;
	}

	private String bytesToHex(byte[] bytes)
	{
		// Two lowercase hex digits per byte, padded with a leading zero. Example: {0x0A,
		// (byte)0xFF} gives "0aff".
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
		{
			int i = b & 0xFF;
			String s = Integer.toHexString(i);
			if (s.length() == 1)
			{
				s = "0" + s;
			}
			sb.append(s);
		}
		return sb.toString();
	}

	void connectSavedDevice()
	{
		// Does nothing while no address is saved.
		String str = this.settings.getSavedAddress();
		if ((str != null) && (!str.equals("")))
			connectDevice(str);
	}

	boolean connectDevice(String mac)
	{
		// Any earlier link is closed and cleared before a new one is opened.
		if (this.bluetoothGatt != null)
		{
			this.bluetoothGatt.close();
			closeGatt();
		}

		if ((this.bluetoothAdapter == null) || (mac == null))
		{
			return false;
		}

		if (this.bluetoothGatt != null)
		{
			return this.bluetoothGatt.connect();
		}

		// getRemoteDevice throws IllegalArgumentException for a malformed address. autoConnect is
		// false, so Android makes a direct attempt. True means only that the attempt started; the
		// result arrives in onConnectionStateChange.
		BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(mac);
		if (remoteDevice == null) {
			return false;
		}
		bluetoothGatt = remoteDevice.connectGatt(this, false, gattCallback);

		return true;
	}

	private void closeGatt()
	{
		// A second call finds the field null and returns.
		setGattActive(false);
		if (this.bluetoothGatt == null)
			return;
		this.bluetoothGatt.close();
		this.bluetoothGatt = null;
	}

	boolean writeCommand(byte[] bytes)
	{
		// Sending is refused while an offline transfer's countdown has writes held, and also
		// before a link and its system service exist.
		if (!this.countdownActive)
			return false;
		if (this.bluetoothGatt == null)
			return false;
		BluetoothGattService service = this.bluetoothGatt.getService(PacketBuilder.SYS_SERVICE_UUID);
		if (service == null)
			return false;
		BluetoothGattCharacteristic characteristic = service.getCharacteristic(PacketBuilder.SYS_WRITE_UUID);
		if (characteristic == null)
			return false;
		int i = 0;
		int j = bytes.length;
		boolean bool = false;
		// 按 20 字节分包写入
		while (j > 0)
		{
			if (j < 20)
			{
				byte[] chunk = new byte[j];
				for (int k = 0; k < j; ++k)
					chunk[k] = bytes[(k + i)];
				characteristic.setValue(chunk);
			}
			else
			{
				byte[] chunk = new byte[20];
				for (int m = 0; m < 20; ++m)
					chunk[m] = bytes[(m + i)];
				characteristic.setValue(chunk);
			}

			// 指令写入
			bool = this.bluetoothGatt.writeCharacteristic(characteristic);
			i += 20;
			j -= 20;
			try
			{
				Thread.sleep(80L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return bool;
	}

	private void handleAlarmData(byte[] bytes)
	{
		SportSession sportSession = PacketBuilder.parseSession(bytes);
		ListenerDispatcher.notifyOption(this.dataListeners, sportSession);
	}

	private void sendSyncRequest()
	{
		// Goals packet with the calorie, sleep and step goals, and a leading argument of 1.
		byte[] command = PacketBuilder.buildGoalsPacket(1, this.settings.getCalorieGoal(), this.settings.getSleepGoal(), this.settings.getStepGoal());
		writeCommand(command);
	}

	private String findContactName(String number)
	{
		// Reads every phone entry, mapping number to name; a later row with the same number
		// replaces an earlier one. Keys then lose spaces and "+86", and names lose spaces. The
		// caller's number is matched against these keys exactly. Returns null when nothing matches
		// or when the query gives no cursor.
		Cursor cursor = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
		this.contactNames = new HashMap<String, String>();
		HashMap<String, String> numberToName = new HashMap<String, String>();
		if (cursor == null)
			return (String) numberToName.get(number);
		while (true)
		{
			if (!cursor.moveToNext())
			{
				cursor.close();
				for (Map.Entry<String, String> entry : this.contactNames.entrySet())
				{
					String key = ((String) entry.getKey()).replace(" ", "").replace("+86", "");
					String value = ((String) entry.getValue()).trim().replace(" ", "");
					numberToName.put(key, value);
				}
				break;
			}
			String phoneNumber = cursor.getString(1);
			if (TextUtils.isEmpty(phoneNumber))
				continue;
			String displayName = cursor.getString(0);
			long contactId = cursor.getLong(3);
			long photoId = cursor.getLong(2);
			this.contactNames.put(phoneNumber, displayName);
		}
		return (String) numberToName.get(number);
	}

	private void handleTempData(byte[] bytes)
	{
		// PPG values are parsed with the metric flag and sent as a DataList.
		DataList heartRateData = PacketBuilder.parseDataList(bytes, this.settings.isMetric());
		ListenerDispatcher.notifyKey(this.dataListeners, heartRateData);
	}

	/**
	 * Android calls these methods on a binder thread, not on the thread that owns handler.
	 */
	class GattCallback extends BluetoothGattCallback
	{
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic)
		{
			//心电数据
			if (characteristic.getUuid().equals(PacketBuilder.ECG_CHAR_UUID))
			{
				final byte[] value = characteristic.getValue();
				if (BraceletService.this.offlineMode)
				{
					handleLiveRecord(value);
				} else
				{
					handleOfflineData(value);
				}
			}else if (characteristic.getUuid().equals(PacketBuilder.SYS_NOTIFY_UUID))
			{
				final byte[] value = characteristic.getValue();
				bytesToHex(value);
				// Empty notifications are not fed to the parser, but a frame already marked ready
				// is still checked.
				if (value.length > 0) // 数据长度>0
				{
					assembleFrame(value);
				}
				if (BraceletService.this.frameReady) // 数据准备
				{
					dispatchPacket(BraceletService.this.frameBuffer);
				}

			}else if(characteristic.getUuid().equals(PacketBuilder.PPG_CHAR_UUID))
			{
				final byte[] value = characteristic.getValue();
				handleTempData(value);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
		{

		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
		{
			if (status != BluetoothGatt.GATT_SUCCESS)
			{
				if(status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION)
				{
					int bond = gatt.getDevice().getBondState();
				}
			}
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
		{
			// Discovery waits 500 ms. The setup writes posted next fire 2000–3000 ms later, after
			// discovery and the notification enabling have started.
			if (newState == BluetoothGatt.STATE_CONNECTED)
			{
				setGattActive(true);
				bluetoothGatt = gatt;
				handler.postDelayed(new java.lang.Runnable()
				{
					public void run()
					{
						gatt.discoverServices();
					}
				}, 500);

				BraceletService.this.offlineMode = false;
				String name = gatt.getDevice().getName();
				String address = gatt.getDevice().getAddress();
				scheduleInitialCommands(name, address);
				ConnectionNotifier.notifyConnected(BraceletService.this.deviceListeners);
			}else if (newState == BluetoothGatt.STATE_DISCONNECTED)
			{
				// Both branches close the link. Only when an address is saved does a scan run to
				// reconnect.
				BraceletService.this.bluetoothGatt.close();
				BraceletService.this.setGattActive(false);
				ConnectionNotifier.notifyDisconnected(BraceletService.this.deviceListeners);

				final String lastDevice = BraceletService.this.settings.getSavedAddress();
				if ((lastDevice != null) && (!lastDevice.equals("")))
				{
					gatt.close();
					closeGatt();
					BraceletService.this.rescan();
				} else
				{
					gatt.close();
					closeGatt();
				}
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
		{

		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status)
		{
			// Local ints mark which of the three services were found. ECG notifications are turned
			// on at once, SYS after 700 ms and PPG after 1200 ms, because Android handles one
			// descriptor write at a time.
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				int ecgService = 0;
				int sysService = 0;
				int ppgService = 0;
				Iterator iterator = BraceletService.this.getGattServices().iterator();
				while (true)
				{
					if (!iterator.hasNext())
					{
						if (ecgService != 0)
						{
							BraceletService.this.ecgCharacteristic = BraceletService.this.ecgService.getCharacteristic(PacketBuilder.ECG_CHAR_UUID);
							BraceletService.this.enableNotification("ECG", gatt, BraceletService.this.ecgCharacteristic);
						}
						if (sysService != 0)
						{
							BraceletService.this.sysWriteCharacteristic = BraceletService.this.sysService.getCharacteristic(PacketBuilder.SYS_WRITE_UUID);
							BraceletService.this.sysNotifyCharacteristic = BraceletService.this.sysService.getCharacteristic(PacketBuilder.SYS_NOTIFY_UUID);
							BraceletService.this.handler.postDelayed(new Runnable()
							{
								public void run()
								{
									BraceletService.this.enableNotification("SYS",bluetoothGatt, BraceletService.this.sysNotifyCharacteristic);
								}
							}, 700);
						}
						if (ppgService != 0)
						{
							BraceletService.this.ppgCharacteristic = BraceletService.this.ppgService.getCharacteristic(PacketBuilder.PPG_CHAR_UUID);
							BraceletService.this.handler.postDelayed(new Runnable()
							{
								public void run()
								{
									BraceletService.this.enableNotification("PPG",bluetoothGatt, BraceletService.this.ppgCharacteristic);
								}
							}, 1200);
						}
						break;
					} else
					{
						BluetoothGattService service = (BluetoothGattService) iterator.next();
						if (service.getUuid().equals(PacketBuilder.ECG_SERVICE_UUID))
						{
							BraceletService.this.ecgService = service;
							ecgService = 1;
						}
						if (service.getUuid().equals(PacketBuilder.SYS_SERVICE_UUID))
						{
							BraceletService.this.sysService = service;
							sysService = 1;
						}

						if (service.getUuid().equals(PacketBuilder.PPG_SERVICE_UUID))
						{
							BraceletService.this.ppgService = service;
							ppgService = 1;
						}

					}
				}
			}
		}
	}

	void handleOfflineData(byte[] bytes)
	{
		SportSummary sportSummary;
		// A header packet resets the accumulation, takes the name and packet count, and opens the
		// countdown window.
		if (MessageEncoder.isOfflineHeader(bytes))
		{
			this.offlineDone = false;
			resetOfflineState();
			this.offlineName = MessageEncoder.parseOfflineName(bytes);
			this.offlinePacketsLeft = MessageEncoder.parseOfflineCount(bytes);
			startCountdown();
		}else
		{
			boolean metric = this.settings.isMetric();
			int height = this.settings.getHeight();
			int weight = this.settings.getWeight();
			int age = this.settings.getAge();
			int sleepGoal = this.settings.getSleepGoal();
			int stepGoal = this.settings.getStepGoal();
			int unit = this.settings.getUnit();

			// Data packets are parsed with offlineState. Scalar fields keep the latest packet's
			// values, and days are appended.
			ReminderSettings reminderSettings = PacketBuilder.parseStats(bytes, this.offlineState, this.alertHandler, metric, height, weight, age, sleepGoal, stepGoal, unit);
			this.offlineHour = reminderSettings.getHour();
			this.offlineMinute = reminderSettings.getMinute();
			this.offlineInterval = reminderSettings.getInterval();
			this.offlineRepeatCount = reminderSettings.getRepeatCount();
			this.offlineDuration = reminderSettings.getDuration();
			this.offlineThreshold = reminderSettings.getThreshold();
			this.offlineLevel = reminderSettings.getLevel();
			this.offlineLimit = reminderSettings.getLimit();


			List days = reminderSettings.getDays();
			for (int i2 = 0; i2 < days.size(); ++i2)
				this.offlineRecords.add(days.get(i2));



			// Example: a header count of 3 leaves 2, 1, then 0, and the third data packet
			// delivers. A data packet with no header first drives the counter from 0 to −1, and
			// nothing is delivered.
			this.offlinePacketsLeft -= 1;
			if(offlinePacketsLeft == 0)
			{
				DailySportData dailySportData = new DailySportData(this.offlineName, this.offlineRecords, this.offlineHour, this.offlineMinute, this.offlineInterval, this.offlineRepeatCount, this.offlineDuration, this.offlineThreshold, this.offlineLevel, this.offlineLimit);
				ListenerDispatcher.notifyHeader(this.dataListeners, dailySportData);
				this.offlineDone = true;
				stopCountdown();
				LogUtil.log("FatherBraceletService.class", "离线心电数据 = OffLineOverStop 01");
				sportSummary = new SportSummary(this.offlineHour, this.offlineMinute, this.offlineInterval);
				onOfflineSummary(sportSummary);
			}else if (offlinePacketsLeft > 0)
			{
				// Clearing the flag tells the next countdown tick that a packet arrived, so the
				// window stays open.
				this.countdownActive = false;
			}
		}
	}

	private boolean isValidRecord(SleepDaySummary summary)
	{
		// Rejects a sleep day when a type "3" segment is followed by the next segment's start at
		// least 300 minutes later. The last segment is not checked, and null or lists of 0 or 10+
		// segments pass. Example: type "3" at "22:00" with the next start at "03:30" gives 1650 −
		// 1320 = 330, so the day is rejected.
		boolean j = true;
		int k = 0;
		if (summary != null)
		{
			List segments = summary.getSegments();
			if ((segments != null) && (segments.size() >= 1) && (segments.size() < 10))
				while (k < -1 + segments.size())
				{
					if (((SleepSegment) segments.get(k)).getSleepType().equals("3"))
					{
						String minutes = ((SleepSegment) segments.get(k)).getStartTime();
						int startTime = Integer.valueOf(minutesBetween(minutes, ((SleepSegment) segments.get(k + 1)).getStartTime())).intValue();
						if (startTime >= 300)
							j = false;
					}
					k += 1;
				}
		}
		return j;
	}

	void handleOfflineBloodPressure(byte[] bytes)
	{
		byte count = bytes[15];
		// Only a non-empty parsed list reaches the listeners.
		List<OfflineBloodPressure> records = PacketBuilder.parseBloodPressureList(bytes);
		if ((records != null) && (records.size() > 0))
		{
			for (int i = 0; i < records.size(); ++i)
			{
			}
			ListenerDispatcher.notifyRecords(this.dataListeners, records);
		}
	}

	public void onOfflineSummary(SportSummary summary)
	{
		throw null;
	}

	void resetOfflineState()
	{
		// Clears the accumulation fields, offlineState and the OfflineSession static counters
		// before a new transfer.
		this.offlineRecords = new ArrayList();
		this.offlineName = "";
		this.offlineHour = 0;
		this.offlineMinute = 0;
		this.offlineInterval = 0;
		this.offlinePacketsLeft = 0;
		this.offlineState.reset();
		OfflineSession.count = 0;
		OfflineSession.clear();
	}

	void sendCallNotice(String text, int type)
	{
		try
		{
			// If the text cannot be encoded, the exception is only printed and nothing is sent.
			byte[] command = PacketBuilder2.buildPacket(text, this, type);
			writeCommand(command);
		}catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	void rescan()
	{
		startScan();
	}

	void startScan()
	{
		// Scans for one second, then stops and connects to the saved address whatever the scan
		// found.
		if (this.bluetoothAdapter != null)
		{
			this.bluetoothAdapter.startLeScan(this.scanCallback);
			this.handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					BraceletService.this.bluetoothAdapter.stopLeScan(BraceletService.this.scanCallback);
					BraceletService.this.connectSavedDevice();
				}
			}, 1000);
		}
	}

	public void onSyncFinished()
	{
		throw null;
	}

	@Override
	public void onCreate()
	{
		// Order matters here. Lists, buffers and settings must exist before the handlers that use
		// them, and gattCallback must exist before connectSavedDevice passes it to connectGatt.
		this.deviceListeners = new ArrayList<DeviceListener>();
		this.dataListeners = new ArrayList<ResponseListener>();
		this.sessionState = new SampleBuffer();
		this.offlineState = new SampleBuffer();
		this.settings = new DeviceSettings(this);//得到设置

		initAlertHandler();
		initBluetooth();

		registerPhoneReceiver();

		this.gattCallback = new GattCallback();//得到手环的服务回调

		PulseDetector.processSample(this.sessionState,this.alertHandler);
		// A band saved earlier is linked again as soon as the service runs.
		connectSavedDevice();
	}

	private void initAlertHandler()
	{
		// Created in onCreate, so it runs on the service's main thread.
		this.alertHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					default:
						return;
					// The post-decrement tests before counting down, so a count of 5 yields five
					// pulses before it reaches −1.
					case 3:
						if (BraceletService.this.vibrateCount-- > 0)
						{
							((Vibrator) BraceletService.this.getSystemService(VIBRATOR_SERVICE)).vibrate(600L);
							BraceletService.this.alertHandler.sendEmptyMessageDelayed(3, 400L);
						}
						break;
					case 4:
						// Each message 4 creates a new MediaPlayer, which is released when
						// playback completes.
						BraceletService.this.alarmPlayer = MediaPlayer.create(BraceletService.this, ResourceIds.MAIN_LAYOUT);
						BraceletService.this.alarmPlayer.setOnCompletionListener(MediaPlayer::release);
						BraceletService.this.alarmPlayer.start();
						break;
					case 2:
						BraceletService.this.onSyncFinished();
				}
			}
		};
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Undoes registerPhoneReceiver and drops any GATT link.
		unregisterReceiver(this.phoneReceiver);
		closeGatt();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

}
