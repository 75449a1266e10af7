package unnamed;

import java.util.Objects;

/**
 * The texts the location-spoofing alert shows; equal contents let the view skip rebinding.
 */
public final class SpoofAlertContent {
    public final String titleText;
    public final String bodyText;
    public final String buttonText;

    public SpoofAlertContent(String titleText, String bodyText, String buttonText) {
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.buttonText = buttonText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SpoofAlertContent)) {
            return false;
        }
        SpoofAlertContent other = (SpoofAlertContent) object;
        return Objects.equals(titleText, other.titleText) && Objects.equals(bodyText, other.bodyText)
                && Objects.equals(buttonText, other.buttonText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleText, bodyText, buttonText);
    }
}
