package org.zenvevex.androidauto;

import android.content.pm.ApplicationInfo;

import androidx.car.app.CarAppService;

import unnamed.AndroidAutoSession;
import unnamed.CarAppLifecycleHost;
import unnamed.CarAppStartup;
import unnamed.CarHostValidator;
import unnamed.ViewLayoutIds;

/**
 * The entrypoint for starting a navigation app on AA
 */
public final class NavigationCarAppService extends CarAppService {

    @Override
    public CarHostValidator createHostValidator() {
        // Debuggable builds accept every host. Other builds accept only the hosts listed under
        // ViewLayoutIds.layoutId.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return CarHostValidator.ALLOW_ALL_HOSTS;
        }

        return new CarHostValidator.Builder(this)
                .addAllowedHosts(ViewLayoutIds.layoutId)
                .build();
    }

    @Override
    public CarAppLifecycleHost onCreateSession() {
        // Runs before each session is built, once for every session created.
        CarAppStartup.initialize();

        return new AndroidAutoSession();
    }
}
