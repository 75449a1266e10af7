/*
 * Collects infobox request settings through chained calls and hands them to a runner supplied by
 * the caller. Every with/set method except setSilent writes into one shared
 * InfoboxRequestModelBuilder and returns this, so calls chain in any order; the silent and
 * animated flags stay on this object. build passes both flags and that same request builder object
 * to the runner, which decides what to do with them.
 */
package org.belrotro.infobox.repository.consumer;

import com.rallevia.core.MapPos;

import org.belrotro.infobox.model.requests.InfoboxRequestModelBuilder;
import org.belrotro.infobox.view.fragments.InfoBoxMode;

public class InfoboxBuilder {
    /**
     * Defaults to false; changed through setSilent or by direct assignment, since the field is
     * public.
     */
    public boolean silent;
    /**
     * Defaults to true, and no chained method changes it, so build passes animate=true unless the
     * field is assigned directly.
     */
    public boolean animated = true;

    public InfoboxRequestModelBuilder requestModelBuilder = new InfoboxRequestModelBuilder();

    /**
     * May be called more than once; each call hands the current flags and the same request builder
     * to the given runner.
     */
    public void build(InfoboxRunnerInterface infoboxRunnerInterface) {
        infoboxRunnerInterface.run(silent, animated, requestModelBuilder);
    }

    public InfoboxRequestModelBuilder getRequestModelBuilder() {
        return requestModelBuilder;
    }

    public InfoboxBuilder withBookmarkId(long bookmarkId) {
        requestModelBuilder.setBookmarkId(bookmarkId);
        return this;
    }

    public InfoboxBuilder withCategory(String category) {
        requestModelBuilder.setCategory(category);
        return this;
    }

    public InfoboxBuilder setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * Takes a boxed Float, so null can be forwarded; what null means is up to the request builder.
     */
    public InfoboxBuilder withForcedZoomDuration(Float forcedZoomDuration) {
        requestModelBuilder.setForcedZoomDuration(forcedZoomDuration);
        return this;
    }

    public InfoboxBuilder withHashId(String hashId) {
        requestModelBuilder.setHashId(hashId);
        return this;
    }

    public InfoboxBuilder withHubUri(String hubUri) {
        requestModelBuilder.setHubUri(hubUri);
        return this;
    }

    /**
     * InfoboxViewController later switches on the request model's mode: 1 and 2 pick dedicated
     * brief fragments, and any other value picks the default one.
     */
    public InfoboxBuilder withInfoboxMode(@InfoBoxMode Integer infoBoxMode) {
        requestModelBuilder.setInfoboxMode(infoBoxMode);
        return this;
    }

    public InfoboxBuilder setBookmarked(boolean bookmarked) {
        requestModelBuilder.setIsBookmarked(bookmarked);
        return this;
    }

    public InfoboxBuilder withName(String name) {
        requestModelBuilder.setName(name);
        return this;
    }

    public InfoboxBuilder withTargetPosition(MapPos targetPos) {
        requestModelBuilder.setTargetPosition(targetPos);
        return this;
    }

    public InfoboxBuilder withType(String type) {
        requestModelBuilder.setType(type);
        return this;
    }

    public InfoboxBuilder withZoom(float zoom) {
        requestModelBuilder.setZoom(zoom);
        return this;
    }

    /**
     * Forwards the raw JSON string; how it combines with values set by the other methods is up to
     * the request builder.
     */
    public InfoboxBuilder useJson(String json) {
        requestModelBuilder.useJson(json);
        return this;
    }

    /**
     * Receives silent, animate and the shared request builder, in that order.
     */
    public interface InfoboxRunnerInterface {
        void run(boolean silent, boolean animate, InfoboxRequestModelBuilder requestModelBuilder);
    }
}
