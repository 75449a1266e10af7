// Stand-in for the Persian date picker library (not served by Maven Central): the picked date.
package ir.hamsaa.persiandatepicker.api;

/**
 * A date of the Persian (Solar Hijri) calendar; months and days count from 1.
 */
public interface PersianPickerDate {
    int getPersianYear();

    int getPersianMonth();

    int getPersianDay();
}
