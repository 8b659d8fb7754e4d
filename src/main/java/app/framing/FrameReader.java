/*
 * Declares a closeable reader with two entry points: one for the connection preface and one for
 * frames. Each frame read hands its decoded fields to a caller-supplied Handler2, which has one
 * callback per frame kind: data, headers, reset, settings and their acknowledgement, priority,
 * push promise, ping, go-away and window update.
 */
package app.framing;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import h9.e_2;
import h9.f_2;

public interface FrameReader extends Closeable {
    void readConnectionPreface() throws IOException;
    boolean readFrame(FrameReader.Handler2 handler) throws IOException;

    public interface Handler2 {
        void data(boolean inFinished, int streamId, e_2 source, int length) throws IOException;

        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

        void rstStream(int streamId, ErrorCode errorCode);

        void settings(boolean clearPrevious, Settings2 settings);

        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders);

        void ping(boolean ack, int payload1, int payload2);

        void goAway(int lastGoodStreamId, ErrorCode errorCode, f_2 debugData);

        /**
         * The increment is passed as a long rather than an int.
         */
        void windowUpdate(int streamId, long windowSizeIncrement);

        void ackSettings();
    }
}
