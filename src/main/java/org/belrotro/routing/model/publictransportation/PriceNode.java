/*
 * Holds a type label for a price node, plus a nested SubPrice that pairs a type with a price
 * string and renders itself as an HTML fragment.
 */
package org.belrotro.routing.model.publictransportation;

import android.annotation.SuppressLint;

public class PriceNode {
    public final String type;

    public PriceNode(String type) {
        this.type = type;
    }

    public static class SubPrice {
        public final String type;
        public final String price;

        public SubPrice(String type, String price) {
            this.type = type;
            this.price = price;
        }

        /**
         * Only %s conversions are used, so the default locale does not change the output.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            return String.format("<font color='#10c074'><b>%s</b></font>: %s تومان", type, price);
        }
    }
}
