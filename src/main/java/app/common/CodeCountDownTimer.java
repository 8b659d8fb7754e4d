/*
 * Turns a button into a countdown: each tick disables it and shows the remaining seconds on the
 * page background color, and finishing restores its original text, re-enables it and applies the
 * selected theme color.
 */
package app.common;

import android.os.CountDownTimer;
import android.widget.Button;

import app.ui.state.ThemeColors;

public class CodeCountDownTimer extends CountDownTimer {

    public Button button;
    public CharSequence originalText;

    public CodeCountDownTimer(Button b, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        originalText = b.getText();
        this.button = b;
    }

    @Override
    public void onFinish() {
        button.setText(originalText);
        button.setClickable(true);
        button.setBackgroundColor(ThemeColors.getInstance().getSelectedColor());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
        button.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
    }
}
