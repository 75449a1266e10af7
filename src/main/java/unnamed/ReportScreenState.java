/*
 * Models a report screen as one of three states, Loading, Error or Success, with
 * DescriptionFieldUiState holding the description text and its optional error resource. The
 * classes are immutable value types and change through copy. The constructors and copy$default
 * methods that take an int mask fill in omitted arguments: a set bit means use the default, or
 * keep the current value. Success derives the selected reason and submit eligibility from its
 * fields on every call.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ReportScreenState {
    final class DescriptionFieldUiState {
        public final String text;
        public final Integer errorRes;

        /**
         * Bit 1 replaces text with an empty string and bit 2 replaces errorRes with null; mask 3
         * gives an empty field with no error.
         */
        public DescriptionFieldUiState(String text, Integer errorRes, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? null : errorRes);
        }

        public static DescriptionFieldUiState copy$default(DescriptionFieldUiState state, String text,
                Integer errorRes, int mask, Object unused) {
            // A set bit keeps the existing value: mask 2 with text "abc" yields a copy with text
            // "abc" and the old errorRes.
            return state.copy((mask & 1) != 0 ? state.text : text, (mask & 2) != 0 ? state.errorRes : errorRes);
        }

        public final DescriptionFieldUiState copy(String text, Integer errorRes) {
            return new DescriptionFieldUiState(text, errorRes);
        }

        public final Integer getErrorRes() {
            return errorRes;
        }

        public final String getText() {
            return text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Uses instanceof, so any DescriptionFieldUiState with equal text and errorRes
            // matches; Intrinsics.areEqual accepts null on either side.
            if (!(o instanceof DescriptionFieldUiState)) {
                return false;
            }
            DescriptionFieldUiState other = (DescriptionFieldUiState) o;
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }
            return Intrinsics.areEqual(errorRes, other.errorRes);
        }

        @Override
        public int hashCode() {
            // Requires non-null text; a null errorRes contributes 0, matching the null-tolerant
            // comparison in equals.
            int result = text.hashCode() * 31;
            return result + (errorRes == null ? 0 : errorRes.hashCode());
        }

        @Override
        public String toString() {
            return "DescriptionFieldUiState(text=" + text + ", errorRes=" + errorRes + ")";
        }

        public DescriptionFieldUiState(String text, Integer errorRes) {
            this.text = text;
            this.errorRes = errorRes;
        }
    }

    final class Error implements ReportScreenState {
        public final ErrorInfo error;

        public Error(ErrorInfo error) {
            this.error = error;
        }

        public final ErrorInfo getError() {
            return error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error other = (Error) o;
            return Intrinsics.areEqual(error, other.error);
        }

        @Override
        public int hashCode() {
            // Requires a non-null error, whereas equals tolerates null.
            return error.hashCode();
        }

        @Override
        public String toString() {
            return "Error(error=" + error + ")";
        }
    }

    final class Loading implements ReportScreenState {
        /**
         * Holds no fields, so the shared INSTANCE can serve everywhere; equals accepts any Loading
         * instance and hashCode returns a constant to match.
         */
        public static final Loading INSTANCE = new Loading();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof Loading;
        }

        @Override
        public int hashCode() {
            return 1844306654;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    final class Success implements ReportScreenState {
        public final List<Reason> reasons;
        public final String selectedSlug;
        public final DescriptionFieldUiState descriptionFieldState;
        public final boolean isSubmitting;
        public final boolean isSubmitted;

        public Success(List<Reason> reasons, String selectedSlug, DescriptionFieldUiState descriptionFieldState,
                boolean isSubmitting, boolean isSubmitted, int mask, DefaultConstructorMarker marker) {
            // Bit 1 is never checked, so reasons must always be passed. Bit 4 builds an empty
            // description field through mask 3, and bits 8 and 0x10 default both submit flags to
            // false.
            this(reasons, (mask & 2) != 0 ? null : selectedSlug,
                    (mask & 4) != 0 ? new DescriptionFieldUiState(null, null, 3, null) : descriptionFieldState,
                    (mask & 8) != 0 ? false : isSubmitting, (mask & 0x10) != 0 ? false : isSubmitted);
        }

        public static Success copy$default(Success state, List<Reason> reasons, String selectedSlug,
                DescriptionFieldUiState descriptionFieldState, boolean isSubmitting, boolean isSubmitted, int mask,
                Object unused) {
            // Uses the same bit layout as the mask constructor, but here a set bit keeps the
            // current state's value; mask 0x1F returns an equal copy.
            return state.copy((mask & 1) != 0 ? state.reasons : reasons,
                    (mask & 2) != 0 ? state.selectedSlug : selectedSlug,
                    (mask & 4) != 0 ? state.descriptionFieldState : descriptionFieldState,
                    (mask & 8) != 0 ? state.isSubmitting : isSubmitting,
                    (mask & 0x10) != 0 ? state.isSubmitted : isSubmitted);
        }

        public final Success copy(List<Reason> reasons, String selectedSlug,
                DescriptionFieldUiState descriptionFieldState, boolean isSubmitting, boolean isSubmitted) {
            return new Success(reasons, selectedSlug, descriptionFieldState, isSubmitting, isSubmitted);
        }

        public final boolean canSubmit() {
            // Needs a selected slug and no submit in progress. When the selected reason is both
            // option A and option B, the description must also reach 8 characters, so "too short"
            // (9) passes and "short" (5) does not. If the slug matches no reason, both checks are
            // false and the length rule is skipped.
            return selectedSlug != null && !isSubmitting && (!isSelectedReasonOptionA() || !isSelectedReasonOptionB() || getDescriptionText().length() >= 8);
        }

        public final String getDescriptionText() {
            return descriptionFieldState.getText();
        }

        public final DescriptionFieldUiState getDescriptionFieldState() {
            return descriptionFieldState;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            if (!Intrinsics.areEqual(reasons, other.reasons)) {
                return false;
            }
            if (!Intrinsics.areEqual(selectedSlug, other.selectedSlug)) {
                return false;
            }
            if (!Intrinsics.areEqual(descriptionFieldState, other.descriptionFieldState)) {
                return false;
            }
            if (isSubmitting != other.isSubmitting) {
                return false;
            }
            return isSubmitted == other.isSubmitted;
        }

        public final List<Reason> getReasons() {
            return reasons;
        }

        public final Reason getSelectedReason() {
            // Linear scan that returns the first reason whose slug equals selectedSlug, or null
            // when none does; duplicate slugs resolve to the earliest entry.
            for (Reason reason : reasons) {
                if (Intrinsics.areEqual(reason.getSlug(), selectedSlug)) {
                    return reason;
                }
            }
            return null;
        }

        public final String getSelectedSlug() {
            return selectedSlug;
        }

        @Override
        public int hashCode() {
            int result = reasons.hashCode() * 31;
            // Folds the five fields with multiplier 31 in the order equals checks them; a null
            // selectedSlug adds 0, while reasons and descriptionFieldState must be non-null.
            return (((result + (selectedSlug == null ? 0 : selectedSlug.hashCode())) * 31
                    + descriptionFieldState.hashCode()) * 31 + Boolean.hashCode(isSubmitting)) * 31
                    + Boolean.hashCode(isSubmitted);
        }

        public final boolean isSelectedReasonOptionA() {
            // Each call rescans reasons, so canSubmit may scan the list up to twice.
            Reason selectedReason = getSelectedReason();
            return selectedReason != null && selectedReason.isOptionA();
        }

        public final boolean isSelectedReasonOptionB() {
            Reason selectedReason = getSelectedReason();
            return selectedReason != null && selectedReason.isOptionB();
        }

        public final boolean isSubmitted() {
            return isSubmitted;
        }

        public final boolean isSubmitting() {
            return isSubmitting;
        }

        @Override
        public String toString() {
            return "Success(reasons=" + reasons + ", selectedSlug=" + selectedSlug + ", descriptionFieldState="
                    + descriptionFieldState + ", isSubmitting=" + isSubmitting + ", isSubmitted=" + isSubmitted + ")";
        }

        /**
         * Primary constructor: stores the values as given, with no check that selectedSlug names
         * one of the reasons.
         */
        public Success(List<Reason> reasons, String selectedSlug, DescriptionFieldUiState descriptionFieldState,
                boolean isSubmitting, boolean isSubmitted) {
            this.reasons = reasons;
            this.selectedSlug = selectedSlug;
            this.descriptionFieldState = descriptionFieldState;
            this.isSubmitting = isSubmitting;
            this.isSubmitted = isSubmitted;
        }
    }
}
