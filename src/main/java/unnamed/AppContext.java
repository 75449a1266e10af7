/*
 * Holds process-wide static configuration and exposes it through static accessors. init stores the
 * caller's context, session, credentials, flags, listener and session id, reads the device's
 * android_id, then raises the stored settings version through checkVersion. getComponent and
 * setUser read appContext, so init must run before either is called; before that they fail on a
 * null context.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import okhttp3.Request;
import retrofit2.Retrofit;

public class AppContext {
   public static String androidId;
   public static Context appContext;
   public static String appKey;
   public static String appSecret;
   public static String clientId;
   public static StateSaver config;
   public static boolean enabled;
   public static AppListener listener;
   public static String sessionId;
   public static Settings2 session;

   /**
    * The version store over the app's "settings" preferences; keys are joined as first_second.
    */
   public static MigrationStore getComponent() {
      return new MigrationVersionStore(appContext.getSharedPreferences("settings", Context.MODE_PRIVATE), (first, second) -> first + "_" + second);
   }

   public static Settings2 getSession() {
      return session;
   }

   public static String getSessionId() {
      return sessionId;
   }

   public static void init(Context context, Settings2 newSession, String newAppKey, String newAppSecret, String newClientId, StateSaver newConfig, boolean newEnabled, AppListener newListener, String newSessionId) {
      appContext = context;
      session = newSession;
      appKey = newAppKey;
      appSecret = newAppSecret;
      clientId = newClientId;
      config = newConfig;
      enabled = newEnabled;
      androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      listener = newListener;
      sessionId = newSessionId;
      // Runs last because getComponent reads appContext, which is assigned above.
      checkVersion();
   }

   public static void checkVersion() {
      // Never lowers the version: a stored value at or above MapConstants.DefaultDelay is left as
      // is. Each getComponent call builds a fresh store over the same preferences.
      if (getComponent().getVersion() < MapConstants.DefaultDelay) {
         getComponent().setVersion(MapConstants.DefaultDelay);
      }

   }

   public static void setEnabled(boolean newEnabled) {
      enabled = newEnabled;
   }

   public static void setUser(String userId) {
      if (userId != null) {
         UserPreferences.from(appContext).saveUserId(userId);
      }

      // The request is built and queued even when userId is null; only the local save is skipped.
      // request() only yields the OkHttp Request without running it, and its method, URL and body
      // go to WorkScheduler as a ShareEvent.
      UserApi api = ((Retrofit)getSession().network().serviceLocator().get()).create(UserApi.class);
      Request request = api.requestUser(userId).request();
      WorkScheduler.getInstance().enqueue(appContext, new ShareEvent(request.method(), request.url().toString(), request.body()));
   }
}
