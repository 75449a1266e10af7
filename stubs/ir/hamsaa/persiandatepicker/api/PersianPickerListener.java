// Stand-in for the Persian date picker library (not served by Maven Central): the dialog's callback.
package ir.hamsaa.persiandatepicker.api;

/**
 * Told the date the user confirmed, or that the dialog went away without one.
 */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
