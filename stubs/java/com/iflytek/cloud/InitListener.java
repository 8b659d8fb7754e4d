// Stand-in for iFlytek MSC speech SDK (not served; native): told when the synthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
