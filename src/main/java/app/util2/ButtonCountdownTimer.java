/*
 * Turns a button into a countdown. Each tick disables the button and shows the remaining whole
 * seconds over the toolbar color. The finish restores the original label, clickability and
 * highlight color.
 */
package app.util2;

import android.os.CountDownTimer;
import android.widget.Button;

import app.settings.ThemeManager;

/**
 * 定时器
 **/
public class ButtonCountdownTimer extends CountDownTimer {
    public Button button;
    public CharSequence text;

    public ButtonCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // The label is captured here, so the timer must be built before anything changes the
        // button text.
        this.text = button.getText();
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.setClickable(false);
        // Integer division drops the fraction, so 59500 ms left shows "59s".
        this.button.setText((millisUntilFinished / 1000) + "s");
        this.button.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    @Override
    public void onFinish() {
        this.button.setText(this.text);
        this.button.setClickable(true);
        this.button.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());
    }
}
