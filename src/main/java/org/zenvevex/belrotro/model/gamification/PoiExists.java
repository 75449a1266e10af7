/*
 * A three-way answer: yes, no, or not known.
 */
package org.zenvevex.belrotro.model.gamification;

public enum PoiExists {
    YES, NO, NOT_KNOW
}
