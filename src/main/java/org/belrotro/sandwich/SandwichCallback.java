/*
 * Single no-argument listener that Sandwich.init receives to report events.
 */
package org.belrotro.sandwich;

public interface SandwichCallback {
    void onSandwich();
}
