/*
 * Keeps a card view in step with a LocationInfo model and a visibility flag. Each setter stores
 * its value and then calls updateVisibility. That method hides the card when there is no model;
 * otherwise it has cardHelper map the model and binds the result to the card with the flag.
 */
package unnamed;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class CardVisibilityController {
    public final MaterialCardView cardView;
    public final LocationStatusMapper cardHelper;
    public LocationInfo model;
    public boolean isVisible;

    public CardVisibilityController(MaterialCardView cardView, LocationStatusMapper cardHelper) {
        this.cardView = cardView;
        this.cardHelper = cardHelper;
    }

    public final void updateVisibility() {
        if (this.model == null) {
            this.cardView.setVisibility(View.GONE);
        } else {
            try {
                cardHelper.map(this.model).bind(this.cardView, isVisible);
            } catch (IllegalStateException illegalStateException) {
                cardView.setVisibility(View.GONE);
            }
        }
    }

    public final void setModel(LocationInfo locationInfo) {
        this.model = locationInfo;
        updateVisibility();
    }

    public final void setVisible(boolean visible) {
        this.isVisible = visible;
        updateVisibility();
    }
}
