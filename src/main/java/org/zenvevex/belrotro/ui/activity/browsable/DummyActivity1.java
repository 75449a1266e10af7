package org.zenvevex.belrotro.ui.activity.browsable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import org.zenvevex.belrotro.ui.activity.MainActivity;

/**
 * Browsable "intermediate" activity that forwards the received intent and its
 * data to {@link MainActivity}.
 */
public class DummyActivity1 extends Activity {
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Reusing the received intent keeps its action, data and extras; only the target becomes
        // MainActivity.
        intent.setClassName(this, MainActivity.class.getCanonicalName());

        //If a referrer exists, forward this referrer (sender app) as an extra
        Uri referrer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? getReferrer() : null;
        if (referrer != null && referrer.getHost() != null) {
            intent.putExtra("referrer", referrer.getHost());
        }
        startActivity(intent);
        // Finishing drops this activity from the back stack, so Back never returns to it.
        finish();

    }
}
