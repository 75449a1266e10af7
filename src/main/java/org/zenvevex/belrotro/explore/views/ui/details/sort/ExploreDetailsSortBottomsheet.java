/*
 * Presents the sort options for an explore details list as a bottom sheet of generated radio
 * buttons, and reports the option the user picks. The options, the current choice, the dark-mode
 * flag and a callback come in through the constructor, and the sheet closes at once if there are
 * no options. onViewCreated finds the views, applies dark or light colors, builds one radio per
 * option, and only then listens for checks. Each radio's id is its list index plus 100, which the
 * check handler subtracts to find the chosen model before calling the callback and closing.
 */
package org.zenvevex.belrotro.explore.views.ui.details.sort;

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
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.responses.CategorySortResponseModel;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.SortTypeClickCallback;
import unnamed.FontLoader;
import unnamed.FontStyle;


public class ExploreDetailsSortBottomsheet extends BottomSheetDialogFragment {

  private ConstraintLayout root;
  private RadioGroup rgChoices;
  private List<CategorySortResponseModel> sortModels;
  private boolean darkMode;
  private SortTypeClickCallback callback;
  /**
   * With no explicit choice this defaults to the first option, so it is non-null whenever
   * sortModels has items.
   */
  private CategorySortResponseModel currentChoice;

  // The system makes the sheet again this way after recreation; with no options it closes itself.
  public ExploreDetailsSortBottomsheet() {
    this(null, null, false, null);
  }

  public ExploreDetailsSortBottomsheet(List<CategorySortResponseModel> sortModels, CategorySortResponseModel currentChoice, boolean darkMode,
                                       SortTypeClickCallback callback) {

    this.callback = callback;
    this.darkMode = darkMode;
    this.sortModels = sortModels;

    if (currentChoice != null) this.currentChoice = currentChoice;
    else if (sortModels != null && !sortModels.isEmpty()) this.currentChoice = sortModels.get(0);
  }

  private View generateRadioButton(int color, int selectableRes, int index, Typeface typeface, RadioGroup.LayoutParams radioLayoutParams) {

    AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
    // Offset ids so a checked id maps back to its index in sortModels
    radioButton.setId(index + 100);
    radioButton.setText(sortModels.get(index).getTitle());
    radioButton.setTextColor(color);
    radioButton.setBackgroundResource(selectableRes);
    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    radioButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    // The current choice is matched by slug, not by object identity, so an equal option from a
    // fresh list is still checked.
    if (sortModels.get(index).getSlug().equals(currentChoice.getSlug())) {

      radioButton.setPadding(0, 0, 20, 0);
      // The radio is checked here, before the group listener exists, so pre-selecting the current
      // option does not fire the callback or close the sheet.
      radioButton.setChecked(true);
      radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }
    radioButton.setTypeface(typeface);
    radioButton.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selector_details_sort_radio_button));
    radioButton.setLayoutParams(radioLayoutParams);
    return radioButton;
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetStyle;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.bottomsheet_details_sort, container);

    return v;
  }


  @Override
  public void onStart() {
    super.onStart();

    try {
      // The inflated view's parent is taken to be the sheet container; any failure to find its
      // behavior is only logged, and the sheet then keeps its default state.
      BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) requireView().getParent());
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This covers the no-argument constructor, where sortModels is null, and an empty list.
    if (sortModels == null || sortModels.isEmpty()) {

      dismissAllowingStateLoss();
      return;
    }

    // The order matters: initViews must set root and rgChoices before handleDarkMode and
    // makeRadioButtons use them, and the listener is attached last.
    initViews(view);
    handleDarkMode();
    makeRadioButtons();

    rgChoices.setOnCheckedChangeListener((group, checkedId) -> handleCheckChange(group, checkedId));
  }

  private void handleCheckChange(RadioGroup group, int checkedId) {

    if (callback != null) {

      // For example, the third option has id 102, so sortModels.get(2) is reported; the sheet
      // closes after any check, even with no callback.
      callback.itemClicked(sortModels.get(checkedId - 100));
    }
    dismissAllowingStateLoss();
  }

  private void makeRadioButtons() {

    if (getContext() == null) return;

    // One LayoutParams instance and one typeface are shared by every generated radio.
    RadioGroup.LayoutParams radioLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
    radioLayoutParams.bottomMargin = UiUtils.dpToPx(getContext(), 2);
    int color = darkMode ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.black);
    Typeface typeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
    TypedValue outValue = new TypedValue();
    // Resolves the theme's selectableItemBackground to a drawable resource id, so each radio gets
    // the theme's touch feedback.
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    int selectableRes = outValue.resourceId;

    for (int i = 0; i < sortModels.size(); i++) {

      rgChoices.addView(generateRadioButton(color, selectableRes, i, typeface, radioLayoutParams));
    }
  }

  private void initViews(View view) {

    rgChoices = view.findViewById(R.id.rg_choices);
    root = view.findViewById(R.id.root);
  }

  private void handleDarkMode() {

    if (getContext() == null) return;
    if (darkMode) {

      root.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_top_dark));
      rgChoices.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundDark));
    } else {

      root.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_top_white));
      rgChoices.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }
  }


}
