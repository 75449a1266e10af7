/*
 * Defines composition locals for platform services such as accessibility, autofill, clipboard,
 * density, focus, fonts, haptics, text input and window info. It also defines
 * ProvideCommonCompositionLocals, which binds them to an Owner for a content block. Each local
 * gets a default factory: most call throwNotPresent, so using that default throws with the local's
 * name in the message, while some return null, false, true or a NoOpPlatform. The provider method
 * builds 23 entries, 18 from values the owner returns at that moment and five from cached lambdas
 * that query the owner later, and passes them with the content to ButtonDefaults.provide.
 */
package unnamed;

import androidx.compose.ui.node.Owner;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CompositionLocals {
    /**
     * The method reference passed to createLocal is the local's default factory;
     * ProvideCommonCompositionLocals replaces it with an owner-backed value for the content it
     * wraps.
     */
    public static final StateSourceBase<AccessibilityManager> LocalAccessibilityManager = ButtonDefaults.createLocal(CompositionLocals::LocalAccessibilityManager$lambda$0);
    public static final StateSourceBase<Autofill> LocalAutofill = ButtonDefaults.createLocal(CompositionLocals::LocalAutofill$lambda$1);
    public static final StateSourceBase<AutofillTree> LocalAutofillTree = ButtonDefaults.createLocal(CompositionLocals::LocalAutofillTree$lambda$2);
    public static final StateSourceBase<AutofillManager> LocalAutofillManager = ButtonDefaults.createLocal(CompositionLocals::LocalAutofillManager$lambda$3);
    public static final StateSourceBase<Checkable> LocalClipboardManager = ButtonDefaults.createLocal(CompositionLocals::LocalClipboardManager$lambda$4);
    public static final StateSourceBase<Clipboard> LocalClipboard = ButtonDefaults.createLocal(CompositionLocals::LocalClipboard$lambda$5);
    public static final StateSourceBase<GraphicsContext> LocalGraphicsContext = ButtonDefaults.createLocal(CompositionLocals::LocalGraphicsContext$lambda$15);
    public static final StateSourceBase<Density> LocalDensity = ButtonDefaults.createLocal(CompositionLocals::LocalDensity$lambda$6);
    public static final StateSourceBase<FocusManager> LocalFocusManager = ButtonDefaults.createLocal(CompositionLocals::LocalFocusManager$lambda$7);
    public static final StateSourceBase<FontSpec.ResourceLoader> LocalFontLoader = ButtonDefaults.createLocal(CompositionLocals::LocalFontLoader$lambda$8);
    public static final StateSourceBase<FontFamilySpec.Resolver> LocalFontFamilyResolver = ButtonDefaults.createLocal(CompositionLocals::LocalFontFamilyResolver$lambda$9);
    public static final StateSourceBase<HapticFeedback> LocalHapticFeedback = ButtonDefaults.createLocal(CompositionLocals::LocalHapticFeedback$lambda$10);
    public static final StateSourceBase<InputModeManager> LocalInputManager = ButtonDefaults.createLocal(CompositionLocals::LocalInputManager$lambda$11);
    public static final StateSourceBase<LayoutDirection> LocalLayoutDirection = ButtonDefaults.createLocal(CompositionLocals::LocalLayoutDirection$lambda$12);

    public static final StateSourceBase<ProvidableLocaleList> LocalProvidableLocaleList = ButtonDefaults.createLocal(CompositionLocals::LocalProvidableLocaleList$lambda$13);
    /**
     * LocalLocaleList is built with createProvidable and a factory that receives the composer,
     * because its default is derived from another local rather than fixed;
     * ProvideCommonCompositionLocals never provides it directly.
     */
    public static final ProvidableLocal<LocaleList> LocalLocaleList = ButtonDefaults.createProvidable(CompositionLocals::LocalLocaleList$lambda$14);
    public static final StateSourceBase<TextInputService> LocalTextInputService = ButtonDefaults.createLocal(CompositionLocals::LocalTextInputService$lambda$16);
    public static final StateSourceBase<ActionListener> LocalSoftwareKeyboardController = ButtonDefaults.createLocal(CompositionLocals::LocalSoftwareKeyboardController$lambda$17);
    public static final StateSourceBase<TextToolbar> LocalTextToolbar = ButtonDefaults.createLocal(CompositionLocals::LocalTextToolbar$lambda$18);
    public static final StateSourceBase<StringCallback> LocalUriHandler = ButtonDefaults.createLocal(CompositionLocals::LocalUriHandler$lambda$19);
    public static final StateSourceBase<ViewConfigProvider> LocalViewConfiguration = ButtonDefaults.createLocal(CompositionLocals::LocalViewConfiguration$lambda$20);
    public static final StateSourceBase<StateHolder> LocalWindowInfo = ButtonDefaults.createLocal(CompositionLocals::LocalWindowInfo$lambda$21);
    public static final StateSourceBase<PlatformStub> LocalPlatformStub = ButtonDefaults.createLocal(CompositionLocals::LocalPlatformStub$lambda$22);
    public static final StateSourceBase<PathHolder> LocalPointerIconService = ButtonDefaults.createLocal(CompositionLocals::LocalPointerIconService$lambda$23);
    /**
     * Unlike its On counterpart, this local is built through createLocal$default, with a null
     * first argument and 1, and its default is false.
     */
    public static final StateSourceBase<Boolean> LocalTouchModeDefaultOff = ButtonDefaults.createLocal$default(null, CompositionLocals::LocalTouchModeDefaultOff$lambda$24, 1, null);
    public static final StateSourceBase<Boolean> LocalTouchModeDefaultOn = ButtonDefaults.createLocal(CompositionLocals::LocalTouchModeDefaultOn$lambda$25);

    /**
     * The two touch-mode locals differ only in the constant their default returns: true here and
     * false for LocalTouchModeDefaultOff.
     */
    public static final boolean LocalTouchModeDefaultOn$lambda$25() {
        return true;
    }

    /**
     * Nullable services default to null rather than throwing, so code reading them must handle a
     * missing manager.
     */
    public static final AccessibilityManager LocalAccessibilityManager$lambda$0() {
        return null;
    }

    public static final Autofill LocalAutofill$lambda$1() {
        return null;
    }

    public static final AutofillTree LocalAutofillTree$lambda$2() {
        // throwNotPresent always throws, so the next line never runs; it only lets the method end
        // without returning a value.
        throwNotPresent("LocalAutofillTree");
        throw new IllegalInternalStateException();
    }

    public static final AutofillManager LocalAutofillManager$lambda$3() {
        throwNotPresent("LocalAutofillManager");
        throw new IllegalInternalStateException();
    }

    public static final Checkable LocalClipboardManager$lambda$4() {
        throwNotPresent("LocalClipboardManager");
        throw new IllegalInternalStateException();
    }

    public static final Clipboard LocalClipboard$lambda$5() {
        throwNotPresent("LocalClipboard");
        throw new IllegalInternalStateException();
    }

    public static final GraphicsContext LocalGraphicsContext$lambda$15() {
        throwNotPresent("LocalGraphicsContext");
        throw new IllegalInternalStateException();
    }

    public static final Density LocalDensity$lambda$6() {
        throwNotPresent("LocalDensity");
        throw new IllegalInternalStateException();
    }

    public static final FocusManager LocalFocusManager$lambda$7() {
        throwNotPresent("LocalFocusManager");
        throw new IllegalInternalStateException();
    }

    public static final FontSpec.ResourceLoader LocalFontLoader$lambda$8() {
        throwNotPresent("LocalFontLoader");
        throw new IllegalInternalStateException();
    }

    public static final FontFamilySpec.Resolver LocalFontFamilyResolver$lambda$9() {
        throwNotPresent("LocalFontFamilyResolver");
        throw new IllegalInternalStateException();
    }

    public static final HapticFeedback LocalHapticFeedback$lambda$10() {
        throwNotPresent("LocalHapticFeedback");
        throw new IllegalInternalStateException();
    }

    public static final InputModeManager LocalInputManager$lambda$11() {
        throwNotPresent("LocalInputManager");
        throw new IllegalInternalStateException();
    }

    public static final LayoutDirection LocalLayoutDirection$lambda$12() {
        throwNotPresent("LocalLayoutDirection");
        throw new IllegalInternalStateException();
    }

    public static final ProvidableLocaleList LocalProvidableLocaleList$lambda$13() {
        throwNotPresent("LocalProvidableLocaleList");
        throw new IllegalInternalStateException();
    }

    /**
     * The locale list is not provided on its own: it is converted with ProvidedValue.toLocaleList
     * from the value currently consumed for LocalProvidableLocaleList, so providing that local is
     * enough for both.
     */
    public static final LocaleList LocalLocaleList$lambda$14(Composer2 composer) {
        return ProvidedValue.toLocaleList(composer.consume(getLocalProvidableLocaleList()));
    }

    public static final TextInputService LocalTextInputService$lambda$16() {
        return null;
    }

    public static final ActionListener LocalSoftwareKeyboardController$lambda$17() {
        return null;
    }

    public static final TextToolbar LocalTextToolbar$lambda$18() {
        throwNotPresent("LocalTextToolbar");
        throw new IllegalInternalStateException();
    }

    public static final StringCallback LocalUriHandler$lambda$19() {
        throwNotPresent("LocalUriHandler");
        throw new IllegalInternalStateException();
    }

    public static final ViewConfigProvider LocalViewConfiguration$lambda$20() {
        throwNotPresent("LocalViewConfiguration");
        throw new IllegalInternalStateException();
    }

    public static final StateHolder LocalWindowInfo$lambda$21() {
        throwNotPresent("LocalWindowInfo");
        throw new IllegalInternalStateException();
    }

    public static final PlatformStub LocalPlatformStub$lambda$22() {
        // The platform stub defaults to a NoOpPlatform whose execute does nothing, so this default
        // does not throw.
        return new NoOpPlatform();
    }

    public static final PathHolder LocalPointerIconService$lambda$23() {
        return null;
    }

    public static final boolean LocalTouchModeDefaultOff$lambda$24() {
        return false;
    }

    /**
     * $changed packs change bits for each argument. For owner, mask 6 holds 2 for unchanged and 4
     * for changed, with bit 8 choosing instance comparison. For uriHandler, mask 48 holds 16 or
     * 32, with bit 64 choosing instance comparison. For content, mask 384 holds 128 or 256. Bit 1
     * is set when the method is re-run from its restart scope.
     */
    public static final void ProvideCommonCompositionLocals(Owner owner, final StringCallback uriHandler, final Function22<? super Composer, ? super Integer, Unit> content, Composer $composer, final int $changed) {
        int dirty = $changed;
        // The group opened here is closed by endRestartGroup after both the run branch and the
        // skip branch.
        Composer $composer2 = $composer.startRestartGroup(1925803616);
        // A slot the caller has already filled is kept as given; only empty slots are computed
        // here by comparing against the previous composition.
        if (($changed & 6) == 0) {
            dirty = ((($changed & 8) == 0 ? $composer2.changed(owner) : $composer2.changedInstance(owner)) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= (($changed & 64) == 0 ? $composer2.changed(uriHandler) : $composer2.changedInstance(uriHandler)) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= $composer2.changedInstance(content) ? 256 : 128;
        }
        // Worked case: owner unchanged (2), uriHandler unchanged (16) and content unchanged (128),
        // with bit 1 clear, give dirty & 147 == 146, so the first argument is false. If content
        // changed instead (256), dirty & 147 is 18 and the first argument is true.
        if ($composer2.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active and is ended after provide returns.
                ComposerKt.traceEventStart(1925803616, dirty, -1, "androidx.compose.ui.platform.ProvideCommonCompositionLocals (CompositionLocals.kt:253)");
            }
            // Value-backed entries capture what the owner returns now, so a later change on the
            // owner reaches the content only when this method runs again.
            ButtonDefaultsFlags providerLocalAccessibilityManager = LocalAccessibilityManager.fromValue(owner.getAccessibilityManager());
            ButtonDefaultsFlags providerLocalAutofill = LocalAutofill.fromValue(owner.getAutofill());
            ButtonDefaultsFlags providerLocalAutofillManager = LocalAutofillManager.fromValue(owner.getAutofillManager());
            ButtonDefaultsFlags providerLocalAutofillTree = LocalAutofillTree.fromValue(owner.getAutofillTree());
            ButtonDefaultsFlags providerLocalClipboardManager = LocalClipboardManager.fromValue(owner.getClipboardManager());
            ButtonDefaultsFlags providerLocalClipboard = LocalClipboard.fromValue(owner.getClipboard());
            ButtonDefaultsFlags providerLocalDensity = LocalDensity.fromValue(owner.getDensity());
            ButtonDefaultsFlags providerLocalFocusManager = LocalFocusManager.fromValue(owner.getFocusOwner());
            // The font loader and the font family resolver go through fromValueHeld instead of
            // fromValue.
            ButtonDefaultsFlags providerLocalFontLoader = LocalFontLoader.fromValueHeld(owner.getFontLoader());
            ButtonDefaultsFlags providerLocalFontFamilyResolver = LocalFontFamilyResolver.fromValueHeld(owner.getFontFamilyResolver());
            ButtonDefaultsFlags providerLocalHapticFeedback = LocalHapticFeedback.fromValue(owner.getHapticFeedBack());
            // Five services are provided through lambdas instead of values, so the owner is
            // queried when the provider calls the lambda rather than here: input mode, text input,
            // keyboard controller, toolbar and pointer icon.
            StateSourceBase<InputModeManager> providableLocal = LocalInputManager;
            // the cached provider lambdas are rebuilt when the owner has changed
            boolean ignore = (dirty & 14) == 4 || ((dirty & 8) != 0 && $composer2.changedInstance(owner));
            // cachedValue takes no key, so each of the five cached blocks depends on its position
            // in this group; they must keep their order and all run on every pass.
            Object it$iv = $composer2.cachedValue();
            if (ignore || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function1<Composer2, InputModeManager>) scope -> inputModeManagerOf(owner, scope);
                $composer2.updateCachedValue(it$iv);
            }
            ButtonDefaultsFlags providerLocalInputManager = providableLocal.fromProvider((Function1) it$iv);
            ButtonDefaultsFlags providerLocalLayoutDirection = LocalLayoutDirection.fromValue(owner.getLayoutDirection());
            StateSourceBase<TextInputService> providableLocal2 = LocalTextInputService;
            boolean ignore2 = (dirty & 14) == 4 || ((dirty & 8) != 0 && $composer2.changedInstance(owner));
            Object it$iv4 = $composer2.cachedValue();
            if (ignore2 || it$iv4 == Composer.Companion.getEmpty()) {
                it$iv4 = (Function1<Composer2, TextInputService>) scope -> textInputServiceOf(owner, scope);
                $composer2.updateCachedValue(it$iv4);
            }
            ButtonDefaultsFlags providerLocalTextInputService = providableLocal2.fromProvider((Function1) it$iv4);
            StateSourceBase<ActionListener> providableLocal3 = LocalSoftwareKeyboardController;
            boolean ignore3 = (dirty & 14) == 4 || ((dirty & 8) != 0 && $composer2.changedInstance(owner));
            Object it$iv5 = $composer2.cachedValue();
            if (ignore3 || it$iv5 == Composer.Companion.getEmpty()) {
                it$iv5 = (Function1<Composer2, ActionListener>) scope -> softwareKeyboardControllerOf(owner, scope);
                $composer2.updateCachedValue(it$iv5);
            }
            ButtonDefaultsFlags providerLocalSoftwareKeyboardController = providableLocal3.fromProvider((Function1) it$iv5);
            StateSourceBase<TextToolbar> providableLocal4 = LocalTextToolbar;
            boolean ignore4 = (dirty & 14) == 4 || ((dirty & 8) != 0 && $composer2.changedInstance(owner));
            Object it$iv6 = $composer2.cachedValue();
            if (ignore4 || it$iv6 == Composer.Companion.getEmpty()) {
                it$iv6 = (Function1<Composer2, TextToolbar>) scope -> textToolbarOf(owner, scope);
                $composer2.updateCachedValue(it$iv6);
            }
            ButtonDefaultsFlags providerLocalTextToolbar = providableLocal4.fromProvider((Function1) it$iv6);
            // The URI handler is the only provided value taken from a parameter instead of from
            // the owner.
            ButtonDefaultsFlags providerLocalUriHandler = LocalUriHandler.fromValue(uriHandler);
            ButtonDefaultsFlags providerLocalViewConfiguration = LocalViewConfiguration.fromValue(owner.getViewConfiguration());
            ButtonDefaultsFlags providerLocalWindowInfo = LocalWindowInfo.fromValue(owner.getWindowInfo());
            StateSourceBase<PathHolder> providableLocal5 = LocalPointerIconService;
            boolean ignore5 = (dirty & 14) == 4 || ((dirty & 8) != 0 && $composer2.changedInstance(owner));
            Object it$iv7 = $composer2.cachedValue();
            if (ignore5 || it$iv7 == Composer.Companion.getEmpty()) {
                it$iv7 = (Function1<Composer2, PathHolder>) scope -> pointerIconServiceOf(owner, scope);
                $composer2.updateCachedValue(it$iv7);
            }
            ButtonDefaultsFlags providerLocalPointerIconService = providableLocal5.fromProvider((Function1) it$iv7);
            ButtonDefaultsFlags providerLocalGraphicsContext = LocalGraphicsContext.fromValue(owner.getGraphicsContext());
            // The retained-values local comes from RetainedLocals rather than from a field of this
            // class, but it is provided in the same call.
            ButtonDefaultsFlags providerRetainedValuesStore = RetainedLocals.getInstance().fromValue(owner.getRetainedValuesStore());
            ButtonDefaultsFlags providerLocalProvidableLocaleList = LocalProvidableLocaleList.fromValue(owner.getLocaleList());
            // The flag argument shifts content's bits down three places into the slot mask 112 of
            // provide's second parameter: 128 becomes 16 and 256 becomes 32. The owner and
            // uriHandler bits are not passed on, because provide does not receive those arguments.
            ButtonDefaults.provide(new ButtonDefaultsFlags[]{providerLocalAccessibilityManager, providerLocalAutofill, providerLocalAutofillManager, providerLocalAutofillTree, providerLocalClipboardManager, providerLocalClipboard, providerLocalDensity, providerLocalFocusManager, providerLocalFontLoader, providerLocalFontFamilyResolver, providerLocalHapticFeedback, providerLocalInputManager, providerLocalLayoutDirection, providerLocalTextInputService, providerLocalSoftwareKeyboardController, providerLocalTextToolbar, providerLocalUriHandler, providerLocalViewConfiguration, providerLocalWindowInfo, providerLocalPointerIconService, providerLocalGraphicsContext, providerRetainedValuesStore, providerLocalProvidableLocaleList}, content, $composer2, ButtonDefaultsFlags.$stable | (dirty >> 3 & 112));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the previous output of this group is kept and content is not
            // invoked here.
            $composer2.skipToGroupEnd();
        }
        // When a restart scope exists, it receives a lambda that re-runs this method with the same
        // arguments, so the group can recompose on its own.
        ScopeUpdate endRestartGroup3 = $composer2.endRestartGroup();
        if (endRestartGroup3 != null) {
            endRestartGroup3.updateScope((composer, force) -> ProvideCommonCompositionLocals$lambda$26(owner, uriHandler, content, $changed, composer, force));
        }
    }

    /**
     * These helpers back the cached lambdas; each ignores the scope argument and returns the
     * owner's current service.
     */
    public static final InputModeManager inputModeManagerOf(Owner owner, Composer2 scope) {
        return owner.getInputModeManager();
    }

    public static final TextInputService textInputServiceOf(Owner owner, Composer2 scope) {
        return owner.getTextInputService();
    }

    public static final ActionListener softwareKeyboardControllerOf(Owner owner, Composer2 scope) {
        return owner.getSoftwareKeyboardController();
    }

    public static final TextToolbar textToolbarOf(Owner owner, Composer2 scope) {
        return owner.getTextToolbar();
    }

    public static final PathHolder pointerIconServiceOf(Owner owner, Composer2 scope) {
        return owner.getPointerIconService();
    }

    public static final Unit ProvideCommonCompositionLocals$lambda$26(Owner owner, StringCallback uriHandler, Function22 content, int $changed, Composer $composer, int i) {
        // Bit 1 is ORed in so that the re-run reaches shouldExecute with it set; the remaining
        // flag bits go through updateChangedFlags.
        ProvideCommonCompositionLocals(owner, uriHandler, content, $composer, ChangedFlags.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Builds the message "CompositionLocal <name> not present" and never returns normally.
     */
    public static final Void throwNotPresent(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }

    public static final StateSourceBase<Clipboard> getLocalClipboard() {
        return LocalClipboard;
    }

    public static final StateSourceBase<Boolean> getLocalTouchModeDefaultOn() {
        return LocalTouchModeDefaultOn;
    }

    public static final StateSourceBase<Density> getLocalDensity() {
        return LocalDensity;
    }

    public static final StateSourceBase<FocusManager> getLocalFocusManager() {
        return LocalFocusManager;
    }

    public static final StateSourceBase<FontFamilySpec.Resolver> getLocalFontFamilyResolver() {
        return LocalFontFamilyResolver;
    }

    public static final StateSourceBase<GraphicsContext> getLocalGraphicsContext() {
        return LocalGraphicsContext;
    }

    public static final StateSourceBase<HapticFeedback> getLocalHapticFeedback() {
        return LocalHapticFeedback;
    }

    public static final StateSourceBase<InputModeManager> getLocalInputManager() {
        return LocalInputManager;
    }

    public static final StateSourceBase<LayoutDirection> getLocalLayoutDirection() {
        return LocalLayoutDirection;
    }

    public static final ProvidableLocal<ProvidableLocaleList> getLocalProvidableLocaleList() {
        return LocalProvidableLocaleList;
    }

    public static final StateSourceBase<PathHolder> getLocalPointerIconService() {
        return LocalPointerIconService;
    }

    public static final StateSourceBase<Boolean> getLocalTouchModeDefaultOff() {
        return LocalTouchModeDefaultOff;
    }

    /**
     * Returns the same object as getLocalTouchModeDefaultOff, typed as ProvidableLocal.
     */
    public static final ProvidableLocal<Boolean> getLocalTouchModeOffProvider() {
        return LocalTouchModeDefaultOff;
    }

    public static final StateSourceBase<ActionListener> getLocalSoftwareKeyboardController() {
        return LocalSoftwareKeyboardController;
    }

    public static final StateSourceBase<PlatformStub> getLocalPlatformStub() {
        return LocalPlatformStub;
    }

    public static final StateSourceBase<TextToolbar> getLocalTextToolbar() {
        return LocalTextToolbar;
    }

    public static final StateSourceBase<StringCallback> getLocalUriHandler() {
        return LocalUriHandler;
    }

    public static final StateSourceBase<ViewConfigProvider> getLocalViewConfiguration() {
        return LocalViewConfiguration;
    }

    public static final StateSourceBase<StateHolder> getLocalWindowInfo() {
        return LocalWindowInfo;
    }

}
