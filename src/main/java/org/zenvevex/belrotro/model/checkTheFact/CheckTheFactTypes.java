/*
 * Declares two constants, KNOW and DELETED, with no further data or behavior.
 */
package org.zenvevex.belrotro.model.checkTheFact;

public enum CheckTheFactTypes {
    KNOW, DELETED
}
