/*
 * Activity that only hands crash details to the app's CrashOverlayController. It attaches the
 * controller to itself and reads the name, message and stack trace from intent extras, using fixed
 * text for any missing extra. It passes them to showCrash and then closes at once.
 */
package org.zenvevex.belrotro.core;

import android.app.Activity;
import android.os.Bundle;

import unnamed.CrashOverlayController;

public final class CrashOverlayActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashOverlayController controller = BaseApplication.getCrashHandler();
        controller.attach(this);
        String name = getIntent().getStringExtra("crash_name");
        if (name == null) name = "Unknown";
        String message = getIntent().getStringExtra("crash_message");
        if (message == null) message = "no message";
        String stacktrace = getIntent().getStringExtra("crash_stacktrace");
        if (stacktrace == null) stacktrace = "no stacktrace";
        controller.showCrash(name, message, stacktrace);

        finish();
    }
}
