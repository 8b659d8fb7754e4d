/*
 * Wraps a native decoder handle from the RMStreamControl library. openChannel obtains the handle;
 * startPlay, stopPlay and stopRecord pass it to native code; closeHandle releases it. A handle of
 * 0 means none is open, and every guarded method then returns 0 without a native call. Callback
 * and listener setters assign under this object's lock.
 */
package com.ixnovia.avstream;

import android.util.Log;

import netcallback.RecordCallback;
import streamcallback.FrameListener;
import streamcallback.StreamDataCallback;
import streamcallback.StreamEventListener;

public class AVStream {
    public native int AVStartPlay(int handle);

    public native int AVStopPlay(int handle);

    public native int AVStopRecord(int handle);

    public native int AVOpenDecoder();

    public native int AVCloseDecoder(int handle);

    // 播放流回调
    public StreamDataCallback playCallback;
    // 录像回调
    public RecordCallback recordCallback;

    public final int STATUS_STOPPED = 0;
    public final int STATUS_PLAYING = 1;
    public final int STATUS_RECORDING = 2;
    public final int STATUS_PAUSED = 3;
    public final int STATUS_CLOSED = 4;

    public byte buffer[] = new byte[4096];

    public byte pendingData[] = new byte[0];

    // 流类型
    public int streamType = 0;
    public int bufferSize = 0;
    public int timeout = 0;
    public int position = 0;
    public int channel = 0;

    // 解码器的句柄
    public int decoderHandle = 0;

    public int playMode = 0;

    // 视频帧回调
    public FrameListener frameListener = null;

    public StreamEventListener errorListener = null;

    static {
        // Loaded once when the class is first initialised, so the native methods are bound before
        // any instance can call them.
        System.loadLibrary("ffmpeg");
        System.loadLibrary("RMStreamControl");
    }

    public int closeHandle() {
        Log.v("AVStream", "CloseHandle");
        if (decoderHandle != 0) {
            AVCloseDecoder(decoderHandle);
            // Zeroed after closing, so a second closeHandle or later play calls do nothing.
            decoderHandle = 0;
        }
        return 0;
    }

    public int openChannel(int channel) {
        // The native result is stored as-is; a returned 0 leaves the object in the no-handle
        // state.
        decoderHandle = AVOpenDecoder();
        this.channel = channel;
        return decoderHandle;
    }

    public void setPlayCallback(StreamDataCallback cb) {
        synchronized (this) {
            playCallback = cb;
        }
    }

    public void setFrameListener(FrameListener l) {
        synchronized (this) {
            frameListener = l;
        }
    }

    public int startPlay() {
        Log.v("AVStream", "StartPlay");
        if (decoderHandle == 0) {
            return 0;
        }
        return AVStartPlay(decoderHandle);
    }

    public int stopPlay() {

        if (decoderHandle == 0) {
            return 0;
        }
        // Recording is stopped before playback, so stopPlay also ends any recording on this
        // decoder.
        stopRecord();
        return AVStopPlay(decoderHandle);
    }

    public int stopRecord() {
        if (decoderHandle == 0) {
            return 0;
        }
        return AVStopRecord(decoderHandle);
    }

}
