package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * Chainable setup for LoadingViewModel_, where every setter returns the builder. Passing null
 * clears a listener, and equals then treats it as unset.
 */
public interface LoadingViewModelBuilder {
  LoadingViewModelBuilder id(long id);

  LoadingViewModelBuilder id(long id1, long id2);

  LoadingViewModelBuilder id(CharSequence key);

  LoadingViewModelBuilder id(CharSequence key, long id);

  LoadingViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LoadingViewModelBuilder id(Number... ids);

  LoadingViewModelBuilder onBind(j0<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onUnbind(n0<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onVisibilityChanged(
      o0<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder onVisibilityStateChanged(
      p0<LoadingViewModel_, LoadingView> listener);

  LoadingViewModelBuilder spanSizeOverride(s_2.c spanSizeOverride);
}
