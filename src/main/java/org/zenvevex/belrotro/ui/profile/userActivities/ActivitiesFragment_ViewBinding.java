package org.zenvevex.belrotro.ui.profile.userActivities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * ActivityFragmentView binder
 */
public class ActivitiesFragment_ViewBinding implements Unbinder {

  /**
   * ActivityFragment binder constructor,
   * this register binder field from views
   *
   * @param fragment instance of activityFragment
   * @param source view source
   */
  public ActivitiesFragment_ViewBinding(ActivitiesFragment fragment, View source) {
    // activitiesRecyclerView recycler view reference
    fragment.activitiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.activitiesRecyclerView, "field 'activitiesRecyclerView'", RecyclerView.class);

    // tryAgain try again button reference
    fragment.tryAgain = Utils.findRequiredViewAsType(source, R.id.tryAgain, "field 'tryAgain'", MaterialButton.class);

    // emptyView empty view reference
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);

    // swipeRefreshLayout on swipe actions layout reference
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Unimplemented unbind
   */
  @Override
  public void unbind() {

  }
}
