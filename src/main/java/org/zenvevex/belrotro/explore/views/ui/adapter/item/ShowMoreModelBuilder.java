package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;

import j.a.a.j0;
import j.a.a.l0;
import j.a.a.n0;
import j.a.a.o0;
import j.a.a.p0;
import j.a.a.s_2;

/**
 * Fluent builder. Every setter returns the builder, so calls chain.
 */
public interface ShowMoreModelBuilder {
  ShowMoreModelBuilder id(long id);

  ShowMoreModelBuilder id(long id1, long id2);

  ShowMoreModelBuilder id(CharSequence key);

  ShowMoreModelBuilder id(CharSequence key1, long key2);

  ShowMoreModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  ShowMoreModelBuilder id(Number... ids);

  ShowMoreModelBuilder onBind(j0<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onUnbind(n0<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onVisibilityStateChanged(
      p0<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder onVisibilityChanged(
      o0<ShowMoreModel_, ShowMore> listener);

  ShowMoreModelBuilder spanSizeOverride(s_2.c spanSizeOverride);

  ShowMoreModelBuilder darkMode(boolean darkMode);

  /**
   * There are two listener overloads: a plain View.OnClickListener, or an l0 typed to
   * ShowMoreModel_ and ShowMore.
   */
  ShowMoreModelBuilder listener(View.OnClickListener listener);

  ShowMoreModelBuilder listener(l0<ShowMoreModel_, ShowMore> listener);
}
