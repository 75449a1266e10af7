/*
 * Singleton function that builds a ViewControllerImpl around a View; the super call passes arity 1
 * and that constructor's signature.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class EmojiViewFactory extends l38 implements Function1<View, ViewControllerImpl>
{
    public static final EmojiViewFactory INSTANCE = new EmojiViewFactory();

    public EmojiViewFactory()
    {
        super(1, ViewControllerImpl.class, "<init>", "<init>(Landroid/view/View;)V", 0);
    }

    @Override
    public final ViewControllerImpl a(View p1) {
        return new ViewControllerImpl(p1);
    }
}
