/*
 * Manages one login session to a remote device through the native RMNetSDK library. login calls
 * TransLogin, which returns JSON; it reads the error code and handle from it and keeps the handle
 * in loginHandle. startRealPlay and stopPreview use that handle and record, per stream type, the
 * play result and channel in 32-slot arrays. closeDevice logs out and zeroes the handle. While
 * loginHandle is 0, every guarded call returns 0 without touching native code.
 */
package com.ixnovia.net;

import android.util.Log;

import com.ixnovia.avstream.AVStream;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import netcallback.NetEventListener;
import netcallback.RecordCallback;
import streamcallback.StreamDataCallback;
import timeutil.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class DvrNet {

    /**
     * Returns a JSON string with ERRORCODE and HANDLE, and optionally SERIALNUM, CHANNEL and
     * LEVEL, all parsed in login.
     */
    private native String TransLogin(String server, int serverPort, String deviceSerialNumber,
                                     int channel, int level, String userName, String password, String nat);

    private native int Logout(int loginHandle);

    private native int RealPlay(int loginHandle, int cmd, int streamType);

    private native int StopRealPlay(int loginHandle, int cmd);

    public static native int SetLocalIp(String ip);

    /**
     * Set to 2 by a successful login; nothing else in this class changes it.
     */
    public int loginState;
    public int retryCount;
    public String deviceAddress;
    public int level;
    public int channel;
    public int sessionType; // 会话类型

    public int lastStreamHandle;
    public int lastPlayChannel;
    public String serialNumber;
    // 登录返回的句柄
    public int loginHandle;
    /**
     * 32 slots, filled only through setStream.
     */
    public AVStream streams[];
    public List<Object> pendingTasks = Collections.synchronizedList(new Vector<Object>());
    public int channelCount = 0; // 通道数量
    public byte[][] sendBuffers = new byte[32][0];
    public byte[][] recvBuffers = new byte[32][1024];
    /**
     * The arrays below have 32 entries indexed by stream type, so startRealPlay and stopPreview
     * accept stream types 0 through 31 only.
     */
    public int[] streamIds = new int[32]; // 播放流id
    public int[] playResults = new int[32];
    public int[] playChannels = new int[32];

    public RecordCallback statusCallback;
    public StreamDataCallback alarmCallback;
    public NetEventListener eventCallback;

    static {
        System.loadLibrary("udt");
        System.loadLibrary("ffmpeg");
        System.loadLibrary("RMNetSDK");
    }

    public DvrNet() {
        sessionType = 0;
        deviceAddress = "";
        level = 0;
        channel = 0;
        retryCount = 0;
        loginState = 0;
        lastPlayChannel = -1;
        lastStreamHandle = -1;
        streams = new AVStream[32];
        statusCallback = null;
        alarmCallback = null;
        eventCallback = null;
        serialNumber = "";
        // -1 marks a slot with no active or successful play.
        for (int i = 0; i < 32; i++) {
            playResults[i] = -1;
            playChannels[i] = -1;
        }

    }

    /**
     * 关闭设备
     */
    public int closeDevice() {
        Log.v("DvrNet", "[" + TimeFormatter.now() + "]handle = " + loginHandle);
        if (loginHandle == 0) {
            return 0;
        }
        Log.v("DvrNet", "CloseDeviceHandle_handle =" + loginHandle);
        Logout(loginHandle);
        // Zeroed after logout, so repeated closeDevice calls return 0 without calling Logout
        // again.
        loginHandle = 0;
        return 0;
    }

    /**
     * 登陆到服务器
     */
    public Map<String, Object> login(String server, int serverPort, String deviceSerialNumber, int channel, int level, String userName,
                                     String password, String nat) {
        Log.v("DvrNet", "[" + TimeFormatter.now() + "]");
        int nErrorCode = -1;
        Map<String, Object> data = new HashMap<String, Object>();
        // Example: {"ERRORCODE":0,"HANDLE":5,"CHANNEL":4,"LEVEL":1} yields a map with serialnum,
        // channel 4, level 1, errorcode 0 and handle 5, and sets loginState to 2.
        String loginResult = TransLogin(server, serverPort, deviceSerialNumber, channel, level, userName, password, nat);
        Log.v("DvrNet", "[TransLogin]str =" + loginResult);
        try {
            JSONObject oJB1 = new JSONObject(loginResult);
            // If parsing throws before ERRORCODE is read, nErrorCode stays -1. The check below
            // then resets loginHandle to 0, and an empty map is returned.
            nErrorCode = oJB1.getInt("ERRORCODE");
            loginHandle = oJB1.getInt("HANDLE");
            if ((nErrorCode == 0) && (loginHandle != -1)) {
                if (oJB1.has("SERIALNUM")) {
                    serialNumber = oJB1.getString("SERIALNUM");
                }
                if (oJB1.has("CHANNEL")) {
                    this.channel = oJB1.getInt("CHANNEL");
                }
                if (oJB1.has("LEVEL")) {
                    this.level = oJB1.getInt("LEVEL");
                }
                // These keys appear only on success, while errorcode and handle are added whenever
                // parsing gets that far. A failed login can therefore still report handle -1 even
                // though the field is reset to 0 below.
                data.put("serialnum", serialNumber);
                data.put("channel", this.channel);
                data.put("level", this.level);
            }
            data.put("errorcode", nErrorCode);
            data.put("handle", loginHandle);
            Log.v("DvrNet", "[TransLogin]nErrorCode = " + nErrorCode);
        } catch (JSONException oJE1) {
            oJE1.printStackTrace();
        }
        // 登陆成功,转换登陆上下状态
        if ((nErrorCode == 0) && (loginHandle != -1)) {
            loginState = 2;
        } else {
            // Resetting to 0 puts every later call in this class on its no-handle path.
            loginHandle = 0;
        }
        return data;
    }

    public void setStream(int index, AVStream s) {
        // index must be 0 to 31; any other value throws ArrayIndexOutOfBoundsException.
        streams[index] = s;
    }

    public int startRealPlay(int streamType, int channel) {
        Log.v("DvrNet", "[" + TimeFormatter.now() + "]handle = " + loginHandle);
        int result = 0;
        if (loginHandle == 0) {
            return 0;
        }
        result = RealPlay(loginHandle, streamType, channel);
        // Example: startRealPlay(1, 3) returning 0 stores playResults[1] = 0 and playChannels[1] =
        // 3. A nonzero result is stored as-is and the channel becomes -1.
        playResults[streamType] = result;
        if (result == 0) {
            playChannels[streamType] = channel;
        } else {
            playChannels[streamType] = -1;
        }
        return result;
    }

    public int stopPreview(int streamType) {
        Log.v("DvrNet", "[" + TimeFormatter.now() + "]handle = " + loginHandle);
        int result = 0;
        if (loginHandle == 0) {
            return 0;
        }
        result = StopRealPlay(loginHandle, streamType);
        // The slot is cleared whatever StopRealPlay returns.
        playResults[streamType] = -1;
        playChannels[streamType] = -1;
        return result;
    }

}
