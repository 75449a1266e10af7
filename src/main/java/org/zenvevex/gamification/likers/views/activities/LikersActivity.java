/*
 * Hosts two fragment screens in one container and moves between them through a navigation-history
 * view model whose routes are the fragments' simple class names. onCreate loads content from a
 * deep-link URI or a parcelable entity extra, creates the LikesFragment and pushes its route
 * shortly after. The current-route LiveData drives observeFragmentSwitch, which swaps the
 * container's fragment, while the removed-route LiveData drops the cached fragment so the next
 * visit creates a fresh one. Back presses pop the history or finish the activity.
 */
package org.zenvevex.gamification.likers.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import unnamed.TypedParcelable;
import unnamed.ColorIds;
import unnamed.LikesFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeUtils;
import unnamed.SingleEvent;
import androidx.activity.OnBackPressedCallback;
import unnamed.ActivityViewModel;
import unnamed.ViewIds;
import unnamed.LikersNavigationHistory;
import unnamed.LayoutIds10;
import unnamed.LikersFragment;
import unnamed.LikersCallback;

public class LikersActivity extends AppCompatActivity
    implements LikersCallback {

  public ActivityViewModel presenter;
  public FrameLayout fragmentContainer;
  public LikesFragment likesFragment;
  public LikersFragment likersListFragment;
  public LikersNavigationHistory viewModel;

  private void clearFragmentReference(SingleEvent<String> event) {
    if (event == null) {
      return;
    }
    event.handle((route) -> {
      if (route.equals(LikesFragment.class.getSimpleName())) {
        likesFragment = null;
      }
      else if (route.equals(LikersFragment.class.getSimpleName())) {
        likersListFragment = null;
      }
    });
  }

  private void setupViewModels() {
    presenter = new ViewModelProvider(this).get(ActivityViewModel.class);
    viewModel = new ViewModelProvider(this).get(LikersNavigationHistory.class);

    viewModel.getRemovedLiveData()
        .observe(this, this::clearFragmentReference);
    viewModel.getCurrentLiveData()
        .observe(this, this::observeFragmentSwitch);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds10.activityLikers);
    EdgeToEdgeUtils.applyContentPadding(this);
    EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds.statusBar));
    bindViews();
    // Must precede handleIntent, which calls presenter, and the delayed push below, which uses
    // viewModel.
    setupViewModels();
    handleIntent();

    String first = LikesFragment.class.getSimpleName();
    // This instance is the one shown for the first route, since observeFragmentSwitch only creates
    // a LikesFragment when likesFragment is null.
    createLikesFragment();
    // The Handler uses the main looper because onCreate runs on the main thread, so the push runs
    // there 100 ms later.
    new Handler().postDelayed(() -> runOnUiThread(() -> viewModel
        .push(first, false)), 100);
    registerBackPressHandler();
  }

  private void bindViews() {
    fragmentContainer = findViewById(ViewIds.fragmentContainer);
  }

  private void registerBackPressHandler() {
    getOnBackPressedDispatcher()
        .addCallback(this, new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
            onBackAction();
          }
        });
  }

  /**
   * Finishes when only one screen is left in the history, otherwise goes back one step.
   */
  public void onBackAction() {
    if (viewModel.getHistorySize() == 1) {
      finish();
    }
    else {
      viewModel.goBack();
    }
  }

  private void handleIntent() {
    Intent intent = getIntent();
    // An intent with any action is treated as a deep link; otherwise the entity extra written by
    // Builder.withEntity is required, and a missing entity, value or type closes the activity.
    if (intent.getAction() != null) {
      handleDeepLink(intent);
    }
    else {
      TypedParcelable entity = intent.getParcelableExtra("likers_entity_key");
      if (entity == null
          || entity.getValue() == null
          || entity.getType() == null) {
        finish();
        return;
      }
      presenter.loadEntity(entity);
    }
  }

  private void handleDeepLink(Intent intent) {
    Uri data = intent.getData();

    // With no URI, neither loadUri nor finish is called, so the activity stays open with no load
    // requested.
    if (data == null) {
      return;
    }

    // Failures in loadUri are printed, and the activity finishes.
    try {
      presenter.loadUri(intent.getData());
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
  }

  @Override
  public void showLikers() {
    // Only adds a history entry; the fragment swap happens when the current-route LiveData fires.
    viewModel.push(LikersFragment.class.getSimpleName(), true);
  }

  private void observeFragmentSwitch(SingleEvent<String> event) {
    if (event == null) {
      return;
    }

    event.handle((route) -> {
      androidx.fragment.app.Fragment currentFragment = null;
      if (route.equals(LikesFragment.class.getSimpleName())) {
        if (likesFragment == null) {
          createLikesFragment();
        }
        currentFragment = likesFragment;
      }
      else if (route.equals(LikersFragment.class.getSimpleName())) {
        if (likersListFragment == null) {
          createLikersListFragment();
        }
        currentFragment = likersListFragment;
      }
      // Routes other than the two simple class names are ignored without a transaction.
      if (currentFragment == null) {
        return;
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      // The fragment is tagged with its route, and commitNowAllowingStateLoss applies the swap
      // synchronously even after state has been saved.
      fragmentTransaction.replace(fragmentContainer.getId(), currentFragment, route);
      fragmentTransaction.commitNowAllowingStateLoss();
    });
  }

  public final void createLikesFragment() {
    likesFragment = LikesFragment.newInstance();
  }

  public final void createLikersListFragment() {
    likersListFragment = LikersFragment.newInstance();
  }

  /**
   * Builds the launch intent; withEntity stores the entity under the key handleIntent reads, and
   * the caller starts the intent from getIntent2.
   */
  public static class Builder {

    public final Intent intent;

    public Builder(Context context) {
      intent = new Intent(context, LikersActivity.class);
    }

    public Intent getIntent2() {
      return intent;
    }

    public LikersActivity.Builder withEntity(TypedParcelable typedParcelable) {
      intent.putExtra("likers_entity_key", typedParcelable);
      return this;
    }
  }
}
