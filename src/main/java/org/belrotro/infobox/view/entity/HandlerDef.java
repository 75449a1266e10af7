/*
 * Empty annotation type: it has no members, retention or target.
 */
package org.belrotro.infobox.view.entity;

public @interface HandlerDef {

}
