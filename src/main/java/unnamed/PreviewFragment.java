/*
 * Shows a step-by-step preview of a route's instructions, paging through a list fed by the
 * activity-scoped MapOverlayViewModel and moving the map camera to each step. onCreateView finds
 * the views. onViewCreated then wires, in order, the view model observer, a Compose alert, an
 * optional overlay supplied by the application, and the click and swipe listeners. items and
 * currentIndex are the shared state: list updates and swipe page selections end in updateUi, which
 * rebinds the step, enables the arrows and pushes progress and camera position to the view model.
 * Day/night colors follow onStateChanged, system bar colors follow start and stop, and
 * onDestroyView releases the controller, the overlay and pending posts.
 */
package unnamed;

import androidx.core.os.BundleKt;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import androidx.core.content.ContextCompat;

public final class PreviewFragment extends MessageDialogHost {
    public static final PreviewFragment.Companion Companion = new PreviewFragment.Companion(null);
    // Compose stability flags of this class
    public static final int $stable = 8;
    public LinearLayout headerContainer;
    public MaterialCardView topCard;
    public TextView titleText;
    public ImageView iconImage;
    public TextView distanceText;
    public TextView timeText;
    public ImageView closeButton;
    public MaterialCardView bottomPanel;
    public View divider;
    public ImageView previousButton;
    public LinearLayout nextContainer;
    public ImageView nextIcon;
    public TextView nextLabel;
    public FloatingActionButton routeButton;
    public MaterialCardView bottomCard;
    public ImageView bottomIcon;
    public TextView etaText;
    public TextView hintText;
    public ComposeView composeView;
    public FrameLayout alertContainer;
    /**
     * Built in initViews and nulled in onDestroyView, so every later use is null-checked.
     */
    public SwipeCardController previewControls;
    /**
     * Set only by setupOverlay when the application supplies a SpoofUiProvider, and cleared by
     * releaseResources.
     */
    public SpoofAlertViewManager alertViewManager;
    public TaskProvider taskProvider;

    /**
     * Assigned in observeViewModel. The Compose content, the route button and every step change
     * dereference it, so it must be set before any of them run.
     */
    public MapOverlayViewModel viewModel;
    /**
     * Starts empty, so updateUi returns early until the first list arrives.
     */
    public List<? extends CarInstruction2> items = CollectionsKt__CollectionsKt.emptyList();
    /**
     * Position in items. onItemsChanged clamps it to 0..lastIndex, but onPageSelected stores
     * whatever index the controller reports.
     */
    public int currentIndex;

    public PreviewFragment.PositionListener positionListener;
    /**
     * Main-looper handler used by runOnUiThread for calls from other threads. Its queue is emptied
     * in onDestroyView.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Compose state that is true while the overlay alert container is shown. Because
     * previewAlertContent reads it, changing it recomposes the alert and suppresses the Compose
     * dialog.
     */
    public final MutableState isAlertVisible = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
    /**
     * Night flag written by onStateChanged. It picks the Compose theme and the system bar color.
     */
    public final MutableState isDarkMode = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Receives the space the top card occupies: a horizontal and vertical offset in landscape, or
     * only a vertical one in portrait.
     */
    public interface PositionListener {
        void onOffsetChanged(int horizontal, int vertical);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        // Must run here, before onViewCreated, because setupCompose, setupOverlay and
        // bindListeners all use the fields it fills.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped first, so layout changes during teardown are not reported to it.
        this.positionListener = null;
        SwipeCardController swipeCardController = this.previewControls;
        if (swipeCardController != null) {
            swipeCardController.release();
        }
        this.previewControls = null;
        releaseResources();
        // Discards any show or hide actions still queued by runOnUiThread, so none of them runs
        // against a destroyed view.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs first because it assigns viewModel, which the Compose content and the click
        // handlers read.
        observeViewModel();
        setupCompose();
        setupOverlay();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the system bar colors for the current mode each time the fragment becomes
        // visible.
        updateRoutingColor();
    }

