/*
 * Android for Cars screen that shows a message template whose title is the onboarding message and
 * whose single action either shows that same message as a short toast or, once the shared
 * onboarding state no longer asks for the message, pushes a PlacesScreen onto the screen manager.
 */
package org.zenvevex.androidauto.ui.feature.onboarding;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.CarToast;
import androidx.car.app.model.Action;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Template;

import carapp.CarAppState;
import carapp.CarAppStrings;

import org.zenvevex.androidauto.ui.common.BaseScreen;
import org.zenvevex.androidauto.ui.feature.place.PlacesScreen;

public final class OnBoardingScreen extends BaseScreen {

  public final String title;

  public OnBoardingScreen(@NonNull CarContext carContext) {
    super(carContext);

    // Resolved once at construction and reused as both the template title and the toast text.
    this.title = carContext.getString(CarAppStrings.onboarding_message);
  }

  @androidx.annotation.NonNull
  @Override
  public Template onGetTemplate() {
    MessageTemplate.Builder builder = new MessageTemplate.Builder(title);

    Action.Builder actionBuilder = new Action.Builder();
    actionBuilder.setTitle(getCarContext().getString(CarAppStrings.onboarding_action));
    actionBuilder.setOnClickListener(() -> openOnBoarding(this));

    return builder.addAction(actionBuilder.build())
      .build();
  }

  public static final void openOnBoarding(OnBoardingScreen onBoardingScreen) {
    // The state is read on each click rather than when the template is built, so a later change
    // takes effect without a new template.
    if (CarAppState.INSTANCE.getOnBoardingState().shouldShowMessage()) {
      CarToast.makeText(onBoardingScreen.getCarContext(), onBoardingScreen.title,
        CarToast.LENGTH_SHORT).show();
    } else {
      PlacesScreen screen = new PlacesScreen(onBoardingScreen.getCarContext());
      onBoardingScreen.getScreenManager().push(screen);
    }
  }
}
