/*
 * Three profile gender values, which Gson maps by their constant names.
 */
package org.zenvevex.profile.api.model;

public enum  Gender {
    Male,
    Female,
    Other
}
