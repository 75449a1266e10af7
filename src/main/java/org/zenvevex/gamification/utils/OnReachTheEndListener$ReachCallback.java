/*
 * One-method callback with no arguments, signalling that the end was reached.
 */
package org.zenvevex.gamification.utils;

public interface OnReachTheEndListener$ReachCallback {
    void onReachEnd();
}
