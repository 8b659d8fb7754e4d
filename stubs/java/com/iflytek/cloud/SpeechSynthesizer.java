// Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud: not served, native libmsc and iFlytek's
// servers): hands the text on to Android's android.speech.tts.TextToSpeech and reports its progress
// to the SynthesizerListener on the main thread. When Android's engine is not ready the utterance
// completes at once with a SpeechError. Pause stops the utterance; resume speaks it again.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Keeps one current utterance, with its id, text and listener. Engine callbacks are posted to the
 * main thread and are dropped unless their id matches the current one, so a stopped or replaced
 * utterance reports nothing. Unlike iFlytek's synthesizer, onBufferProgress, onSpeakProgress and
 * onEvent are never called.
 */
public final class SpeechSynthesizer {
    public static final int ERROR_ENGINE_NOT_READY = 21001;
    public static final int ERROR_ENGINE_FAILED = 21003;

    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextToSpeech tts;
    private boolean ready;
    private int utteranceSequence;
    private String currentUtterance;
    private String currentText;
    private SynthesizerListener currentListener;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (initListener != null) {
                initListener.onInit(ready ? 0 : ERROR_ENGINE_NOT_READY);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                handler.post(() -> {
                    SynthesizerListener listener = listenerFor(utteranceId);
                    if (listener != null) {
                        listener.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(() -> finish(utteranceId, null));
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(() -> finish(utteranceId, new SpeechError(ERROR_ENGINE_FAILED, "speech engine error")));
            }
        });
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer(context, listener);
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        currentText = text;
        currentListener = listener;
        currentUtterance = "iflytek-" + (++utteranceSequence);
        if (!ready) {
            final String id = currentUtterance;
            handler.post(() -> finish(id, new SpeechError(ERROR_ENGINE_NOT_READY, "speech engine not ready")));
            return ERROR_ENGINE_NOT_READY;
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, currentUtterance);
        if (result != TextToSpeech.SUCCESS) {
            final String id = currentUtterance;
            handler.post(() -> finish(id, new SpeechError(ERROR_ENGINE_FAILED, "speech engine error")));
            return ERROR_ENGINE_FAILED;
        }
        return 0;
    }

    public void pauseSpeaking() {
        if (currentUtterance != null && currentListener != null) {
            tts.stop();
            currentListener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (currentUtterance != null && currentListener != null && ready) {
            currentListener.onSpeakResumed();
            // Starts the text again from its beginning, where iFlytek carries on from the point of
            // the pause.
            tts.speak(currentText, TextToSpeech.QUEUE_FLUSH, null, currentUtterance);
        }
    }

    public void stopSpeaking() {
        currentUtterance = null;
        currentListener = null;
        currentText = null;
        tts.stop();
    }

    public boolean isSpeaking() {
        return currentUtterance != null;
    }

    private SynthesizerListener listenerFor(String utteranceId) {
        return utteranceId != null && utteranceId.equals(currentUtterance) ? currentListener : null;
    }

    private void finish(String utteranceId, SpeechError error) {
        SynthesizerListener listener = listenerFor(utteranceId);
        if (listener == null) {
            return;
        }
        currentUtterance = null;
        currentListener = null;
        currentText = null;
        listener.onCompleted(error);
    }
}
