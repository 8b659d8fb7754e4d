/*
 * Callback that hands a single string to its receiver.
 */
package app.callback;

public interface TextCallback {
    void receive(String text);
}
