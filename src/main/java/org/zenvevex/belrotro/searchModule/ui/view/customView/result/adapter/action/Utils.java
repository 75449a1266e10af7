/*
 * Maps an action type to the bundled drawable that both action adapters use as its icon or as the
 * placeholder for a remote icon.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;

import resources.Drawables;

public class Utils {

    public static int getIconResource(Action.Type type) {
        switch (type) {
            case BROWSER:
                return Drawables.icBrowser;
            case CALL:
                return Drawables.icCall;
            case ROUTING:
                return Drawables.icRouting;
            case SAVE:
                return Drawables.icSave;
            case SAVED:
                return Drawables.icSaved;
            case SHARE:
                return Drawables.icShare;
            // Any type without a case yields 0, which is not a valid resource id, so the adapters
            // hide the icon when they load it locally. A null type makes the switch throw
            // NullPointerException.
            default:
                return 0;
        }
    }
}