    @Override
    public void onStop() {
        SystemBarColorHost d6lVar;
        super.onStop();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof SystemBarColorHost) {
            d6lVar = (SystemBarColorHost) activity;
        } else {
            d6lVar = null;
        }
        if (d6lVar != null) {
            // Same key as updateRoutingColor, but with null colors, so the host receives a call
            // for this key without colors when the preview stops.
            d6lVar.setSystemBarColors("preview_routing", null, null);
        }
    }

    public final void initViews(View inflate) {
        this.headerContainer = (LinearLayout) inflate.findViewById(R.id.headerContainer);
        this.topCard = (MaterialCardView) inflate.findViewById(R.id.topCard);
        this.titleText = (TextView) inflate.findViewById(R.id.titleText);
        this.iconImage = (ImageView) inflate.findViewById(R.id.iconImage);
        this.distanceText = (TextView) inflate.findViewById(R.id.distanceText);
        this.timeText = (TextView) inflate.findViewById(R.id.timeText);
        this.closeButton = (ImageView) inflate.findViewById(R.id.closeButton);
        this.bottomPanel = (MaterialCardView) inflate.findViewById(R.id.bottomPanel);
        this.divider = inflate.findViewById(R.id.divider);
        this.previousButton = (ImageView) inflate.findViewById(R.id.previousButton);
        this.nextContainer = (LinearLayout) inflate.findViewById(R.id.nextContainer);
        this.nextIcon = (ImageView) inflate.findViewById(R.id.nextIcon);
        this.nextLabel = (TextView) inflate.findViewById(R.id.nextLabel);
        this.routeButton = (FloatingActionButton) inflate.findViewById(R.id.routeButton);
        this.bottomCard = (MaterialCardView) inflate.findViewById(R.id.bottomCard);
        this.bottomIcon = (ImageView) inflate.findViewById(R.id.bottomIcon);
        this.etaText = (TextView) inflate.findViewById(R.id.etaText);
        this.hintText = (TextView) inflate.findViewById(R.id.hintText);
        // The controller takes views looked up just above, so topCard, bottomCard, bottomIcon,
        // etaText and hintText must be found before this line.
        this.previewControls = new SwipeCardController(requireContext(), this.topCard, this.bottomCard, this.bottomIcon, this.etaText, this.hintText);
        this.composeView = (ComposeView) inflate.findViewById(R.id.composeView);
        this.alertContainer = (FrameLayout) inflate.findViewById(R.id.alertContainer);
    }

    private final void observeViewModel() {
        // Scoped to the activity, so the same instance and its data are shared with anything else
        // using that activity's provider.
        MapOverlayViewModel mapOverlayViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(MapOverlayViewModel.class);
        this.viewModel = mapOverlayViewModel;
        LiveData instructions = mapOverlayViewModel.getInstructions();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Every emission replaces items and recomputes currentIndex. Using the view lifecycle
        // owner stops delivery once the view is destroyed.
        Function1 observer = (Function1<List, Unit>) list -> onItemsChanged(this, list);
        instructions.observe(viewLifecycleOwner, new FunctionObserver(observer));
    }

    public final void setupCompose() {
        // Ties disposal of the composition to the view lifecycle instead of the fragment's,
        // matching when the ComposeView itself goes away.
        this.composeView.setViewCompositionStrategy(
                new androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed(getViewLifecycleOwner()));
        this.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(932944706, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> previewAlertContent(this, composer, changed)));
    }

    public static Unit previewAlertContent(PreviewFragment fragment, Composer composer, int changed) {
        // Runs the body unless Compose reports that it may skip it; in that case skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(932944706, changed, -1,
                        "org.belrotro.routing.state.preview.PreviewFragment.initPreviewAlert.<anonymous> (PreviewFragment.kt:180)");
            }
            // Exposes the view model's alert LiveData as Compose state, starting at Idle until the
            // first value arrives.
            State stateHolder = LiveDataAdapterKt.observeAsState(fragment.viewModel.getAlertState(), SealedState.Idle.INSTANCE, composer, 48);
            // The dialog appears only when the state is Busy and the overlay alert is hidden. For
            // example, Busy with isAlertVisible true renders nothing.
            if (!fragment.isAlertShown() && unwrapState(stateHolder) instanceof SealedState.Busy) {
                composer.startReplaceGroup(622671769);
                AppThemeKt.AppTheme(fragment.isDarkModeEnabled() ? ThemeMode.DARK : ThemeMode.LIGHT,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(1948179169, true,
                                (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> previewAlertDialog(fragment, innerComposer, (int) innerChanged),
                                composer, 54), composer, 48);
                composer.endReplaceGroup();
            } else {
                // This empty group gives the else branch a group of its own, so the composition
                // keeps a group in this slot whichever branch runs.
                composer.startReplaceGroup(623139776);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit previewAlertDialog(PreviewFragment fragment, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1948179169, changed, -1,
                        "org.belrotro.routing.state.preview.PreviewFragment.initPreviewAlert.<anonymous>.<anonymous> (PreviewFragment.kt:184)");
            }
            // The exit lambda is remembered and rebuilt only when the fragment instance changes or
            // nothing has been stored yet. The dismiss lambda below follows the same rule.
            boolean exitChanged = composer.changedInstance(fragment);
            Object exitAction = composer.rememberedValue();
            if (exitChanged || exitAction == Composer.Companion.getEmpty()) {
                exitAction = (Function0<Unit>) () -> onAlertExit(fragment);
                composer.updateRememberedValue(exitAction);
            }
            Function0 onExit = (Function0) exitAction;
            boolean dismissChanged = composer.changedInstance(fragment);
            Object dismissAction = composer.rememberedValue();
            if (dismissChanged || dismissAction == Composer.Companion.getEmpty()) {
                dismissAction = (Function0<Unit>) () -> onAlertDismiss(fragment);
                composer.updateRememberedValue(dismissAction);
            }
            // Exit both dismisses the alert and closes the preview, while dismiss only clears the
            // alert.
            PreviewAlertKt.PreviewAlert(onExit, (Function0) dismissAction, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onAlertExit(PreviewFragment fragment) {
        fragment.viewModel.dismissAlert();
        // The alert is dismissed in the view model before the close result is posted.
        fragment.closePreview();
        return Unit.INSTANCE;
    }

    public static final Unit onAlertDismiss(PreviewFragment fragment) {
        fragment.viewModel.dismissAlert();
        return Unit.INSTANCE;
    }

    public static final SealedState unwrapState(State<? extends SealedState> stateValueHolder) {
        return stateValueHolder.getValue();
    }

    public final void setupOverlay() {
        SpoofUiProvider provider;
        // The overlay is optional. If the application does not implement SpoofUiProvider, the
        // method returns and taskProvider and alertViewManager stay null.
        Context applicationContext = requireContext().getApplicationContext();
        if (applicationContext instanceof SpoofUiProvider) {
            provider = (SpoofUiProvider) applicationContext;
        } else {
            provider = null;
        }
        if (provider == null) {
            return;
        }
        SpoofUi spoofUi = provider.getSpoofUi();
        this.taskProvider = spoofUi.getTaskProvider();
        // The callbacks go through runOnUiThread before touching the Compose flag and the
        // container, so they may arrive on any thread.
        this.taskProvider.setAlertListener(new SpoofAlertListener() {
            public static Unit hideAlert(PreviewFragment fragment) {
                PreviewFragment.applyAlertVisibility(fragment, false);
                // View.GONE removes the container from layout. Clearing the flag lets the Compose
                // dialog show again.
                PreviewFragment.alertContainerOf(fragment).setVisibility(8);
                return Unit.INSTANCE;
            }

            public static Unit showAlert(PreviewFragment fragment) {
                PreviewFragment.applyAlertVisibility(fragment, true);
                PreviewFragment.alertContainerOf(fragment).setVisibility(0);
                return Unit.INSTANCE;
            }

            @Override
            public void onShow() {
                PreviewFragment fragment = PreviewFragment.this;
                PreviewFragment.postOnUiThread(fragment, () -> showAlert(fragment));
            }

            @Override
            public void onHide() {
                PreviewFragment fragment = PreviewFragment.this;
                PreviewFragment.postOnUiThread(fragment, () -> hideAlert(fragment));
            }
        });
        // Given the view lifecycle owner, so the manager is bound to the view's lifetime, not the
        // fragment's.
        this.alertViewManager = new SpoofAlertViewManager(spoofUi, this.alertContainer, getViewLifecycleOwner());
    }

    public static final FrameLayout alertContainerOf(PreviewFragment fragment) {
        return fragment.alertContainer;
    }

    public static final void postOnUiThread(PreviewFragment fragment, Function0 action) {
        fragment.runOnUiThread(action);
    }

    public static final void applyAlertVisibility(PreviewFragment fragment, boolean visible) {
        fragment.setAlertVisibility(visible);
    }

    /**
     * Disposes the view manager, then detaches the alert listener, then clears the provider.
     * Nulling both fields makes a repeated call do nothing.
     */
    public final void releaseResources() {
        SpoofAlertViewManager spoofAlertViewManager = this.alertViewManager;
        if (spoofAlertViewManager != null) {
            spoofAlertViewManager.dispose();
        }
        this.alertViewManager = null;
        TaskProvider taskProvider = this.taskProvider;
        if (taskProvider != null) {
            taskProvider.setAlertListener(null);
        }
        TaskProvider taskProvider2 = this.taskProvider;
        if (taskProvider2 != null) {
            taskProvider2.clear();
        }
        this.taskProvider = null;
    }

    public final void bindListeners() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(PreviewFragment.this, view);
            }
        });
        SwipeCardController swipeCardController = this.previewControls;
        if (swipeCardController != null) {
            // The first callback only moves the camera back to the current step. The second
            // receives the page the controller selected and makes it current.
            swipeCardController.setListeners(() -> showCurrentStep(this), index -> onPageSelected(this, index));
        }
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPreviousClick(PreviewFragment.this, view);
            }
        });
        this.nextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClick(PreviewFragment.this, view);
            }
        });
        this.routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRouteClick(PreviewFragment.this, view);
            }
        });
        this.topCard.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onLayoutChanged(PreviewFragment.this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });
    }

    public final void updateUi() {
        boolean z10;
        // With no steps there is nothing to bind, and get(currentIndex) would fail on an empty
        // list.
        if (this.items.isEmpty()) {
            return;
        }
        CarInstruction2 instruction = this.items.get(this.currentIndex);
        // Marks the final step for the binder. For example, with 3 items, index 2 is last and
        // index 1 is not.
        if (this.currentIndex == CollectionsKt__CollectionsKt.getLastIndex(this.items)) {
            z10 = true;
        } else {
            z10 = false;
        }
        InstructionBinder.bind(this.iconImage, this.distanceText, this.timeText, instruction, z10);

        // Previous is disabled on the first step and drawn at half alpha.
        this.previousButton.setEnabled(this.currentIndex > 0);
        this.previousButton.setAlpha(this.previousButton.isEnabled() ? 1.0F : 0.5F);

        // Next is disabled on the last step. With a single item, both arrows are disabled.
        this.nextContainer.setEnabled(this.currentIndex < CollectionsKt__CollectionsKt.getLastIndex(this.items));
        this.nextIcon.setAlpha(this.nextContainer.isEnabled() ? 1.0F : 0.5F);
        float f = 0.5F;
        if (this.nextContainer.isEnabled()) {
            f = 1.0F;
        }
        this.nextLabel.setAlpha(f);

        SwipeCardController swipeCardController = this.previewControls;
        if (swipeCardController != null) {
            // Hands the controller the whole list and the index so its cards match the header.
            swipeCardController.setItems(this.items, this.currentIndex);
        }
        // Reports progress before moving the camera, so both follow the same index.
        this.viewModel.emitProgress(this.currentIndex);
        zoomToStep(instruction);
    }

    public final void zoomToStep(CarInstruction2 item) {
        // A step without geometry leaves the camera where it is.
        List<Coordinate4326> geometry = item.getGeometry();
        if (geometry.isEmpty()) {
            return;
        }
        // The heading is taken from the previous step, from its first to its last point. At index
        // 0 there is no previous step, so the step itself is used.
        CarInstruction2 n0 = CollectionsKt___CollectionsKt.getOrNull(this.items, this.currentIndex - 1);
        if (n0 == null) {
            n0 = item;
        }
        List<Coordinate4326> geometry2 = n0.getGeometry();
        float angle = 0.0F;
        // With fewer than two points there is no direction to measure, and the angle stays 0.
        if (geometry2.size() > 1) {
            Coordinate4326 coordinate = CollectionsKt___CollectionsKt.first(geometry2);
            Coordinate4326 coordinate2 = CollectionsKt___CollectionsKt.last(geometry2);
            angle = (float) coordinate.bearingTo(coordinate2);
        }
        // Centers on the step's first point at zoom 17.
        this.viewModel.emitPosition(CollectionsKt___CollectionsKt.first(geometry), 17.0F, angle);
    }

    public final void setDarkMode(boolean z) {
        this.isDarkMode.setValue(z);
    }

    public final boolean isDarkModeEnabled() {
        return (Boolean) this.isDarkMode.getValue();
    }

    public final void setAlertVisibility(boolean z2) {
        this.isAlertVisible.setValue(z2);
    }

    public final boolean isAlertShown() {
        return (Boolean) this.isAlertVisible.getValue();
    }

    /**
     * Called with the night flag. It stores the flag for Compose and recolors every view from the
     * day or night palette.
     */
    @Override
    public void onStateChanged(boolean z) {
        setDarkMode(z);

        int surfaceColor;
        int bottomPanelColor;
        int secondaryTextColor;
        int secondaryBackgroundColor;
        int dividerColor;

        if (z) {
            surfaceColor = ColorRes.surfaceNight;
            bottomPanelColor = ColorRes.panelNight;
            secondaryTextColor = ColorRes.contentNight;
            secondaryBackgroundColor = ColorRes.controlNight;
            dividerColor = ColorRes.dividerNight;
        } else {
            surfaceColor = ColorRes.surfaceDay;
            bottomPanelColor = ColorRes.panelDay;
            secondaryTextColor = ColorRes.contentDay;
            secondaryBackgroundColor = ColorRes.controlDay;
            dividerColor = ColorRes.dividerDay;
        }

        // Surface color goes on the header, both cards and the route button background. Content
        // color goes on texts and icons, and control color on the arrows and the next label.
        ViewColors.setBackgroundColorRes(this.headerContainer, surfaceColor);
        ViewColors.setCardColorRes(this.topCard, surfaceColor);
        ViewColors.setCardColorRes(this.bottomCard, surfaceColor);
        ViewColors.setTextColorRes(this.titleText, secondaryTextColor);
        ViewColors.setTintRes(this.iconImage, secondaryTextColor);
        ViewColors.setTextColorRes(this.distanceText, secondaryTextColor);
        ViewColors.setTextColorRes(this.timeText, secondaryTextColor);
        ViewColors.setTintRes(this.bottomIcon, secondaryTextColor);
        ViewColors.setTextColorRes(this.etaText, secondaryTextColor);
        ViewColors.setTextColorRes(this.hintText, secondaryTextColor);
        ViewColors.setTintRes(this.closeButton, secondaryTextColor);
        ViewColors.setCardColorRes(this.bottomPanel, bottomPanelColor);
        ViewColors.setBackgroundColorRes(this.divider, dividerColor);
        ViewColors.setTintRes(this.previousButton, secondaryBackgroundColor);
        ViewColors.setTintRes(this.nextIcon, secondaryBackgroundColor);
        ViewColors.setTextColorRes(this.nextLabel, secondaryBackgroundColor);
        ViewColors.setFabBackgroundRes(this.routeButton, surfaceColor);
        ViewColors.setFabIconTintRes(this.routeButton, secondaryTextColor);

        // System bars are changed only while the fragment is started. Otherwise onStart applies
        // them later, and onStop has already handed them back.
        if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            updateRoutingColor();
        }
    }

    public final void updateRoutingColor() {
        SystemBarColorHost routingColorHost;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof SystemBarColorHost) {
            routingColorHost = (SystemBarColorHost) activity;
        } else {
            routingColorHost = null;
        }
        if (routingColorHost == null) {
            return;
        }
        // Both bars get the surface color of the current mode, resolved from the resource to a
        // color int.
        int i = isDarkModeEnabled() ? ColorRes.surfaceNight : ColorRes.surfaceDay;
        int resolveColor = ContextCompat.getColor(requireContext(), i);
        routingColorHost.setSystemBarColors("preview_routing", resolveColor, resolveColor);
    }

    public final void closePreview() {
        // Posts an empty bundle under the close key to the parent FragmentManager. Whoever listens
        // for that key performs the close.
        getParentFragmentManager().setFragmentResult("preview_close_result_key", BundleKt.bundleOf());
    }

    /**
     * On the main thread the action runs at once. Otherwise it is posted to mainHandler, where
     * onDestroyView can still cancel it.
     */
    public final void runOnUiThread(Function0<Unit> action) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
            return;
        }
        this.mainHandler.post(() -> runCallback(action));
    }

    public static void runCallback(Function0 action) {
        action.invoke();
    }

    public final void setPositionListener(PreviewFragment.PositionListener listener) {
        this.positionListener = listener;
    }

    private final boolean isLandscape() {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        return getResources().getConfiguration().orientation == 2;
    }

    /**
     * In landscape, reports the top card's right edge and the header's bottom edge. In portrait,
     * it reports 0 and the top card's bottom edge. Without a listener it does nothing.
     */
    public final void notifyPositionChanged() {
        if (isLandscape()) {
            PreviewFragment.PositionListener listener = this.positionListener;
            if (listener != null) {
                int i = this.topCard.getRight();
                listener.onOffsetChanged(i, this.headerContainer.getBottom());
            }
        } else {
            PreviewFragment.PositionListener listener2 = this.positionListener;
            if (listener2 != null) {
                listener2.onOffsetChanged(0, this.topCard.getBottom());
            }
        }
    }

    /**
     * Null lists are ignored. The stored position is clamped to the new list: for example,
     * position 7 with 5 items gives 4, a negative one gives 0, and an empty list gives 0 before
     * updateUi returns early.
     */
    public static Unit onItemsChanged(PreviewFragment fragment, List list) {
        if (list != null) {
            fragment.items = list;
            int i = 0;
            if (!list.isEmpty()) {
                i = RangesKt___RangesKt.coerceIn(fragment.viewModel.getCurrentPosition(), 0, CollectionsKt__CollectionsKt.getLastIndex(list));
            }
            fragment.currentIndex = i;
            fragment.updateUi();
        }
        return Unit.INSTANCE;
    }

    public static void onCloseClick(PreviewFragment fragment, View view) {
        fragment.closePreview();
    }

    public static void onPreviousClick(PreviewFragment fragment, View view) {
        SwipeCardController swipeCardController = fragment.previewControls;
        if (swipeCardController != null) {
            // Asks the controller to move one page back. Any page change returns through
            // onPageSelected.
            SwipeCardController.moveBy$default(swipeCardController, -1, 0, 2, null);
        }
    }

    public static void onNextClick(PreviewFragment fragment, View view) {
        SwipeCardController swipeCardController = fragment.previewControls;
        if (swipeCardController != null) {
            // Asks the controller to move one page forward, the counterpart of the previous
            // button.
            SwipeCardController.moveBy$default(swipeCardController, 1, 0, 2, null);
        }
    }

    public static void onRouteClick(PreviewFragment fragment, View view) {
        fragment.viewModel.startRouting();
    }

    public static Unit showCurrentStep(PreviewFragment fragment) {
        CarInstruction2 item = CollectionsKt___CollectionsKt.getOrNull(fragment.items, fragment.currentIndex);
        if (item != null) {
            fragment.zoomToStep(item);
        }
        return Unit.INSTANCE;
    }

    public static Unit onPageSelected(PreviewFragment fragment, int index) {
        // Stores the controller's index without clamping, then rebinds everything for it.
        fragment.currentIndex = index;
        fragment.updateUi();
        return Unit.INSTANCE;
    }

    /**
     * The old and new bounds are ignored, and the offsets are read again from the views.
     */
    public static void onLayoutChanged(PreviewFragment fragment, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.notifyPositionChanged();
    }
}
