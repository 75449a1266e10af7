/*
 * Base DialogFragment for ShowExplorePhotoDialog that ties injection to attach. The first attach
 * wraps the host context in a component context and injects the subclass once through
 * ShowExplorePhotoDialog_GeneratedInjector. Afterwards getContext and the layout inflater both
 * expose that wrapper. The component manager is created lazily on first request and reused for the
 * fragment's lifetime.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.fragment.app.DialogFragment;

public abstract class Hilt_ShowExplorePhotoDialog extends DialogFragment implements GeneratedComponentManager<Object> {

 /**
  * volatile publishes the manager safely to threads reading it without the lock.
  */
 private volatile FragmentComponentManager componentManager;

 private final Object componentManagerLock = new Object();

 /**
  * Built on the first attach and kept through detach, since nothing here resets it.
  */
 private ContextWrapper componentContext;

 /**
  * Stops inject from running the injector more than once.
  */
 private boolean injected = false;

 public Hilt_ShowExplorePhotoDialog() {
 }

 public Hilt_ShowExplorePhotoDialog(int contentLayoutId) {
  super(contentLayoutId);
 }

 @Override
 public final Object generatedComponent() {
  return this.componentManager().generatedComponent();
 }

 public FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
 }

 public final FragmentComponentManager componentManager() {
  // The outer check avoids locking once a manager exists; the inner check under the lock prevents
  // two racing callers from both creating one.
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
  // The default factory goes through DefaultViewModelFactories, and its result is the factory used
  // for this dialog's view models.
  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
 }

 @Override
 public Context getContext() {
  // Returns the wrapped component context; null before the first attach and after detach.
  if (super.getContext() == null) {
   return null;
  }
  return componentContext;
 }

 private void initializeComponentContext() {
  // Only the first attach creates the wrapper and injects; any later attach leaves both alone.
  if (componentContext == null) {
   componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
   inject();
  }
 }

 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);

  ContextWrapper wrapper = componentContext;
  // A re-attach must come from the same activity the wrapper was built for, or checkState throws
  // IllegalStateException.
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
  // Inflated views receive a component context wrapper as well.
  return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
 }

 public void inject() {
  if (!injected) {
   // Setting the flag before injecting makes re-entrant calls no-ops.
   injected = true;
   ((ShowExplorePhotoDialog_GeneratedInjector) generatedComponent()).injectShowExplorePhotoDialog(
      UnsafeCasts.unsafeCast(this));
  }
 }

}
