package com.gb.meltetia.widget.payPasswordView;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down 60 seconds on an SMS "get code" text view after a code was sent: the view is
 * disabled and shows the running format (e.g. "%1$ss" gives "59s"), then shows the finished text,
 * gets its colour back and can be tapped again.
 */
public class CountdownManager {

    private static final long TOTAL_MILLIS = 60_000L;
    private static final long TICK_MILLIS = 1_000L;
    private static final int RUNNING_COLOR = Color.parseColor("#FF999999");

    private TextView mTextView;
    private int mFinishedColor;
    private String mRunningFormat = "%1$ss";
    private String mFinishedText = "";
    private CountDownTimer mTimer;

    public CountdownManager with(TextView textView) {
        return with(textView, textView.getCurrentTextColor());
    }

    /**
     * @param finishedColor text colour once the countdown is over
     */
    public CountdownManager with(TextView textView, int finishedColor) {
        mTextView = textView;
        mFinishedColor = finishedColor;
        return this;
    }

    public CountdownManager setCountdownContent(String runningFormat, String finishedText) {
        mRunningFormat = runningFormat;
        mFinishedText = finishedText;
        return this;
    }

    public CountdownManager startCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTextView.setEnabled(false);
        mTextView.setTextColor(RUNNING_COLOR);
        mTimer = new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + TICK_MILLIS - 1) / TICK_MILLIS;
                mTextView.setText(String.format(mRunningFormat, seconds));
            }

            @Override
            public void onFinish() {
                mTextView.setText(mFinishedText);
                mTextView.setTextColor(mFinishedColor);
                mTextView.setEnabled(true);
            }
        };
        mTimer.start();
        return this;
    }
}
