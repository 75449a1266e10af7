/*
 * Android Auto entry point: chooses which car hosts may bind to the app, and starts a navigation
 * session after library initialization.
 */
package org.zenvevex.androidauto;

import android.content.pm.ApplicationInfo;

import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.validation.HostValidator;

import unnamed.LibraryInitializer;
import unnamed.ViewLayoutIds;

/**
 * The entrypoint for starting a navigation app on AA
 */
public final class NavigationCarAppService extends CarAppService {

    @Override
    public HostValidator createHostValidator() {
        // Debuggable builds accept any host; other builds accept only the host given by
        // ViewLayoutIds.layoutId.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        }

        return new HostValidator.Builder(this)
                .addAllowedHosts(ViewLayoutIds.layoutId)
                .build();
    }

    @Override
    public Session onCreateSession() {
        // Runs before every new session, so initialization completes before AndroidAutoSession is
        // built.
        LibraryInitializer.initialize();

        return new AndroidAutoSession();
    }
}
