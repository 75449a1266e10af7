package org.zenvevex.belrotro.explore.presentation.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import i.s.k0;

import k.a.b.c.c.a;
import k.a.b.c.d.f;
import k.a.c.b;
import k.a.c.c;
import k.a.c.d;

/**
 * Base of ExploreFragment. It wraps the attach context and injects fields on first attach.
 */
public abstract class Hilt_ExploreFragment extends Fragment implements b {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private volatile f componentManager;

  private final Object componentManagerLock = new Object();


  public Hilt_ExploreFragment() {
    super();
  }

  public Hilt_ExploreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The context is wrapped and fields are injected only once. Later attaches reuse the existing
   * wrapper.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = f.b(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The volatile field lets the unlocked read see only a fully created
   * manager.
   */
  public final f componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public f createComponentManager() {
    return new f(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fragment re-attached to a different activity fails this check instead of keeping a wrapper
    // around the old one.
    c.c(wrapper == null || f.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  /**
   * Returns the wrapper, not the raw host context. It is null before the first attach.
   */
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context built from this fragment rather than the bare activity.
    return LayoutInflater.from(f.c(inflater, this));
  }

  public void inject() {
    // The flag stops a second attach from injecting again.
    if (!injected) {
      injected = true;
      ((ExploreFragment_GeneratedInjector) generatedComponent()).injectExploreFragment((ExploreFragment) d.a(this));
    }
  }

  @Override
  public k0.b getDefaultViewModelProviderFactory() {
    return a.b(this);
  }

  @Override
  public i.s.t0.a getDefaultViewModelCreationExtras() {
    return i.s.j_2.a(this);
  }
}
