/*
 * Wraps one shared SpeechSynthesizer behind speak, pause, resume and stop calls. The synthesizer
 * is created from the Context passed on the first getInstance call; later calls return that
 * instance and ignore their Context.
 */
package app.util2;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechHelper {

    public static SpeechHelper instance;
    public Context context;
    public SpeechSynthesizer synthesizer;

    public static SpeechHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechHelper(context);
        }
        return instance;
    }

    //语记合成对象，属性设置
    public String engineType = "cloud";
    public String voiceName = "xiaoyan";

    public SpeechHelper(Context context) {
        this.context = context;
        // Created without an init listener.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
    }

    public void pauseSpeaking() {
        synthesizer.pauseSpeaking();
    }

    public void resumeSpeaking() {
        synthesizer.resumeSpeaking();
    }

    public void speak(String text) {
        speak(text, null);
    }

    /**
     * Starts synthesis of text, reporting progress to listener when one is given; does nothing
     * when no synthesizer exists.
     */
    public void speak(String text, SynthesizerListener listener) {
        if (synthesizer != null) {
            synthesizer.startSpeaking(text, listener);
        }
    }

    public void stopSpeaking() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
