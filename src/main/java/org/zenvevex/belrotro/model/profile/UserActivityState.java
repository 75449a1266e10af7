/*
 * Three status constants; ordinal() follows declared order, from PENDING at 0 to REJECTED at 2.
 */
package org.zenvevex.belrotro.model.profile;

public enum UserActivityState {
    PENDING, ACCEPTED, REJECTED
}
