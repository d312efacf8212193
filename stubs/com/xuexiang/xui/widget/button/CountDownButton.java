/* Stand-in for XUI's CountDownButton (not served on Maven Central): after a click it counts 60 s down
   in its text, disabled meanwhile, then restores its text. The click listener runs before the countdown starts. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CountDownButton extends AppCompatButton {
    private OnClickListener userListener;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (userListener != null) userListener.onClick(v);
            if (!isCountDownNow()) startCountDown();
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        userListener = l;
    }

    private void startCountDown() {
        normalText = getText();
        setEnabled(false);
        // Fixed 60 s in 1 s steps; XUI's takes the length from XML attributes.
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    public boolean isCountDownNow() {
        return timer != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
        super.onDetachedFromWindow();
    }
}
