// Stand-in for the vendor DVR SDK's PCM output (media.PcmPlayer: not public): plays PCM through
// android.media.AudioTrack in stream mode.
package media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Any channel count other than 1 plays as stereo, any bit depth other than 8 as 16-bit, and the
 * buffer is never below the reported minimum.
 */
public class PcmPlayer {
    private final AudioTrack track;

    public PcmPlayer(int sampleRate, int channels, int bitsPerSample, int bufferSize) {
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding,
                Math.max(bufferSize, Math.max(minSize, 1)), AudioTrack.MODE_STREAM);
    }

    public void start() {
        track.play();
    }

    public int write(byte[] data, int offset, int length) {
        return track.write(data, offset, length);
    }

    public void release() {
        track.stop();
        track.release();
    }
}
