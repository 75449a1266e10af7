/*
 * Binds an empty-state item into a Compose view. When the item has a subtitle, it renders an
 * EmptyState with the item's title, subtitle, button text and icon, plus a click handler that
 * passes an edit bundle to the supplied callback. The click lambda is kept in the composer's
 * remembered slot and rebuilt only when the callback, the holder or the item instance changes, so
 * recompositions with the same inputs reuse it. The bundle is the item's base bundle with a source
 * entry added.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class EmptyStateItemViewHolder extends ComposeItemViewHolder<EmptyStateItem> {

    public EmptyStateItemViewHolder(ComposeView composeView, boolean needsRtl) {
        super(composeView, needsRtl, EmptyStateItem.class);
    }

    @Override
    public void bind(EmptyStateItem item, ResultCallback<Bundle> callback, Task<Coordinate4326> coordinates, Task<AppCompatActivity> hostActivity, Task<Boolean> showProgress, Task<Integer> errorType) {
        String string = item.getSubtitle();
        // With a null subtitle the content is replaced with an empty composable, so nothing from
        // an earlier bind stays.
        if (string == null) {
            setContent((Function2) (Function2<Composer, Integer, Unit>) (composer, i) -> Unit.INSTANCE);
            return;
        }
        setContent((Function2) ComposableLambdaKt.composableLambdaInstance(
                -504997184, true, (Function2<Composer, Integer, Unit>) (composer, i) -> {
                    // The first argument is false only when the low two bits of i equal 2; in that
                    // case the composer may skip, and the else branch calls skipToGroupEnd.
                    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                        if (ComposerKt.isTraceInProgress())
                            ComposerKt.traceEventStart(-504997184, i, -1, "org.belrotro.infobox.view.tabs.viewHolders.item.EmptyStateItemViewHolder.bind.<anonymous> (EmptyStateItemViewHolder.kt:28)");
                        String title = item.getTitle();
                        String buttonText = item.getButtonText();
                        // Bitwise | rather than || makes all three changedInstance calls run on
                        // every pass.
                        boolean changed = (composer.changedInstance(callback) | composer.changedInstance(this)) | composer.changedInstance(item);
                        Object remembered = composer.rememberedValue();
                        // The Empty sentinel means nothing was remembered yet, so a lambda is
                        // stored on the first composition and again whenever an input changed.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0<Unit>) () -> onEmptyStateClick(callback, this, item);
                            composer.updateRememberedValue(remembered);
                        }
                        // The trailing 16 is a default mask with bit 4 set, marking the fifth
                        // argument, passed as null, as defaulted; 0 reports no changed parameters.
                        EmptyStateKt.EmptyState(
                                title,
                                string,
                                buttonText,
                                (Function0<Unit>) remembered,
                                null,
                                 item.getIcon(),
                                composer,
                                0,
                                16
                        );
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else
                        composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
        ));
    }

    /**
     * Called from the click handler, so the bundle is built at click time rather than at bind
     * time.
     */
    public final Bundle createEditBundle(EmptyStateItem item) {
        Bundle bundle = this.createBaseBundle(item);
        bundle.putString("source", "infobox/tag_tab/empty_state:open_edit");
        return bundle;
    }

    /**
     * Static bridge for the remembered lambda; it returns Unit to fit Function0<Unit>.
     */
    private static final Unit onEmptyStateClick(
            ResultCallback callback,
            EmptyStateItemViewHolder holder,
            EmptyStateItem item
    ) {
        callback.accept(holder.createEditBundle(item));
        return Unit.INSTANCE;
    }
}
