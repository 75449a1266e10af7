/*
 * Base BottomSheetDialogFragment that injects its subclass once through
 * ReportPhotoFragment_GeneratedInjector. The first attach wraps the host context in a component
 * context and triggers injection. getContext and the inflater then hand out the wrapped context. A
 * lazily built component manager supplies the component used for injection.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReportPhotoFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

 /**
  * volatile so that threads using the double-checked lock below never see a partly built manager.
  */
 private volatile FragmentComponentManager componentManager;

 private final Object componentManagerLock = new Object();

 /**
  * Assigned on the first attach only; later attaches keep the same wrapper.
  */
 private ContextWrapper componentContext;

 /**
  * Ensures the injector is called no more than once for this instance.
  */
 private boolean injected = false;

 @Override
 public final Object generatedComponent() {
  return this.componentManager().generatedComponent();
 }

 public FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
 }

 public final FragmentComponentManager componentManager() {
  // The first null check skips locking on the common path; the second, under the lock, keeps
  // concurrent first callers from each creating a manager.
  if (this.componentManager == null) {
   synchronized (this.componentManagerLock) {
    if (this.componentManager == null) {
     this.componentManager = this.createComponentManager();
    }

   }
  }
  return this.componentManager;
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Hands the default factory to DefaultViewModelFactories, whose result is what this fragment's
  // view models are created through.
  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
 }

 @Override
 public Context getContext() {
  // Null until the first attach wraps the context, and again after detach.
  if (super.getContext() == null) {
   return null;
  }
  return componentContext;
 }

 private void initializeComponentContext() {
  // A null wrapper marks the first attach, the only time injection happens.
  if (componentContext == null) {
   componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
   inject();
  }
 }

 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);

  ContextWrapper wrapper = componentContext;
  // Fails with IllegalStateException when a re-attach brings a different activity than the one the
  // stored wrapper was made for.
  Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
  initializeComponentContext();
 }

 @Override
 public void onAttach(Context context) {
  super.onAttach(context);
  initializeComponentContext();
 }

 @Override
 public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
  // The inflater gets its own wrapper, so inflated views resolve the component context.
  return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
 }

 public void inject() {
  if (!injected) {
   // Raising the flag first means a nested call to inject during injection returns at once.
   injected = true;
   ((ReportPhotoFragment_GeneratedInjector) generatedComponent()).injectReportPhotoFragment(
      UnsafeCasts.unsafeCast(this));
  }
 }

}
