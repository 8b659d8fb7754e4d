// Stand-in for the vendor DVR SDK's client (com.renvonia.gviewer.NetClient: not public, a JNI
// library talking to the vehicle cameras). The cameras are devices that can't be had here, so no
// session opens: OpenRealPlay returns handle 0 (failure), every query answers "stopped / nothing"
// and every command answers -1. SetDirSvr keeps the directory server it is given.
package com.renvonia.gviewer;

import android.graphics.Bitmap;

public final class NetClient {
    private static String dirServer;
    private static String dirServerBackup;
    private static int dirServerPort;

    private NetClient() {
    }

    public static synchronized int SetDirSvr(String server, String backupServer, int port, int flags) {
        dirServer = server;
        dirServerBackup = backupServer;
        dirServerPort = port;
        return 0;
    }

    public static synchronized int UnInitialize() {
        dirServer = null;
        dirServerBackup = null;
        dirServerPort = 0;
        return 0;
    }

    /** Returns the session handle, 0 when no session opens (always here: no camera is reachable). */
    public static long OpenRealPlay(String deviceId, int channel, int streamType, int flags) {
        return 0;
    }

    public static int SetRealAddress(long handle, String address, int port) {
        return -1;
    }

    public static int SetStreamMode(long handle, int mode) {
        return -1;
    }

    public static int StartRealPlay(long handle) {
        return -1;
    }

    public static int StopRealPlay(long handle) {
        return -1;
    }

    public static int CloseRealPlay(long handle) {
        return -1;
    }

    /** 0 = stopped. */
    public static int GetRPlayStatus(long handle) {
        return 0;
    }

    /** Current rate in KB/s. */
    public static int GetRPlayRate(long handle) {
        return 0;
    }

    /** 0 when a frame was written into the buffer and bitmap; non-zero when none is ready. */
    public static int GetRPlayImage(long handle, byte[] buffer, int bufferSize, int[] imageInfo, Bitmap bitmap) {
        return -1;
    }

    /** 0 when the format {channels, sample rate, bits per sample, buffer size} was written. */
    public static int GetWavFormat(long handle, int[] format) {
        return -1;
    }

    /** Number of PCM bytes written into the buffer. */
    public static int GetWavData(long handle, byte[] buffer, int bufferSize) {
        return 0;
    }

    public static int RPlayPlaySound(long handle, int on) {
        return -1;
    }

    public static int RPlayPtzCtrl(long handle, int direction, int param, int speed) {
        return -1;
    }

    public static int RPlayStopRecord(long handle) {
        return -1;
    }

    /** 0 when the snapshot was written to the file. */
    public static int CaptureBMP(long handle, String fileName) {
        return -1;
    }
}
