/*
 * Converts a CreativeHtmlInfoResponse into a CreativeHtmlInfo for HTML creatives, rejecting
 * responses that lack a required field.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.creative;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.CreativeHtmlInfo;

public final class CreativeHtmlInfoResponseKt {
    public static final CreativeHtmlInfo toCreativeHtmlInfo(
            CreativeHtmlInfoResponse response) {
        // text, backgroundColor and textColor are checked in that order, so the first missing one
        // names the exception; iconUrl is passed through and may be null.
        if (!(response.getText() != null)) {
            throw new InvalidCreativeResponseException("Missing text for HTML creative type.");
        }
        if (!(response.getBackgroundColor() != null)) {
            throw new InvalidCreativeResponseException("Missing backgroundColor for HTML creative type.");
        }
        if (!(response.getTextColor() != null)) {
            throw new InvalidCreativeResponseException("Missing textColor for HTML creative type.");
        }
        return new CreativeHtmlInfo(
                response.getText(), response.getBackgroundColor(), response.getTextColor(), response.getIconUrl());
    }
}
