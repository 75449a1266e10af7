/*
 * Shows a full-screen, transparent dialog that draws arrival details with Compose. Companion.show
 * packs the title, font file paths, title colour, destination, distance, duration and current
 * process id into the argument bundle. It then shows the fragment under the tag
 * "SkinArrivalOverlay", the same tag isShowing looks up. onCreate dismisses an instance restored
 * in another process, onCreateView turns the arguments into typefaces, a locale and a formatted
 * distance and hosts ArrivalContent in a ComposeView, and onStart makes the window edge to edge.
 * On dismissal, onDismiss posts an empty result under "skin_arrival_overlay_dismissed" to the
 * parent fragment manager while the fragment is still added.
 */
package unnamed;

import androidx.core.os.BundleKt;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * A fragment class that displays an arrival overlay dialog over the current screen.
 * This uses a Compose-based UI to show the arrival information, including the title,
 * destination, remaining distance, and other indicators.
 */
public final class ArrivalOverlayDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;

    static {
        $stable = 8;
    }

    /**
     * Static entry point forwarding to Companion.isShowing, so callers need not go through the
     * Companion field.
     */
    public static final boolean isShowing(FragmentManager fm) {
        return Companion.isShowing(fm);
    }

    /**
     * Compose body for the overlay, called from the lambda set in onCreateView. It reads the
     * remaining strings from the arguments and formats the duration and a fixed 100 percent
     * progress with the given locale. It passes all of these, plus a remembered dismiss callback,
     * to ArrivalOverlayContent. The distance arrives already formatted because onCreateView
     * computes it once, outside composition.
     */
    public static final Unit ArrivalContent(final Bundle arguments,
                                            final Typeface titleTypeface,
                                            final Typeface bodyTypeface,
                                            final Typeface valueTypeface,
                                            final ArrivalOverlayDialogFragment self,
                                            final String remainingDistance,
                                            final Locale locale,
                                            final boolean animated,
                                            Composer composer,
                                            int $changed) {
        // When the composer allows skipping for these inputs, the body is not run and
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the key given to composableLambdaInstance in onCreateView.
                ComposerKt.traceEventStart(465011230, $changed, -1, "com.example.maps.skin.arrival.ArrivalOverlayDialogFragment.onCreateView.<anonymous>.<anonymous> (ArrivalOverlayDialogFragment.kt:63)");
            }
            String title = arguments.getString("title");
            // A missing title shows as empty text rather than failing.
            if (title == null) title = "";

            FontFamily titleFontFamily = TypefaceUtils.fontFamilyOf(titleTypeface);
            // Falls back to -1, the same value show stores when the label style has no title
            // colour, so both paths give the same colour.
            long titleColorLong = ColorFactoryKt.fromArgb(arguments.getInt("title_color", -1));
            FontFamily bodyFontFamily = TypefaceUtils.fontFamilyOf(bodyTypeface);
            FontFamily valueFontFamily = TypefaceUtils.fontFamilyOf(valueTypeface);

            String destination = arguments.getString("destination");
            // A missing destination stays null instead of being formatted.
            String destinationAnnotated = destination != null ? TextFormatter.INSTANCE.format(destination) : null;
            String distanceLabel = self.getString(StringIds.arrival_distance_label);
            String durationLabel = self.getString(StringIds.arrival_duration_label);
            DurationFormatter formatter = DurationFormatter.instance;
            // An absent duration reads as 0 milliseconds, the Bundle default.
            String remainingDurationText = formatter.formatDuration(arguments.getLong("duration_millis"), locale);
            String progressLabel = self.getString(StringIds.arrival_progress_label);
            String progressText = formatter.formatPercent(100, locale);

            // The callback is rebuilt only when the fragment instance changes or nothing has been
            // remembered yet, so recompositions hand ArrivalOverlayContent the same object.
            boolean selfChanged = composer.changedInstance(self);
            Object dismiss = composer.rememberedValue();
            if (selfChanged || dismiss == Composer.Companion.getEmpty()) {
                dismiss = new DismissFunction(self);
                composer.updateRememberedValue(dismiss);
            }

            ArrivalOverlayContentKt.ArrivalOverlayContent(
                    title,
                    titleFontFamily,
                    titleColorLong,
                    bodyFontFamily,
                    valueFontFamily,
                    destinationAnnotated,
                    distanceLabel,
                    remainingDistance,
                    durationLabel,
                    remainingDurationText,
                    progressLabel,
                    progressText,
                    animated,
                    (Function0) (KFunction) dismiss,
                    composer,
                    0,
                    0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void show(FragmentManager fm, LabelStyle labelStyle, String destination,
                                  double distanceMeters, long durationMillis) {
        Companion.show(fm, labelStyle, destination, distanceMeters, durationMillis);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested here, before any content is set on
        // the dialog.
        Dialog dialog = new Dialog(this.requireContext(), StyleIds.arrival_overlay_dialog);
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored into a different process is dismissed.
        if (savedInstanceState != null && requireArguments().getInt("process_id") != android.os.Process.myPid()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.requireArguments();
        Context ctx = this.requireContext();
        LocaleListCompat locales = ConfigurationCompat.getLocales(this.getResources().getConfiguration());
        // Uses the first configured locale, or the JVM default when the list is empty.
        Locale locale = locales.get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // The medium typeface is the fallback for the title and for value text.
        Typeface fallbackTypeface = FontLoader.getInstance().getTypeface(ctx, FontStyle.MEDIUM_FD);

        String bodyFontPath = arguments.getString("body_font");
        Typeface customBodyTypeface;
        if (bodyFontPath != null) {
            customBodyTypeface = TypefaceLoader.INSTANCE.load(new MarkerSymbol.Asset(new File(bodyFontPath), MarkerSymbol.None.INSTANCE));
        } else {
            customBodyTypeface = null;
        }

        // A loadable body font file serves both body and value text; otherwise body uses the
        // regular typeface and value the medium one. A path whose load returns null is treated
        // like no path.
        Typeface bodyTypeface = customBodyTypeface == null
                ? FontLoader.getInstance().getTypeface(ctx, FontStyle.REGULAR_FD) : customBodyTypeface;
        Typeface valueTypeface = customBodyTypeface == null ? fallbackTypeface : customBodyTypeface;

        Typeface titleTypeface = fallbackTypeface;
        String titleFontPath = arguments.getString("title_font");
        // The title keeps the medium fallback unless a title_font path is given and loads to a
        // non-null typeface.
        if (titleFontPath != null) {
            Typeface customTitleTypeface = TypefaceLoader.INSTANCE.load(new MarkerSymbol.Asset(new File(titleFontPath), MarkerSymbol.None.INSTANCE));
            if (customTitleTypeface != null) {
                titleTypeface = customTitleTypeface;
            }
        }

        // The distance is formatted once here with the same locale and inserted into the
        // arrival_distance_format string; ArrivalContent receives it as remainingDistance.
        String distanceString = getString(StringIds.arrival_distance_format,
                DurationFormatter.instance.formatDistance(arguments.getDouble("distance_meters"), locale));
        // Animation runs only on first creation, not after restoring saved state, and only when
        // the system animator duration scale is not zero.
        boolean animated = savedInstanceState == null && this.isAnimationEnabled();

        ComposeView view = new ComposeView(ctx, null, 0, 6, null);
        // The composition is disposed when the view tree's lifecycle is destroyed.
        view.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // Final copies so the lambda can capture the values chosen above.
        final Typeface finalTitleTypeface = titleTypeface;
        final Typeface finalBodyTypeface = bodyTypeface;
        final Typeface finalValueTypeface = valueTypeface;
        final ArrivalOverlayDialogFragment self = this;
        final Locale finalLocale = locale;
        final boolean finalAnimated = animated;
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(465011230, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> ArrivalContent(arguments,
                        finalTitleTypeface, finalBodyTypeface, finalValueTypeface, self, distanceString,
                        finalLocale, finalAnimated, composer, (int) changed)));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The result is posted only while the fragment is added, because getParentFragmentManager
        // throws once it is detached. Listeners registered for this key receive an empty bundle.
        if (this.isAdded()) {
            FragmentManager fragmentManager = this.getParentFragmentManager();
            String requestKey = "skin_arrival_overlay_dismissed";
            Bundle result = Bundle.EMPTY;
            fragmentManager.setFragmentResult(requestKey, result);
        }
    }


    /**
     * Configures the fragment window after the dialog is created.
     * <p>
     * Makes the dialog full screen, removes the dim background (transparent),
     * and adjusts system bar colors depending on the Android version.
     * </p>
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog covers the screen.
                window.setLayout(-1, -1);
                // A transparent background means only the Compose content is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Flag 2 is FLAG_DIM_BEHIND; clearing it stops the content behind the dialog from
                // being darkened.
                window.clearFlags(2);

                int sdkInt = Build.VERSION.SDK_INT;
                // Display cutout mode 1 (short edges) needs API 28; older versions keep the
                // default cutout handling.
                if (sdkInt >= 28) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    WindowFlags.setLayoutInDisplayCutoutMode(params, 1);
                    window.setAttributes(params);
                }

                // Drawing behind the status and navigation bars, which are made transparent next,
                // lets the overlay reach the screen edges.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);

                if (sdkInt >= 29) {
                    // On API 29 and later the system would otherwise add a contrast scrim behind
                    // the transparent navigation bar.
                    window.setNavigationBarContrastEnforced(false);
                }

                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                // Turning off the light appearance keeps the bar icons in their light-coloured
                // form.
                controller.setAppearanceLightStatusBars(false);
                controller.setAppearanceLightNavigationBars(false);
            }
        }
    }

    /**
     * Checks whether animator animations are enabled in the current system settings.
     * <p>
     * This is used to determine if arrival animations should be shown or disabled.
     * </p>
     *
     * @return true if the animator duration scale is not zero, false otherwise
     */
    public final boolean isAnimationEnabled() {
        // A missing setting reads as 1.0, so animations count as enabled; only an exact 0 scale
        // disables them.
        return !(Settings.Global.getFloat(
                this.requireContext().getContentResolver(),
                "animator_duration_scale",
                1.0F
        ) == 0.0F);
    }

    /**
     * Companion object for displaying arrival overlay dialogs.
     * <p>
     * Provides methods to show the dialog and check if it is currently visible.
     * </p>
     */
    public static final class Companion {

        /**
         * Takes a marker that is ignored and just calls the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks if an arrival overlay dialog is currently displayed.
         *
         * @param fm the FragmentManager to check
         * @return true if the dialog is shown, false otherwise
         */
        public final boolean isShowing(FragmentManager fm) {
            // Looks up the same tag that show uses, so it finds the dialog while it is attached to
            // this manager.
            return fm.findFragmentByTag("SkinArrivalOverlay") != null;
        }

        /**
         * Shows the arrival overlay dialog with the specified parameters.
         *
         * @param fm             the FragmentManager used to display the dialog
         * @param labelStyle     the label style containing title, fonts and title color
         * @param destination    the destination name
         * @param distanceMeters the remaining distance in meters
         * @param durationMillis the remaining time in milliseconds
         */
        public final void show(FragmentManager fm,
                               LabelStyle labelStyle,
                               String destination,
                               double distanceMeters,
                               long durationMillis) {
            // Does nothing once the manager's state is saved, since showing would commit a
            // transaction then. It also does nothing when an overlay is already present, so this
            // method adds at most one per manager.
            if (!fm.isStateSaved() && !this.isShowing(fm)) {
                ArrivalOverlayDialogFragment dialogFragment = new ArrivalOverlayDialogFragment();
                Pair titlePair = TuplesKt.to("title", labelStyle.getTitle());

                MarkerSymbol titleFont = labelStyle.getTitleFont();
                String bodyFontPath = null;
                MarkerSymbol.Asset titleFileSymbol;
                // Only an Asset title font with a non-null file yields a path. Any other symbol
                // stores null, and onCreateView then falls back to the medium typeface.
                if (titleFont instanceof MarkerSymbol.Asset) {
                    titleFileSymbol = (MarkerSymbol.Asset) titleFont;
                } else {
                    titleFileSymbol = null;
                }
                File titleFile;
                String titleFontPath;
                if (titleFileSymbol != null && (titleFile = titleFileSymbol.getFile()) != null) {
                    titleFontPath = titleFile.getPath();
                } else {
                    titleFontPath = null;
                }
                Pair titleFontPair = TuplesKt.to("title_font", titleFontPath);

                // Same rule for the body font: a null path makes onCreateView use the regular and
                // medium typefaces.
                MarkerSymbol bodyFont = labelStyle.getBodyFont();
                MarkerSymbol.Asset bodyFileSymbol;
                if (bodyFont instanceof MarkerSymbol.Asset) {
                    bodyFileSymbol = (MarkerSymbol.Asset) bodyFont;
                } else {
                    bodyFileSymbol = null;
                }
                if (bodyFileSymbol != null) {
                    File bodyFile = bodyFileSymbol.getFile();
                    if (bodyFile != null) {
                        bodyFontPath = bodyFile.getPath();
                    }
                }
                Pair bodyFontPair = TuplesKt.to("body_font", bodyFontPath);

                Integer titleColor = labelStyle.getTitleColor();
                Pair[] pairs = new Pair[]{titlePair, titleFontPair, bodyFontPair,
                        TuplesKt.to("title_color", titleColor != null ? titleColor.intValue() : -1),
                        TuplesKt.to("destination", destination),
                        TuplesKt.to("distance_meters", distanceMeters),
                        TuplesKt.to("duration_millis", durationMillis),
                        TuplesKt.to("process_id", android.os.Process.myPid())};
                Bundle argsBundle = BundleKt.bundleOf(pairs);
                dialogFragment.setArguments(argsBundle);
                // Uses the tag that isShowing checks.
                dialogFragment.show(fm, "SkinArrivalOverlay");
            }

        }

        public Companion() {
        }

    }
}
