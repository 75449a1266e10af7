/*
 * Runtime-retained annotation type that also holds the Android package-name strings of five driver
 * applications, with the same strings repeated as static fields of a nested Companion class whose
 * single instance is exposed through COMPANION.
 */
package org.belrotro.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Driver applications's packages.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DriverApplicationPackages {
  String DRIVER_TAPSI = "taxi.tap30.driver";
  String DRIVER_MAXSIM = "ir.taxsee.driver";
  String DRIVER_SNAPP = "cab.snapp.driver";
  String DRIVER_ALOPEYK = "com.alopeyk.courier";
  String DRIVER_SNAPP_BOX = "com.snappbox.bikerapp";

  final class Companion {
    static final Companion INSTANCE = new Companion();

    /**
     * The private constructor keeps INSTANCE the only Companion; its fields repeat the constants
     * above by value, so a change to one set must be made to both.
     */
    private Companion() {

    }

    public static final String DRIVER_TAPSI = "taxi.tap30.driver";
    public static final String DRIVER_MAXSIM = "ir.taxsee.driver";
    public static final String DRIVER_SNAPP = "cab.snapp.driver";
    public static final String DRIVER_ALOPEYK = "com.alopeyk.courier";
    public static final String DRIVER_SNAPP_BOX = "com.snappbox.bikerapp";
  }

  /**
   * Driver applications's packages companion.
   */
  Companion COMPANION = Companion.INSTANCE;
}
