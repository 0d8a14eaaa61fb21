// Stand-in for Umeng push's com.umeng.message.UmengNotifyClickActivity: the served SDK's classes do not pass the
// JVM verifier under Robolectric and its push cloud is not here. Like the SDK after a notification tap, it hands
// the message that opened the screen (the intent's "body") to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            getWindow().getDecorView().post(() -> onMessage(intent));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("body")) onMessage(intent);
    }

    /** The tapped notification's message; subclasses route it. */
    public void onMessage(Intent intent) {
    }
}
