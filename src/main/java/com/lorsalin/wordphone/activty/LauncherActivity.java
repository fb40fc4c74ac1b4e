package com.lorsalin.wordphone.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorsalin.pptphone.R;
import com.lorsalin.wordphone.MainActivity;

/**
 * Splash screen that opens MainActivity after one second.
 */
public class LauncherActivity extends Activity {
    /**
     * Adds no delay itself. The one-second wait comes from the Handler post in onCreate.
     */
    private void startMainDelayed(){
        goToMain();
    }

    private void goToMain(){
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means back from MainActivity does not return to the splash.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Task already running and brought to front: don't show the splash again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The no-argument Handler posts to the main thread's looper, since onCreate runs there.
        new Handler().postDelayed(() -> {
            // Back within the second finishes the splash, and then the main screen is not opened.
            if (!isFinishing()) {
                startMainDelayed();
            }
        },1000);
    }
}
