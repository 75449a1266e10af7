package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import j.a.a.j0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * Chainable setup for HandleViewModel_, where every setter returns the builder. In equals, a
 * listener set through it counts only by whether it is set.
 */
public interface HandleViewModelBuilder {
  HandleViewModelBuilder id(long id);

  HandleViewModelBuilder id(long id1, long id2);

  HandleViewModelBuilder id(CharSequence key);

  HandleViewModelBuilder id(CharSequence key, long id);

  HandleViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  HandleViewModelBuilder id(Number... ids);

  HandleViewModelBuilder onBind(j0<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onUnbind(n0<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onVisibilityChanged(
      o0<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder onVisibilityStateChanged(
      p0<HandleViewModel_, HandleView> listener);

  HandleViewModelBuilder spanSizeOverride(s_2.c spanSizeOverride);
}
