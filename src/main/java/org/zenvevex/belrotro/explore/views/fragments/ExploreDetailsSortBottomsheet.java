/*
 * Shows a bottom sheet of sort options as radio buttons with the current option checked, hands the
 * option the user picks to a callback and closes. The constructor settles the option list and the
 * current choice; onViewCreated finds the views, applies dark or light colors, builds one button
 * per option and only then listens for checks; onStart expands the sheet or dismisses it when
 * there is nothing to show. Each button id is its option index plus 100, and the check handler
 * subtracts the same offset to get the option back.
 */
package org.zenvevex.belrotro.explore.views.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

import unnamed.FontLoader;
import unnamed.FontStyle;
import androidx.core.content.ContextCompat;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.SortTypeClickCallback;

public class ExploreDetailsSortBottomsheet extends BottomSheetDialogFragment {
  private RadioGroup rgChoices;
  private ConstraintLayout root;
  private SortTypeClickCallback callback;
  private List<SortOptionViewEntity> sortModels;
  private SortOptionViewEntity currentChoice;
  private boolean darkMode;

  // The system makes the sheet again this way after recreation; with no options it closes itself.
  public ExploreDetailsSortBottomsheet() {
    this(null, null, false, null);
  }

  /**
   * A null or empty list becomes an empty list, and a null current choice falls back to the first
   * option, so currentChoice is null only when the list is empty. In that case no button is built,
   * so generateRadioButton never reads the null choice, and onStart closes the sheet.
   */
  public ExploreDetailsSortBottomsheet(List<SortOptionViewEntity> sortModels, SortOptionViewEntity currentChoice, boolean darkMode, SortTypeClickCallback callback) {
    this.callback = callback;
    this.darkMode = darkMode;
    if (sortModels != null && !sortModels.isEmpty()) {
      this.sortModels = sortModels;
    } else {
      this.sortModels = Collections.emptyList();
    }

    if (currentChoice != null) {
      this.currentChoice = currentChoice;
    } else if (!this.sortModels.isEmpty()) {
      // With options A, B and C and no current choice, A is the one shown checked.
      this.currentChoice = this.sortModels.get(0);
    }
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetStyle;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bottomsheet_details_sort, container);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (sortModels.isEmpty()) {
      // dismissAllowingStateLoss is used so closing still works if the fragment state has already
      // been saved.
      this.dismissAllowingStateLoss();
      return;
    }
    // fully expand bottom sheet
    try {
      // The parent of the inflated view is the sheet container that carries the behavior. If
      // from() throws, the error is only printed and the sheet keeps its default height.
      BottomSheetBehavior bottomSheetBehavior =
              BottomSheetBehavior.from((View) requireView().getParent());
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // initViews must run first, since both following calls use rgChoices and root.
    initViews(view);
    handleDarkMode();
    makeRadioButtons();

    // The listener is attached after the buttons exist, so checking the current option while
    // building them does not fire the callback and dismiss the sheet at once.
    rgChoices.setOnCheckedChangeListener((group, checkedId) -> handleCheckChange(group, checkedId));
  }


  private void makeRadioButtons() {
    if (getContext() != null) {
      // One params object, with a 2 dp bottom margin, is shared by every button.
      RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = UiUtils.dpToPx(getContext(), 2f);
      int colorOfText = darkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.black);
      Typeface typeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
      TypedValue outValue = new TypedValue();
      // Resolves the theme's selectableItemBackground to a resource id that each button uses as
      // its background.
      getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

      for (int i = 0; i < sortModels.size(); i++) {
        rgChoices.addView(generateRadioButton(colorOfText, outValue.resourceId, i, typeface, params));
      }
    }
  }

  @NonNull
  private View generateRadioButton(int colorOfText, int resourceId, int i, Typeface typeface, RadioGroup.LayoutParams params) {
    AppCompatRadioButton button = new AppCompatRadioButton(getContext());
    // The offset maps index to id, e.g. the third option (index 2) gets id 102, and
    // handleCheckChange turns 102 back into 2.
    button.setId(i + 100);
    button.setText(sortModels.get(i).getTitle());
    button.setTextColor(colorOfText);
    button.setBackgroundResource(resourceId);
    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 14);
    button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    // The current option is matched by slug, not by object identity. The matching button gets 20
    // px right padding and the primary color, which replaces the text color set above.
    if (sortModels.get(i).getSlug().equals(currentChoice.getSlug())) {
      button.setPadding(0, 0, 20, 0);
      button.setChecked(true);
      button.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }
    button.setTypeface(typeface);
    button.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_selector_details_sort_radio_button));
    button.setLayoutParams(params);
    return button;
  }

  private void initViews(@NonNull View view) {
    rgChoices = view.findViewById(R.id.rg_choices);
    root = view.findViewById(R.id.root);
  }

  private void handleDarkMode() {
    if(getContext() == null) return;
    if (darkMode) {
      root.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_rounded_top_dark));
      rgChoices.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundDark));
    } else {
      root.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_rounded_top_white));
      rgChoices.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }
  }

  private void handleCheckChange(RadioGroup group, int checkedId) {
    if (this.callback != null) {
      // The listener's checkedId is a button id, so subtracting 100 gives the list index. The
      // sheet closes even when no callback is set.
      this.callback.itemClicked(sortModels.get(checkedId-100));
    }
    this.dismissAllowingStateLoss();
  }
}
