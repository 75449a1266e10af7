/*
 * Builds a GenericAlertRemoteDataSource through the static Companion. provideService hands the
 * factory and AlertsUrlGetter.INSTANCE to ServiceFactory.createService$default, then calls e() and
 * b(GenericAlertRemoteDataSource.class) on the result.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.zenvevex.belrotro.genericalertapi.data.remote.datasourece.GenericAlertRemoteDataSource;

public abstract class AlertsService {
   public static final Companion Companion = new Companion(null);

   public static final class Companion {
      /**
       * The marker-taking constructor only delegates to the no-argument one.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final GenericAlertRemoteDataSource provideService(ServiceFactory factory) {
         return ServiceFactory.createService$default(factory, AlertsUrlGetter.INSTANCE, null, 2, null).e().b(GenericAlertRemoteDataSource.class);
      }

      public Companion() {
      }
   }
}
