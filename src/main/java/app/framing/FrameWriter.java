/*
 * Declares the write side that mirrors the reader: a closeable writer for the preface, settings
 * and acknowledgements, headers, data, push promise, reset, ping, go-away and window update
 * frames, with an explicit flush.
 */
package app.framing;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import h9.c_2;

public interface FrameWriter extends Closeable {
    void connectionPreface();
    void ackSettings(Settings2 peerSettings);
    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;
    void flush() throws IOException;
    /**
     * Takes the same finish flags and stream ids as the reader's headers callback, but no headers
     * mode.
     */
    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException;
    void rstStream(int streamId, ErrorCode errorCode);
    int maxDataLength();
    void data(boolean outFinished, int streamId, c_2 source, int byteCount) throws IOException;
    void settings(Settings2 settings) throws IOException;
    void ping(boolean reply, int payload1, int payload2) throws IOException;
    /**
     * Debug data is a plain byte array here, not the type the reader's goAway receives.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData);
    void windowUpdate(int streamId, long windowSizeIncrement);
}
