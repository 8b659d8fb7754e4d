// Stand-in for OpenCV's Android part (org.opencv.android, shipped only inside the Android AAR with
// its .so files; the served JVM jar org.openpnp:opencv has the core classes but not this package):
// the result codes of loading OpenCV.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int MARKET_ERROR = 2;
    int INSTALL_CANCELED = 3;
    int INCOMPATIBLE_MANAGER_VERSION = 4;
    int INIT_FAILED = 0xff;

    /**
     * OpenCV's interface also declares onPackageInstall, which this one lacks.
     */
    void onManagerConnected(int status);
}
