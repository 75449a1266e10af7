/*
 * Fills ProfileActivity's view fields from its inflated layout and attaches click handling for the
 * user score area and the back control. All twenty field lookups run before the two listeners are
 * set, and each is required, so a missing id or a view of the wrong class throws from the
 * constructor and leaves no listener attached. The clickable views are fetched only to receive
 * listeners and are not stored on the target.
 */
package org.zenvevex.belrotro.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.CircleImageView;

/**
 * ProfileActivity view binder with butterknife library
 */
public class ProfileActivity_ViewBinding implements Unbinder {

  /**
   * Profile activity constructor with view source as parameter
   *
   * @param target view target reference
   * @param source The view source.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    target.completeProfileScore = Utils.findRequiredViewAsType(source, R.id.completeProfileScore, "field 'completeProfileScore'", TextView.class);
    // menuView, profileToolbar and inCompleteAlertView are fetched untyped and kept as plain View,
    // so the layout may use any widget class for them.
    target.menuView = Utils.findRequiredView(source, R.id.menuView, "field 'menuView'");
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.identifierTextView = Utils.findRequiredViewAsType(source, R.id.identifierTextView, "field 'identifierTextView'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.levelTitleChip = Utils.findRequiredViewAsType(source, R.id.levelTitleChip, "field 'levelTitleChip'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.profileViewPager = Utils.findRequiredViewAsType(source, R.id.profileViewPager, "field 'profileViewPager'", ViewPager2.class);
    target.profileToolbar = Utils.findRequiredView(source, R.id.profileToolbar, "field 'profileToolbar'");
    target.inCompleteAlertView = Utils.findRequiredView(source, R.id.inCompleteAlertView, "field 'inCompleteAlertView'");
    target.completeProfileScoreSubtitle = Utils.findRequiredViewAsType(source, R.id.completeProfileScoreSubtitle, "field 'completeProfileScoreSubtitle'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.headerImageView, "field 'headerImageView'", ImageView.class);
    // The avatar must be the app's CircleImageView, not a plain ImageView; a different class under
    // this id makes the typed lookup fail.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.badgeImageView, "field 'badgeImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.leaderBoardAlert = Utils.findRequiredViewAsType(source, R.id.leaderBoardAlert, "field 'leaderBoardAlert'", ImageView.class);
    // The coordinator id comes from the org.zenvevex.belrotro.explore R class rather than this
    // app's R, so the layout must contain a view carrying that module's coordinator id.
    target.coordinator = Utils.findRequiredViewAsType(source, org.zenvevex.belrotro.explore.R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.scrollerButton = Utils.findRequiredViewAsType(source, R.id.scrollerButton, "field 'scrollerButton'", FloatingActionButton.class);

    // onclick on user score action
    Utils.findRequiredView(source, R.id.userScoreView, "method 'onUserScoreClick'").setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops taps that land before it re-enables on the main thread, so
      // rapid taps on userScoreView call onUserScoreClick once.
      @Override
      public void doClick(View view) {
        target.onUserScoreClick();
      }
    });

    // back button click listener action
    Utils.findRequiredView(source, R.id.back, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Forwards to the activity's onBack; the clicked view passed to doClick is not used.
        target.onBack();
      }
    });
  }

  /**
   * Unbinder override
   */
  @Override
  public void unbind() {

  }
}
