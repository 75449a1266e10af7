package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function object that passes each emitted FreeDrivingViewState to render on the fragment given as
 * receiver, then returns Unit.INSTANCE.
 */
public final class RenderReference extends DefaultValueBinding implements Function1 {

    public RenderReference(Object fragment) {
        super(
                1,
                fragment,
                unnamed.FreeDrivingFragment.class,
                "render",
                "render(Lorg/zenvevex/belrotro/freedriving/ui/state/FreeDrivingViewState;)V",
                0);
    }

    @Override
    public Object a(Object object) {
        invokeRender((unnamed.FreeDrivingViewState) object);
        return Unit.INSTANCE;
    }

    public final void invokeRender(
            unnamed.FreeDrivingViewState p0) {
        ((unnamed.FreeDrivingFragment) this.receiver).render(p0);
    }
}
