package org.zenvevex.belrotro.ui.activity.browsable;

import android.annotation.TargetApi;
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
public class DummyActivity2 extends Activity{
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The received intent is forwarded whole, keeping data and extras, now aimed at
        // MainActivity.
        intent.setClassName(this, MainActivity.class.getCanonicalName());

        //If a referrer exists, forward this referrer (sender app) as an extra
        Uri referrer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? getReferrer() : null;
        // Only the referrer host is forwarded; a referrer without a host adds no extra.
        if (referrer != null && referrer.getHost() != null) {
            intent.putExtra("referrer", referrer.getHost());
        }
        startActivity(intent);
        // Finish after hand-off so this activity never stays visible.
        finish();

    }
}
