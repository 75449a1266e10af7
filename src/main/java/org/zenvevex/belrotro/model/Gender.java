/*
 * Three gender choices; the constant names are mixed case as written.
 */
package org.zenvevex.belrotro.model;

public enum Gender {
    Male,
    Female,
    Other
}
