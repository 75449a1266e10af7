/*
 * Declares an int-returning native check that takes six doubles, two longs, a double, a float and
 * four ints, implemented in the nativenavigator library. The library is loaded when the class
 * initializes, and a load failure is only logged. In that case the class still initializes, and
 * calling isValid then throws UnsatisfiedLinkError.
 */
package org.zenvevex.belrotro.navigator.domain.usecase.locationvalidator.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class NetworkValidatorWrapper {

    public static final Companion Companion = new Companion(null);

    static {
        try {
            System.loadLibrary("nativenavigator");
        } catch (UnsatisfiedLinkError e) {
            Timber.e("Failed to load native lib: " + e.getMessage());
        }
    }

    public final native int isValid(
            double loc1,
            double loc2,
            double loc6,
            double loc3,
            double loc4,
            double loc5,
            long loc7,
            long loc8,
            double s1,
            float s2,
            int s3,
            int s4,
            int s5,
            int s6
    );

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
