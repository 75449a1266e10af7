/*
 * Shows a bottom sheet with a reroute button and a cancel button, themed light or dark and styled
 * differently for drivers. The driver flag is stored in the arguments bundle by Factory.create,
 * and isDriver reads it back for both button styling and the analytics role. onCreateView looks up
 * the views; onViewCreated then binds any pending message, logs the first showing, wires the
 * buttons and subscribes to the appearance changes that drive applyTheme. A reroute click posts an
 * empty fragment result under "origin_conflict_request" to the parent fragment manager, while the
 * cancel button and onCancel only log an event.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import org.belrotro.utils.FontUtils;

public final class OriginConflictDialog extends BaseDialogFragment2 {

  public static final Factory FACTORY = new Factory(null);
  public static final int MAX_LINES = 8;
  /**
   * onDialogShown attaches this tracker to the sheet dialog, and onCancel reads its recorded
   * reason to choose the analytics event.
   */
  public final DismissTracker dismissTracker = new DismissTracker();
  public MaterialCardView cardView;
  public TextView titleView;
  public MaterialButton primaryButton;
  public MaterialButton secondaryButton;
  /**
   * Set from EdgeToEdgeUtils.setupTransparentBars when the dialog is shown. It is null before that
   * and may stay null, so every use checks it.
   */
  public View statusBarView;

  public HintSource viewModel;
  public Analytics tracker;
  /**
   * Kept so that a message set before the view exists can still be bound in onViewCreated.
   */
  public String pendingMessage;

  /** Sets the reroute message shown as the primary button text. Safe to call before or after view creation. */
  public final void setPendingMessage(String message) {
    pendingMessage = message;
    // An empty message is stored but never bound, so the button keeps whatever text it already
    // has. A non-empty message is bound at once only when both the view and the button exist;
    // otherwise onViewCreated binds it.
    if (message.length() == 0) return;
    if (getView() != null && primaryButton != null) bindMessage(message);
  }

  @Override public int getTheme() {
    return ThemeIds.theme;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Bar coloring and dismiss tracking are deferred to onDialogShown, which runs when the dialog
    // is shown.
    dialog.setOnShowListener(di -> onDialogShown(dialog, this, di));
    return dialog;
  }

  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // The event depends on how the sheet was dismissed, as recorded by dismissTracker, and
    // logEvent adds the role.
    logEvent(DismissReasons.toEvent(dismissTracker.getReason()));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(LayoutRes.ORIGIN_CONFLICT, container, false);
    initViews(root);
    return root;
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Only a BottomSheetDialog is searched for the design bottom-sheet container. Any other dialog
    // type skips both the expansion and the side-sheet layout.
    BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog sd ? sd : null;
    if (sheetDialog != null) {
      FrameLayout sheet = sheetDialog.findViewById(DesignIds.BOTTOM_SHEET);
      if (sheet != null) {
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        // Passes STATE_EXPANDED to k1 each time the fragment starts, then applies the landscape
        // side-sheet layout to the same container.
        behavior.k1(BottomSheetBehavior.STATE_EXPANDED);
        DialogLayoutUtil.applyLandscapeSideSheetLayout(this, sheet);
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FontUtils.setViewsFont(requireContext(), (ViewGroup) view);

    String message = pendingMessage;
    // Binds a message that was set before the view was created, since setPendingMessage binds
    // directly only once the button exists.
    if (message != null && message.length() > 0) bindMessage(message);

    // Logged only on first creation, so a restore that carries saved state does not count as
    // another showing.
    if (savedInstanceState == null) logEvent(ConflictEvent.SHEET_SHOWN);

    primaryButton.setOnClickListener(v -> onRerouteClicked(this, v));
    secondaryButton.setOnClickListener(v -> onCancelClicked(this, v));

    // Passed to k together with the view lifecycle owner, the LambdaObserver forwards each
    // AppearanceState it receives to onDarkModeChanged, which reruns applyTheme.
    getViewModel().hintLiveData().k(getViewLifecycleOwner(),
        new LambdaObserver((Function1<AppearanceState, Unit>) state -> onDarkModeChanged(this, state)));
  }

  private void applyTheme(boolean isDark) {
    cardView.setCardBackgroundColor(resolveColor(isDark
        ? ColorRes.DARK_CARD
        : ColorRes.LIGHT_CARD));

    titleView.setTextColor(resolveColor(isDark
        ? ColorRes.DARK_TITLE
        : ColorRes.LIGHT_TITLE));

    int accent = resolveColor(isDark
        ? ColorRes.DARK_ACCENT
        : ColorRes.LIGHT_ACCENT);
    int onAccent = resolveColor(isDark
        ? ColorRes.DARK_ON_ACCENT
        : ColorRes.LIGHT_ON_ACCENT);
    ColorStateList buttonStroke = ColorStateList.valueOf(resolveColor(isDark
        ? ColorRes.DARK_STROKE
        : ColorRes.LIGHT_STROKE));

    // Drivers get a filled accent button with no stroke and on-accent text. Everyone else gets a
    // transparent button with a 1 dp outline and accent-colored text.
    if (isDriver()) {
      primaryButton.setBackgroundTintList(ColorStateList.valueOf(accent));
      primaryButton.setStrokeWidth(0);
      primaryButton.setTextColor(onAccent);
    } else {
      primaryButton.setBackgroundTintList(ColorStateList.valueOf(resolveColor(android.R.color.transparent)));
      primaryButton.setStrokeWidth(dpToPx(1));
      primaryButton.setStrokeColor(buttonStroke);
      primaryButton.setTextColor(accent);
    }

    secondaryButton.setTextColor(accent);
    secondaryButton.setStrokeColor(buttonStroke);

    // resolveThemeColor returns the card color, so the status-bar placeholder and the navigation
    // bar match the sheet background.
    int navBarColor = resolveThemeColor(requireContext(), isDark);
    View placeholder = statusBarView;
    if (placeholder != null) placeholder.setBackgroundColor(navBarColor);

    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        EdgeToEdgeUtils.setNavigationBarStyle(window, isDark, navBarColor);
        EdgeToEdgeUtils.setSystemBarsLightStyle(window, !isDark, !isDark);
      }
    }
  }

  private int resolveThemeColor(Context context, boolean isDark) {
    int colorRes = isDark ? ColorRes.DARK_CARD : ColorRes.LIGHT_CARD;
    return ContextCompat.getColor(context, colorRes);
  }

  /**
   * Messages over 25 characters are cut to the first 25 and passed through StringsKt.trim, then
   * get "…" appended. For example, a 30-character message shows its first 25 plus "…". The message
   * inside « » in the formatted text is made bold.
   */
  public final void bindMessage(String message) {
    String shownMessage = message;
    if (shownMessage.length() > 25) {
      String prefix = StringsKt.trim(StringUtils5.take(shownMessage, 25)).toString();
      shownMessage = prefix + "…";
    }
    String templateFull = getString(StringIds.ORIGIN_CONFLICT_MESSAGE, shownMessage);
    SpannableString styled = new SpannableString(templateFull);
    String toHighlight = "«" + shownMessage + "»";
    int start = StringsKt.indexOf(templateFull, toHighlight, 0, false);
    // If the formatted string lacks the «message» sequence, start is -1 and the text is set
    // without bold. When it is found, the bold span also covers both guillemets, because end is
    // exclusive and counts them.
    if (start >= 0) {
      int end = start + toHighlight.length();
      styled.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
    primaryButton.setText(styled);
  }

  private void initViews(View view) {
    cardView = (MaterialCardView) view.findViewById(ResourceIds11.card);
    titleView = (TextView) view.findViewById(ResourceIds11.title);
    primaryButton = (MaterialButton) view.findViewById(ResourceIds11.rerouteButton);
    secondaryButton = (MaterialButton) view.findViewById(ResourceIds11.cancelButton);
  }

  private int resolveColor(int colorResId) {
    return getResources().getColor(colorResId);
  }

  public final int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    // The cast truncates toward zero: 1 dp at density 1.5 gives 1.5, which becomes 1 px.
    return (int) (dp * density);
  }

  public final Analytics getTracker() {
    return tracker;
  }

  public final HintSource getViewModel() {
    return viewModel;
  }

  public final boolean isDriver() {
    Bundle args = getArguments();
    // Missing arguments and a missing key both read as non-driver.
    return args != null && args.getBoolean("arg_is_driver", false);
  }

  public final void logEvent(ConflictEvent event) {
    UserRole role = isDriver() ? UserRole.DRIVER : UserRole.REGULAR;
    getTracker().getEvents().log(event, role);
  }

  public static final OriginConflictDialog newInstance(boolean isDriver) {
    return FACTORY.create(isDriver);
  }

  public static void onCancelClicked(OriginConflictDialog fragment, View view) {
    fragment.logEvent(ConflictEvent.CANCEL_CLICKED);
    fragment.a0();
  }

  public static Unit onDarkModeChanged(OriginConflictDialog fragment, AppearanceState state) {
    fragment.applyTheme(state.isDark());
    return Unit.INSTANCE;
  }

  public static void onRerouteClicked(OriginConflictDialog fragment, View view) {
    fragment.logEvent(ConflictEvent.REROUTE_CLICKED);
    // The bundle is empty, so the request key is the only thing that identifies this result.
    fragment.getParentFragmentManager().setFragmentResult("origin_conflict_request", new Bundle());
    fragment.a0();
  }

  /** Hooks the sheet into dismiss tracking and colors the system bar area once the dialog is shown. */
  public static void onDialogShown(Dialog dialog, OriginConflictDialog fragment, DialogInterface dialogInterface) {
    BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
    if (sheetDialog != null) {
      fragment.dismissTracker.track(sheetDialog);
    }
    Window window = dialog.getWindow();
    if (window != null) {
      // Reads hintState's current AppearanceState, which must already be present, so the bars get
      // the right shade when the dialog is shown. applyTheme recolors them for each observed
      // state.
      boolean isDark = ((AppearanceState) fragment.getViewModel().hintState().getValue()).isDark();
      View view = EdgeToEdgeUtils.setupTransparentBars(window).getFirst();
      // Stored so that applyTheme can recolor this view when the appearance changes.
      fragment.statusBarView = view;
      if (view != null) {
        view.setBackgroundColor(fragment.resolveThemeColor(window.getContext(), isDark));
      }
      boolean lightBars = !isDark;
      EdgeToEdgeUtils.setSystemBarsLightStyle(window, lightBars, lightBars);
    }
  }

  public static final class Factory {
    public Factory() {}

    /**
     * The flag stored under arg_is_driver is the only argument, and isDriver reads it back.
     */
    public final OriginConflictDialog create(boolean isDriver) {
      OriginConflictDialog instance = new OriginConflictDialog();
      Bundle args = new Bundle();
      args.putBoolean("arg_is_driver", isDriver);
      instance.setArguments(args);
      return instance;
    }

    /**
     * Delegates to the no-argument constructor; FACTORY is built through this one with null.
     */
    public Factory(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
