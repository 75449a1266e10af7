/*
 * Kinds of what's-new entries. By default Gson matches JSON strings to these exact constant names.
 */
package org.zenvevex.belrotro.model;

public enum WhatsNewType {
    Main,
    BugFix,
    Optimization,
    NewFeature,
    Separator;
}
