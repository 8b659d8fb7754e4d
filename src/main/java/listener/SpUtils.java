/*
 * Single callback that receives the new text value on each change.
 */
package listener;

/**
 * Hears each change of the waybill-number box of ManualSignNumberView (the name is the callers').
 */
public interface SpUtils {
    void onValueChanged(String value);
}
