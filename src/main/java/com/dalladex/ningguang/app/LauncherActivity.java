/*
 * Splash screen that opens MainActivity after a 2000 ms delay posted on a Handler. The pending
 * launch is cancelled in onStop and posted again in onRestart. Leaving the screen early therefore
 * stops the launch, and coming back starts a fresh full delay.
 */
package com.dalladex.ningguang.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dalladex.ningguang.R;
import com.dalladex.ningguang.tools.FullScreenUtil;

public class LauncherActivity extends Activity{

    private final Handler handler = new Handler();
    private final Runnable launchMain = new Runnable() {
        public void run() {
            startMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this,true);
        setContentView(R.layout.activity_launcher);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Makes the status bar transparent and lays the content out as if the navigation bar were
        // hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        handler.postDelayed(launchMain, 2000);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(launchMain, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(launchMain);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish();
    }
}
