/*
 * Holds one contribution card, with its display texts, its card type and a string map of extra
 * values, and reports whether the card can be shown and whether its point id passes
 * HashedIdValidator.
 */
package org.zenvevex.belrotro.model.profile;

import androidx.annotation.Keep;

import java.util.Map;

import m.c.a.v.HashedIdValidator;

@Keep
public class ContributeItem {
    public String icon;
    public String bgColor;
    public String title;
    public String body;
    public CONTRIBUTION_CARD_TYPE type;
    public String buttonTitle;
    public String action;
    public String image;
    public Integer version;
    public Map<String, String> extras;


    /**
     * Reads type.value with no null check, so it needs a non-null type, which isValid checks.
     */
    public int getType() {
        return type.value;
    }

    /**
     * Returns "" when extras is null, but returns null when extras exists and lacks the key.
     */
    public String getValue(String key) {
        if (extras != null) {
            return extras.get(key);
        }
        return "";
    }


    public boolean hasValidHashId() {
        return HashedIdValidator.isValid(getValue("pointHashedId"));
    }

    /**
     * Every enum constant is listed, so this is true for any non-null type.
     */
    public boolean isValid() {
        return type != null && (type == CONTRIBUTION_CARD_TYPE.TIP_OF_DAY
                || type == CONTRIBUTION_CARD_TYPE.ACTION
                || type == CONTRIBUTION_CARD_TYPE.BANNER
                || type == CONTRIBUTION_CARD_TYPE.METADATA_VALIDATION
                || type == CONTRIBUTION_CARD_TYPE.HTML);
    }

    public enum CONTRIBUTION_CARD_TYPE {
        TIP_OF_DAY(0),
        ACTION(1),
        BANNER(2),
        METADATA_VALIDATION(3),
        HTML(4);

        public final int value;

        CONTRIBUTION_CARD_TYPE(int value) {
            this.value = value;
        }
    }
}
