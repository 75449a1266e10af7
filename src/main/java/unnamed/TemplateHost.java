/*
 * Builds and caches a TemplateWrapper around the template a subclass creates, and carries a
 * LifecycleRegistry fed by onStateEvent. After setInvalidated(true) the next wrapper keeps the old
 * template id. requestInvalidate reaches AppManager only when the lifecycle check against STARTED
 * passes, and on ON_DESTROY the destroy listener gets the data field before the registry moves on.
 */
package unnamed;

import android.util.Log;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.model.TemplateInfo;
import androidx.car.app.model.TemplateWrapper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Objects;

public abstract class TemplateHost implements kta {
    public final CarContext carContext;
    /**
     * Set by setInvalidated; each createTemplateWrapper reads it and then clears it.
     */
    public boolean invalidated;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Starts as a no-op, so ON_DESTROY needs no null check unless null is set later.
     */
    public j8e onDestroyListener = obj -> {
    };
    public TemplateWrapper templateWrapper;
    public Object data;

    public TemplateHost(CarContext carContext2) {
        // A null context throws NullPointerException here.
        Objects.requireNonNull(carContext2);
        carContext = carContext2;
    }

    public abstract ygl createTemplate();

    public final CarContext getCarContext() {
        return carContext;
    }

    public TemplateInfo getTemplateInfo() {
        TemplateWrapper templateWrapper2 = this.templateWrapper;
        // The first call builds and caches a wrapper, whose id a later invalidated rebuild then
        // keeps.
        if (templateWrapper2 == null) {
            templateWrapper2 = TemplateWrapper.wrap(createTemplate());
            this.templateWrapper = templateWrapper2;
        }
        return new TemplateInfo(templateWrapper2.getTemplate().getClass(), templateWrapper2.getId());
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public TemplateWrapper createTemplateWrapper() {
        // A new template is made on every call, even when a wrapper is cached.
        ygl createTemplate = createTemplate();
        TemplateWrapper templateWrapper2;
        // Keep the previous template id when the template was only invalidated
        if (invalidated && (templateWrapper2 = this.templateWrapper) != null) {
            templateWrapper2 = TemplateWrapper.wrap(createTemplate, toTemplateInfo(templateWrapper2).getTemplateId());
        } else {
            templateWrapper2 = TemplateWrapper.wrap(createTemplate);
        }
        // Cleared after each build, so the next one gets a fresh id unless setInvalidated(true) is
        // called again.
        invalidated = false;
        this.templateWrapper = templateWrapper2;
        if (Log.isLoggable("CarApp", 3)) {
            Objects.toString(createTemplate);
            toString();
        }
        return templateWrapper2;
    }

    public final void requestInvalidate() {
        // When the check fails the request is dropped, not kept for later.
        if (getLifecycle().c().h(Lifecycle.State.STARTED)) {
            CarContext carContext2 = getCarContext();
            carContext2.m(AppManager.class)
                    .m();
        }
    }

    public void setOnDestroyListener(j8e onDestroyListener2) {
        onDestroyListener = onDestroyListener2;
    }

    public void setInvalidated(boolean invalidated2) {
        invalidated = invalidated2;
    }

    public void onStateEvent(Lifecycle.Event state) {
        kvl.b(() -> {
            // The early return skips both the destroy callback and the state change.
            if (!lifecycleRegistry.c().h(Lifecycle.State.INITIALIZED)) {
                return;
            }
            if (state == Lifecycle.Event.ON_DESTROY) {
                onDestroyListener.a(data);
            }
            lifecycleRegistry.m(state);
        });
    }

    public static TemplateInfo toTemplateInfo(TemplateWrapper templateWrapper2) {
        return new TemplateInfo(templateWrapper2.getTemplate().getClass(), templateWrapper2.getId());
    }
}
