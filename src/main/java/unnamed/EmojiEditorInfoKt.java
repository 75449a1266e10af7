/*
 * Static helpers around EmojiCompat and emoji views: updating an EditorInfo, creating span
 * watchers, and holding a replaceable view-controller factory.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;
import kotlin.jvm.functions.Function1;

public final class EmojiEditorInfoKt
{
    public static final void updateEditorInfo(@Nullable EditorInfo editorInfo)
    {
        updateEditorInfoIfReady(editorInfo);
    }

    @NonNull
    public static final TextSpanWatcher createSpanWatcher()
    {
        TextSpanWatcherImpl spanWatcher = new TextSpanWatcherImpl();
        return spanWatcher;
    }

    /**
     * Mutable static; getViewFactory returns whatever was last assigned, defaulting to
     * EmojiViewFactory.INSTANCE.
     */
    @NonNull
    public static Function1<? super View, ? extends ViewController> viewFactory = (Function1) EmojiViewFactory.INSTANCE;

    @NonNull
    public static final Function1<View, ViewController> getViewFactory()
    {
        return (Function1) viewFactory;
    }

    /**
     * EmojiCompat.get() throws when EmojiCompat was not initialized, so an unconfigured setup
     * leaves editorInfo unchanged.
     */
    public static final void updateEditorInfoIfReady(EditorInfo editorInfo)
    {
        if (!EmojiCompat.isConfigured())
        {
            return;
        }
        EmojiCompat.get().updateEditorInfo(editorInfo);
    }

}
