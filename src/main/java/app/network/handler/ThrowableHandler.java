/*
 * Error callbacks: one receives the Throwable, the other takes no argument.
 */
package app.network.handler;

public interface ThrowableHandler {

    /**
     * 发生错误时调用
     */
    void onError2(Throwable t);
    void onFailure();
}
