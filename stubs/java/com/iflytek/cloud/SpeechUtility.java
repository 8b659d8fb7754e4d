// Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud: not served, native libmsc and iFlytek's
// servers): createUtility keeps the app id; synthesis is done by Android's TextToSpeech
// (see SpeechSynthesizer).
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParams() {
        return params;
    }
}
