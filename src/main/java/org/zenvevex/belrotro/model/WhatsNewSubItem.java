/*
 * Pairs an entry's kind from WhatsNewType with its description text.
 */
package org.zenvevex.belrotro.model;

public class WhatsNewSubItem {
    public WhatsNewType type;
    public String desc;

    public WhatsNewSubItem(WhatsNewType type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
