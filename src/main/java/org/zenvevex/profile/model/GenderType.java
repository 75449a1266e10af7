/*
 * Empty annotation type that declares no elements, retention or targets.
 */
package org.zenvevex.profile.model;

public @interface GenderType {
}
