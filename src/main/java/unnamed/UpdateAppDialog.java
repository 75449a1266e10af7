/*
 * Bottom sheet that offers an app update described by UpdateAppArgs. newInstance stores the
 * arguments in the fragment bundle under the updateAppDialog key, and getArgs reads them back
 * lazily on first use. A forced update makes the sheet non-cancelable, switches the secondary
 * button to leaving the app, and routes the primary button to startForcedUpdate. SheetContent
 * observes the view model's downloading, installable and download-failed states and renders them
 * through ActionBlockedSheetContent, so viewModel must be assigned before the content is composed.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class UpdateAppDialog extends BaseActionBlockedBottomSheet {
    public static final Companion Companion = new Companion(null);
    public static final int CONTENT_FLAGS;
    public static final String TAG = UpdateAppDialog.class.getName();
    public LoadingCapable viewModel;
    /**
     * Lazy, so the bundle is deserialized once on first access and the cached value is returned
     * afterwards.
     */
    public final ReadableState args = LazyValues.lazy(() -> readArgs(this));

    /**
     * requireArguments fails if no bundle was set, so the dialog should be created through
     * newInstance; a missing or null entry goes to Requirements.fail with a message.
     */
    public static UpdateAppArgs readArgs(UpdateAppDialog dialog) {
        Serializable serializable = BundleSerializables.getSerializable(dialog.requireArguments(), "updateAppDialog", UpdateAppArgs.class);
        if (serializable != null) {
            return (UpdateAppArgs) serializable;
        }
        Requirements.fail("Required value was null.");
        return null;
    }

    public final UpdateAppArgs getArgs() {
        return (UpdateAppArgs) this.args.getValue();
    }

    public final LoadingCapable getViewModel() {
        // Returns null until viewModel is assigned; SheetContent and the click handlers
        // dereference the result without a check.
        LoadingCapable viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        return null;
    }

    // Update type 2 marks an update the user cannot skip.
    public final boolean isForceUpdate() {
        return getArgs().getUpdateType() == 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A forced update cannot be dismissed by a back press or an outside tap, only through the
        // sheet's own buttons.
        setCancelable(!isForceUpdate());
    }

    @Override
    public void SheetContent(Composer composer, int i) {
        int dirty = i;
        Composer startRestartGroup = composer.startRestartGroup(278805956);
        // When the caller left this argument's change bits unset, they are computed from whether
        // this dialog instance changed.
        if ((i & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(this) ? 4 : 2) | i;
        }
        boolean loading = true;
        // If nothing changed and skipping is allowed, the body is skipped and the previous output
        // stays in place.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(278805956, dirty, -1, "org.zenvevex.belrotro.ui.dialog.UpdateAppDialog.SheetContent (UpdateAppDialog.kt:67)");
            }
            StateValue<Boolean> downloading = LiveDataAdapter.observeAsState(getViewModel().getDownloading(), Boolean.FALSE, startRestartGroup, 48);
            StateValue<Boolean> installable = LiveDataAdapter.observeAsState(getViewModel().getInstallable(), Boolean.FALSE, startRestartGroup, 48);
            StateValue<Boolean> downloadFailed = LiveDataAdapter.observeAsState(getViewModel().getDownloadFailed(), Boolean.FALSE, startRestartGroup, 48);
            String description = getArgs().getDescription();
            // A missing description or title falls back to an empty string so the sheet still
            // renders.
            if (description == null) {
                description = "";
            }
            Function2<Composer, Integer, Unit> header = ComposableSingletons$UpdateAppDialogKt.INSTANCE.getHeaderContent();
            String title = getArgs().getTitle();
            if (title == null) {
                title = "";
            }
            boolean changed = startRestartGroup.changed(description);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The annotated description is rebuilt only on first composition or when the
            // description text changes.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = UpdateAppStyles.toAnnotatedString(description);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            AnnotatedString annotatedString = (AnnotatedString) rememberedValue;
            // The primary label becomes retry after a failed download; the secondary label becomes
            // exit for a forced update.
            String string = StringResource.getString(isDownloadFailed(downloadFailed) ? StringIds.retry_download : StringIds.update_app, startRestartGroup, 0);
            String string2 = StringResource.getString(isForceUpdate() ? StringIds.exit_app : StringIds.not_now, startRestartGroup, 0);
            boolean changed2 = startRestartGroup.changedInstance(this);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // Click lambdas are remembered and recreated only when this dialog instance changes,
            // so recomposition does not allocate new handlers.
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function0<Unit>) () -> onUpdateClick(this);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            boolean changed3 = startRestartGroup.changedInstance(this);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = (Function0<Unit>) () -> onDismissClick(this);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function0 function02 = (Function0) rememberedValue3;
            // Loading shows while a download runs, or when an install is ready on a non-forced
            // update; for example a forced update that is installable but not downloading shows no
            // loading state.
            if (!isDownloading(downloading) && (!isInstallable(installable) || isForceUpdate())) {
                loading = false;
            }
            long containerColor;
            // Each branch has its own replace group so the composer keeps the two color lookups
            // apart when the forced status flips.
            if (isForceUpdate()) {
                startRestartGroup.startReplaceGroup(1644592117);
                containerColor = UpdateAppStyles.containerColor(startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(1644593451);
                containerColor = MaterialThemeHolder.INSTANCE.getColorScheme(startRestartGroup, MaterialThemeHolder.STABILITY).getSurface();
            }
            startRestartGroup.endReplaceGroup();
            ActionBlockedSheetKt.ActionBlockedSheetContent(header, title, annotatedString, string, string2, function0, function02, null, loading, containerColor, startRestartGroup, 6, 128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers how to recompose this scope later: the same call, with the original flags
            // passed through updateChangedFlags(i | 1).
            endRestartGroup.updateScope((given0, given1) -> SheetContent$lambda$0(this, i, given0, given1));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final UpdateAppDialog newInstance(UpdateAppArgs args) {
            UpdateAppDialog updateAppDialog = new UpdateAppDialog();
            updateAppDialog.setArguments(BundleUtils.bundleOf(PairUtils.pair("updateAppDialog", args)));
            return updateAppDialog;
        }
    }

    static {
        CONTENT_FLAGS = 8;
    }

    /**
     * These three read the observed Boolean, which observeAsState starts at false before the
     * LiveData emits.
     */
    public static final boolean isDownloading(StateValue<Boolean> state) {
        return state.getValue().booleanValue();
    }

    public static final boolean isInstallable(StateValue<Boolean> state) {
        return state.getValue().booleanValue();
    }

    public static final boolean isDownloadFailed(StateValue<Boolean> state) {
        return state.getValue().booleanValue();
    }

    public static final Unit onUpdateClick(UpdateAppDialog dialog) {
        // Forced and normal updates go through different view model calls, both given the host
        // activity and the update link from the arguments.
        if (dialog.isForceUpdate()) {
            dialog.getViewModel().startForcedUpdate(dialog.requireActivity(), dialog.getArgs().getUpdateLink());
        } else {
            dialog.getViewModel().startUpdate(dialog.requireActivity(), dialog.getArgs().getUpdateLink());
        }
        return Unit.INSTANCE;
    }

    public static final Unit onDismissClick(UpdateAppDialog dialog) {
        // For a forced update, declining finishes the host activity rather than just closing the
        // sheet.
        if (dialog.isForceUpdate()) {
            dialog.requireActivity().finish();
        } else {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public static final UpdateAppDialog newInstance(UpdateAppArgs args) {
        return Companion.newInstance(args);
    }

    public static Unit SheetContent$lambda$0(UpdateAppDialog this$0, int i, Composer composer, int i2) {
        this$0.SheetContent(composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
