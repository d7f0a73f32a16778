/*
 * Turns a button into a countdown. The constructor saves its label, each tick disables the button
 * and shows the whole seconds left, and finishing re-enables it and restores the label.
 */
package quavitec.qiu.com.wannonglianchuangno1.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数
 */
public class MyCountdown extends CountDownTimer {
    private Button button;
    private CharSequence text;

    public MyCountdown(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The label is captured here, before any tick overwrites it, so onFinish can restore it.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,999 ms shows 59秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
