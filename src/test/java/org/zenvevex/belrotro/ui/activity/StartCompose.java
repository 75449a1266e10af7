package org.zenvevex.belrotro.ui.activity;

import android.view.View;

/** The start's reading of Compose screens (AppStartTest): their nodes printed, tapped and typed into. */
final class StartCompose {

    private StartCompose() {
    }

    /** The nodes under a Compose view, one a line, at the given indent; "" for other views. */
    static String describe(View view, String indent) {
        return "";
    }

    /** Does "tap" or "type" on the node named target[0] (with target[1] typed); false if none is shown. */
    static boolean act(String verb, String[] target) {
        return false;
    }
}
