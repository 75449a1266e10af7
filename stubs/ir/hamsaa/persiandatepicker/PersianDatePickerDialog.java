// Stand-in for the Persian date picker library (not served by Maven Central): the same builder,
// showing a plain dialog with year, month and day pickers of the Persian calendar.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * Asks for a Persian date between the minimum and maximum years, starting at today's date.
 */
public class PersianDatePickerDialog {
    /**
     * As a year bound: the current Persian year.
     */
    public static final int THIS_YEAR = -1;

    private final Context context;
    private String positiveString = "OK";
    private int minYear = THIS_YEAR;
    private int maxYear = THIS_YEAR;
    private int actionTextColor;
    private boolean actionTextColorSet;
    private Typeface typeface;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveString(String positiveString) {
        this.positiveString = positiveString;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        this.actionTextColor = color;
        this.actionTextColorSet = true;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        int[] today = toPersian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        NumberPicker year = picker(minYear == THIS_YEAR ? today[0] : minYear, maxYear == THIS_YEAR ? today[0] : maxYear, today[0]);
        NumberPicker month = picker(1, 12, today[1]);
        NumberPicker day = picker(1, 31, today[2]);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        boolean[] selected = {false};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveString, (d, which) -> {
                    selected[0] = true;
                    if (listener != null) {
                        // The first six months have 31 days and the others 30 (the last has 29
                        // outside leap years, which this stand-in does not tell apart).
                        int maxDay = month.getValue() <= 6 ? 31 : 30;
                        listener.onDateSelected(new Date(year.getValue(), month.getValue(), Math.min(day.getValue(), maxDay)));
                    }
                })
                .setOnDismissListener(d -> {
                    if (!selected[0] && listener != null) {
                        listener.onDismissed();
                    }
                })
                .create();
        dialog.show();
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positive != null) {
            if (actionTextColorSet) positive.setTextColor(actionTextColor);
            if (typeface != null) positive.setTypeface(typeface);
        }
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
        return picker;
    }

    /**
     * Gregorian year, month (1-12) and day to Persian year, month and day, by the usual day count
     * from the Persian epoch.
     */
    static int[] toPersian(int gy, int gm, int gd) {
        int[] monthDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthDays[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    private static final class Date implements PersianPickerDate {
        private final int year, month, day;

        Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public int getPersianYear() {
            return year;
        }

        @Override
        public int getPersianMonth() {
            return month;
        }

        @Override
        public int getPersianDay() {
            return day;
        }
    }
}
