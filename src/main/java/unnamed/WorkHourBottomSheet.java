/*
 * Bottom sheet for editing one day's opening hours. newInstance stores the day title and the hours
 * as JSON in the arguments. onViewCreated finds the views, decodes the hours into a list of
 * four-integer ranges and then attaches listeners. The open and closed radios mirror each other
 * and reset or clear the shared hours list. Save passes that same list and the checkbox state to
 * the callback, so setCallback must run before save is pressed.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.addpoint.ui.workingHours.WorkHourSubmitListener;
import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.TimePicker.TimeRangeError;
import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.WorkHourView;
import androidx.core.content.ContextCompat;

public class WorkHourBottomSheet extends BottomSheetDialogFragment {

   public RadioButton closedRadio;
   public RelativeLayout rangeLayout;
   public WorkHourView workHourView;
   public MaterialButton saveButton;
   public CheckBox checkBox;
   public TextView titleView;
   public RadioButton openRadio;
   public WorkHourSubmitListener callback;
   public List<List<Integer>> hours;

   /**
    * bindData and loadHours read both keys back, so they must match the strings used here exactly.
    */
   public static WorkHourBottomSheet newInstance(OpeningHours openingHours) {
      WorkHourBottomSheet fragment = new WorkHourBottomSheet();
      Bundle args = new Bundle();
      args.putString("org.zenvevex.belrotro.ui.contribute.addPoint.workingHours.dayname", openingHours.getTitle());
      args.putString("org.zenvevex.belrotro.ui.contribute.addPoint.workingHours.range", openingHours.toJson());
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(LayoutIds9.t0, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      initViews(view);
      bindData();
      // Listeners are attached after bindData, so its initial setChecked calls do not fire them
      // and overwrite the loaded hours.
      setupListeners();
   }

   private void initViews(View view) {
      titleView = view.findViewById(ViewIds.eb);
      openRadio = view.findViewById(ViewIds.X7);
      closedRadio = view.findViewById(ViewIds.t2);
      rangeLayout = view.findViewById(ViewIds.Y6);
      workHourView = view.findViewById(ViewIds.Xc);
      saveButton = view.findViewById(ViewIds.Ka);
      checkBox = view.findViewById(ViewIds.X);
   }

   public final void bindData() {
      // Uses an empty title when the sheet was created without arguments.
      titleView.setText(getArguments() != null ? getArguments().getString("org.zenvevex.belrotro.ui.contribute.addPoint.workingHours.dayname") : "");

      // The listeners later clear and refill this same list object, and save submits it, so it
      // must stay mutable.
      hours = loadHours();
      workHourView.setHours(hours);

      // Any non-empty range selects open. An empty list, which loadHours keeps as it is, selects
      // closed.
      boolean hasOpenHours = hasOpenHours(hours);
      closedRadio.setChecked(!hasOpenHours);
      openRadio.setChecked(hasOpenHours);

      updateVisibility(hasOpenHours);
   }

   public final List<List<Integer>> loadHours() {
      // Gson returns null for a null or empty JSON string, and isEmptyHours turns that into the
      // default range.
      String json = getArguments() != null ? getArguments().getString("org.zenvevex.belrotro.ui.contribute.addPoint.workingHours.range") : null;

      List<List<Integer>> loaded = new Gson().fromJson(json, new TypeToken<List<List<Integer>>>() {
      }.getType());

      // Only the first range is checked. For example, [[0,0,0,0],[9,0,12,0]] is cleared entirely
      // and becomes [[8,30,17,0]].
      if (isEmptyHours(loaded)) {
         if (loaded != null) {
            loaded.clear();
         } else {
            loaded = new ArrayList<>();
         }
         loaded.add(defaultWorkingHours());
      }

      return loaded;
   }

   public final boolean isEmptyHours(List<List<Integer>> loaded) {
      // An empty list returns false, so a day stored with no ranges survives loading and opens as
      // closed.
      if (loaded == null) {
         return true;
      } else if (loaded.isEmpty()) {
         return false;
      } else {
         // Assumes that a non-empty first range holds at least four values.
         return loaded.get(0).isEmpty()
                 || (loaded.get(0).get(0) == 0 && loaded.get(0).get(1) == 0
                 && loaded.get(0).get(2) == 0 && loaded.get(0).get(3) == 0);
      }
   }

   public final boolean hasOpenHours(List<List<Integer>> loaded) {
      for (List<Integer> range : loaded) {
         if (!range.isEmpty()) {
            return true;
         }
      }
      return false;
   }

   public final void setupListeners() {
      // Switching to open always discards the current ranges and starts again from the default
      // range.
      openRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
         // Each radio sets the other, so one click fires both listeners. setChecked with an
         // unchanged state does not notify, which ends the chain.
         closedRadio.setChecked(!isChecked);
         updateVisibility(isChecked);
         if (isChecked) {
            hours.clear();
            hours.add(defaultWorkingHours());
            workHourView.setHours(hours);
         }
      });

      closedRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
         if (isChecked) {
            // Closing empties the list, so a closed day is submitted as an empty list.
            hours.clear();
            workHourView.clearHours();
         }
         openRadio.setChecked(!isChecked);
         updateVisibility(!isChecked);
      });

      saveButton.setOnClickListener(v -> {
         // Errors are ignored while closed, so a closed day always saves. When open, invalid,
         // empty or zero ranges show a toast, and any error keeps the sheet open.
         if (!isInputValid() && !closedRadio.isChecked()) {
            if (getValidationError() == TimeRangeError.InvalidException) {
               Toaster.show(requireContext(), getString(StringIds.g1));
            } else if (getValidationError() == TimeRangeError.EmptyException || getValidationError() == TimeRangeError.ZeroException) {
               Toaster.show(requireContext(), getString(StringIds.d2));
            }
            return;
         }

         boolean include24Hours = checkBox.isChecked();
         // Passes the live hours list, not a copy.
         callback.onSubmit(hours, include24Hours);
         dismiss();
      });
   }

   public void setCallback(WorkHourSubmitListener callback) {
      this.callback = callback;
   }

   public final void updateVisibility(boolean openMode) {
      // The range layout and the hour editor are always shown opposite each other.
      rangeLayout.setVisibility(openMode ? View.GONE : View.VISIBLE);
      workHourView.setVisibility(openMode ? View.VISIBLE : View.GONE);
      checkBox.setVisibility(openMode ? View.VISIBLE : View.GONE);
   }

   public TimeRangeError getValidationError() {
      return workHourView.getError();
   }

   public boolean isInputValid() {
      return getValidationError() == null;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      dialog.setOnShowListener(d -> {
         // Read when the dialog is shown, and may still be null, hence the check before styling
         // the navigation bar.
         Window window = dialog.getWindow();
         if (window != null) {
            int color = ContextCompat.getColor(window.getContext(), ColorIds3.f3);
            EdgeToEdgeUtils.setupNavBarColor(window).setBackgroundColor(color);
            EdgeToEdgeUtils.setNavigationBarStyle(window, false, color);
         }
      });
      return dialog;
   }

   /**
    * Returns a new mutable list on each call, so callers can clear or extend it without affecting
    * other ranges.
    */
   public static List<Integer> defaultWorkingHours() {
      List<Integer> list = new ArrayList<>();
      list.add(8);
      list.add(30);
      list.add(17);
      list.add(0);
      return list;
   }
}
