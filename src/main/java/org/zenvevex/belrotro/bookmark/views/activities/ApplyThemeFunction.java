/*
 * Wraps a bound reference to BookmarkActivity.applyTheme as a one-argument Kotlin function: invoke
 * casts its argument to AppTheme, forwards it through the static callApplyTheme bridge to the
 * stored receiver, and returns Unit.
 */
package org.zenvevex.belrotro.bookmark.views.activities;

import org.zenvevex.core.domain.repository.entity.AppTheme;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ApplyThemeFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object p0) {
        invokeApplyTheme((AppTheme) p0);
        return Unit.INSTANCE;
    }

    public final void invokeApplyTheme(AppTheme p0) {
        BookmarkActivity.callApplyTheme((BookmarkActivity) this.receiver, p0);
    }

    public ApplyThemeFunction(Object receiver) {
        super(1, receiver, BookmarkActivity.class, "applyTheme", "applyTheme(Lorg/zenvevex/core/domain/repository/entity/AppTheme;)V", 0);
    }
}
