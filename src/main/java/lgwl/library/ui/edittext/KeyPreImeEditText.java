/*
 * An EditText that writes a log line whenever the Back key reaches it before the input method, on
 * key down, or on key up. Each callback then returns the superclass result, so apart from logging,
 * key handling is unchanged.
 */
package lgwl.library.ui.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 键盘事件
 */
public class KeyPreImeEditText extends AppCompatEditText {

    public KeyPreImeEditText(Context context) {
        super(context);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyPreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Logs Back on press, and returning super's result keeps the default Back behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("keyboard", "onKeyPreIme we got back");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs before the input method gets the key, so Back is logged here even when the keyboard
     * handles it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("keyboard", "onKeyPreIme we got back");
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Logs Back on release, with the same tag and message as the other two callbacks.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("keyboard", "onKeyPreIme we got back");
        }
        return super.onKeyUp(keyCode, event);
    }
}
