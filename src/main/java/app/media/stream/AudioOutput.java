/*
 * Wraps a streaming AudioTrack on the music stream. The constructor turns sample bits and channel
 * count into AudioFormat constants, open creates and starts the track, write pushes PCM bytes into
 * it, and close stops and releases it. open must run before write.
 */
package app.media.stream;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioOutput {
   public int sampleRate; // 采样频率
   public int channelConfig;
   public int audioFormat;
   public int bufferSize; //缓存的音频大小
   public AudioTrack track;

   public AudioOutput(int sampleRate, int nChannels, int sampleBit, int bufferSize) {
      this.sampleRate = sampleRate;
      // Any value other than 16 selects 8-bit PCM.
      if (sampleBit == 16) {
         audioFormat = AudioFormat.ENCODING_PCM_16BIT;
      } else {
         audioFormat = AudioFormat.ENCODING_PCM_8BIT;
      }

      // Any channel count other than 1 is played as stereo.
      if (nChannels == 1) {
         channelConfig = AudioFormat.CHANNEL_OUT_MONO;
      } else {
         channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
      }

      this.bufferSize = bufferSize;
   }

   public void open() {
      // Reopening stops and releases the previous track first, so at most one track is held.
      if (track != null)
         close();

      track = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, this.channelConfig,
              this.audioFormat, this.bufferSize, AudioTrack.MODE_STREAM);
      track.play();
   }

   public void close() {
      if (track != null) {
         track.stop();
         track.release();
      }
   }

   public void write(byte[] data, int offset, int length) {
      // Null or empty arrays are ignored; anything the track throws is logged and dropped, so
      // callers never see a write failure.
      if (data == null || data.length == 0)
         return;
      try {
         track.write(data, offset, length);
      } catch (Exception e) {
         Log.i("MyAudioTrack", "catch exception...");
      }
   }
}
