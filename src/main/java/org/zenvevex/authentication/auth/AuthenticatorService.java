/*
 * Android bound service that builds a SyncAuthenticator in onCreate and returns that
 * authenticator's binder to each client that binds.
 */
package org.zenvevex.authentication.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    public SyncAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new SyncAuthenticator(this);
    }
}
