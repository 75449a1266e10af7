/*
 * Shows a player's profile, or the user's own profile when no player id is given. onCreate builds
 * a fragment-scoped view model and starts loading. onCreateView inflates the layout and caches its
 * views. onViewCreated then observes profileState and passes each state to renderState.
 * renderState switches between the shimmer and the content, binds a loaded profile through
 * bindPlayer and forwards tabs and errors to the presenter. Taps go to the ProfileActions set by
 * newInstance, so actions and presenter must be set before the view is created and states arrive.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.ui.custom.CircleImageView;
import org.zenvevex.profile.api.model.response.EditProfileEntryPointType;
import org.zenvevex.profile.api.model.response.ProfileModel;
import org.zenvevex.profile.repository.ProfileRepositoryImpl;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;

public class PlayerProfileFragment extends Fragment {
  public PlayerProfileViewModel viewModel;
  public ProfileActions actions;
  public ProfileView presenter;
  /**
   * Null means the own profile is shown; only then can the options menu and the complete-profile
   * card appear.
   */
  public Long playerId = null;

  public ImageView logoImage;
  public ImageView backgroundImage;
  public ConstraintLayout contentContainer;
  public ShimmerFrameLayout shimmerLayout;
  public FrameLayout completeProfileContainer;
  public MaterialCardView completeProfileCard;
  public ConstraintLayout contentLayout;
  public ImageView optionsButton;
  public TextView nameText;
  public TextView bioText;
  public TextView ratingText;
  public TextView positionText;
  public TextView scoreText;
  public CircleImageView avatarImage;
  public ConstraintLayout headerLayout;
  public ImageView backButton;
  public LinearLayout topBarLayout;
  public TextView subtitleText;


  /**
   * Must run right after inflation, because every later method uses these fields. It turns on
   * CHANGING animations so size changes inside contentLayout animate, such as the bio appearing.
   * setAnimateParentHierarchy(false) keeps that animation from spreading to ancestor layouts.
   */
  private void initViews(View view) {
    contentLayout = view.findViewById(R.id.contentLayout);
    avatarImage = view.findViewById(R.id.avatarImage);
    headerLayout = view.findViewById(R.id.headerLayout);
    backButton = view.findViewById(R.id.backButton);
    topBarLayout = view.findViewById(R.id.topBarLayout);
    optionsButton = view.findViewById(R.id.optionsButton);
    nameText = view.findViewById(R.id.nameText);
    bioText = view.findViewById(R.id.bioText);
    scoreText = view.findViewById(R.id.scoreText);
    ratingText = view.findViewById(R.id.ratingText);
    positionText = view.findViewById(R.id.positionText);
    subtitleText = view.findViewById(R.id.subtitleText);
    logoImage = view.findViewById(R.id.logoImage);
    backgroundImage = view.findViewById(R.id.backgroundImage);

    contentContainer = view.findViewById(R.id.contentContainer);
    shimmerLayout = view.findViewById(R.id.shimmerLayout);
    completeProfileContainer = view.findViewById(R.id.completeProfileContainer);
    completeProfileCard = view.findViewById(R.id.completeProfileCard);

    LayoutTransition transition = contentLayout.getLayoutTransition();
    transition.enableTransitionType(LayoutTransition.CHANGING);
    transition.setAnimateParentHierarchy(false);
  }

  /**
   * player_id is stored only when non-null, so onCreate reads its -1 default and loads the own
   * profile. Actions and presenter are set on the instance directly, not placed in the argument
   * Bundle.
   */
  public static PlayerProfileFragment newInstance(Long playerId, ProfileView presenter, ProfileActions actions, String source) {
    Bundle args = new Bundle();

    if (playerId != null) {
      args.putLong("player_id", playerId);
    }

    args.putString("Source", source);

    PlayerProfileFragment fragment = new PlayerProfileFragment();

    fragment.setActions(actions);
    fragment.setPresenter(presenter);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Order matters to the menu click handler: with the flag the list is [complete profile,
   * secondary]; without it, [secondary].
   */
  public final List<String> buildMenuOptions(boolean isFlagEnabled) {
    List<String> options = new ArrayList<>();

    if (isFlagEnabled) {
      options.add(getString(R.string.complete_profile_option));
    }

    options.add(getString(R.string.secondary_option));

    return options;
  }

  /**
   * Each call rebuilds the items and replaces the button's click listener, so only the latest flag
   * value decides what a tap shows.
   */
  public final void showOptionsMenu(boolean isFlagEnabled) {
    optionsButton.setVisibility(View.VISIBLE);

    List<PopupMenuItem> menuItems = new ArrayList<>();
    List<String> menuOptions = buildMenuOptions(isFlagEnabled);
    for (String option : menuOptions) {
      menuItems.add(new PopupMenuItem(option));
    }

    // The menu opens from the options button.
    optionsButton.setOnClickListener(v -> PopupMenuBuilder.with(optionsButton)
      .setItems(menuItems)
      .setOnItemClickListener((item, itemPosition) -> {
        // With no connection, a toast is shown and the selection is dropped before any action
        // runs.
        if (!ConnectivityHelper.isOnline(requireActivity())) {
          Toast.makeText(requireActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
          return;
        }
        // Positions follow buildMenuOptions: with the flag, 0 means complete profile and 1 the
        // other option; without it, 0 is the other option.
        if (isFlagEnabled) {
          if (itemPosition == 0) {
            actions.onCompleteProfileClicked();
          } else if (itemPosition == 1) {
            actions.onMenuOptionClicked();
          }
        } else {
          if (itemPosition == 0) {
            actions.onMenuOptionClicked();
          }
        }
      })
      .show());
  }

  public void refresh() {
    viewModel.loadPlayer(playerId);
  }

  public final void renderState(ProfileViewState state) {
    // A null state is ignored and the current UI stays as it is.
    if (state == null) return;

    // An enabled state counts as loading: the content hides and the shimmer shows and runs;
    // otherwise the shimmer is stopped and hidden.
    boolean isRefreshing = state.getEnabled();
    if (isRefreshing) {
      contentContainer.setVisibility(View.GONE);
      shimmerLayout.setVisibility(View.VISIBLE);
      shimmerLayout.startShimmer();
    } else {
      contentContainer.setVisibility(View.VISIBLE);
      shimmerLayout.setVisibility(View.GONE);
      shimmerLayout.stopShimmer();
    }

    if (state.getPrimaryFlow() != null) {
      // The callback binds the profile, then gives its tabs, default tab, image URL and badge URL
      // to the presenter, so the presenter must be set by then.
      state.getPrimaryFlow().handle(profile -> {
        bindPlayer(profile);
        presenter.onTabsLoaded(profile.getTabs(), profile.getDefaultTab(), profile.getImageUrl(), profile.getBadgeImageUrl());
      });
    }

    if (state.getSecondaryFlow() != null) {
      state.getSecondaryFlow().handle(error -> presenter.onError(error));
    }
  }


  public void setActions(ProfileActions actions) { this.actions = actions; }

  public void setPresenter(ProfileView presenter) { this.presenter = presenter; }

  /**
   * getEditProfileEntryPointType decides the entry UI. Null hides both the card and the menu. On
   * the own profile, MENU_OPTIONS shows the menu with the complete-profile item.
   * COMPLETE_PROFILE_BUTTON shows the card and a menu without that item, and any other type shows
   * only the plain menu. Another player's profile hides both.
   */
  public final void bindPlayer(ProfileModel profile) {
    if (profile.getEditProfileEntryPointType() == null){
      completeProfileContainer.setVisibility(View.GONE);
      optionsButton.setVisibility(View.GONE);
    }
    else if (playerId == null) {
      if (profile.getEditProfileEntryPointType().equals(EditProfileEntryPointType.ENTRY_TYPE_MENU_OPTIONS)) {
        completeProfileContainer.setVisibility(View.GONE);
        showOptionsMenu(true);
      } else if (profile.getEditProfileEntryPointType().equals(EditProfileEntryPointType.ENTRY_TYPE_COMPLETE_PROFILE_BUTTON)) {
        completeProfileContainer.setVisibility(View.VISIBLE);
        showOptionsMenu(false);
      } else {
        completeProfileContainer.setVisibility(View.GONE);
        showOptionsMenu(false);
      }
    } else  {
      completeProfileContainer.setVisibility(View.GONE);
      optionsButton.setVisibility(View.GONE);
    }

    // Falls back to a name built from first, last and nick names when the display name is not
    // meaningful.
    if (PersianTextUtils.isMeaningful(profile.getName())) {
      nameText.setText(profile.getName());
    } else {
      nameText.setText(NameFormatter.format(profile.getFirstName(), profile.getLastName(), profile.getNickName()));
    }

    // A bio of only whitespace, such as "  ", is hidden the same as a null one.
    if (profile.getBio() == null || profile.getBio().trim().isEmpty()) {
      bioText.setVisibility(View.GONE);
    } else {
      bioText.setVisibility(View.VISIBLE);
      bioText.setText(profile.getBio());
    }

    // Concatenating with "" hands setText a String, so the level can never be read as a string
    // resource id.
    ratingText.setText("" + profile.getLevel());

    positionText.setText(profile.getDisplayRank());

    // The int cast drops any fraction, so a score of 12.9 shows as "12".
    scoreText.setText("" + (int) profile.getScore());

    if (PersianTextUtils.isMeaningful(profile.getLevelTitle())) {
      subtitleText.setText(profile.getLevelTitle());
      subtitleText.setVisibility(View.VISIBLE);
    } else {
      subtitleText.setVisibility(View.GONE);
    }

    // With a valid URL the image loads, and the placeholder shows while it loads and on error;
    // with an invalid URL the avatar keeps what it showed before.
    if (URLUtil.isValidUrl(profile.getImageUrl())) {
      if (profile.getImageUrl() == null || profile.getImageUrl().isEmpty()) {
        Glide.with(avatarImage)
          .load(R.drawable.avatar_placeholder)
          .into(avatarImage);
      } else {
        Glide.with(avatarImage)
          .load(profile.getImageUrl())
          .placeholder(R.drawable.avatar_placeholder)
          .error(R.drawable.avatar_placeholder)
          .into(avatarImage);
      }
    }

    if (URLUtil.isValidUrl(profile.getBadgeImageUrl())) {
      if (profile.getBadgeImageUrl() != null && !profile.getBadgeImageUrl().isEmpty()) {
        Glide.with(logoImage)
          .load(profile.getBadgeImageUrl())
          .into(logoImage);
      }
    } else {
      // INVISIBLE keeps the badge's space in the layout, so the layout around it does not shift.
      logoImage.setVisibility(View.INVISIBLE);
    }

    // The header image changes only for a valid URL; otherwise the previous background stays.
    if (URLUtil.isValidUrl(profile.getNewHeaderUrl())) {
      if (profile.getNewHeaderUrl() != null && !profile.getNewHeaderUrl().isEmpty()) {
        Glide.with(backgroundImage)
          .load(profile.getNewHeaderUrl())
          .into(backgroundImage);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to this fragment, so the view model and its loaded state outlive view recreation; the
    // factory supplies a new ProfileRepositoryImpl.
    androidx.lifecycle.ViewModelProvider viewModelStoreOwner = new ViewModelProvider(this, new PlayerProfileViewModelFactory(getActivity().getApplication(), new ProfileRepositoryImpl()));
    viewModel = viewModelStoreOwner.get(PlayerProfileViewModel.class);

    if (getArguments() != null) {
      // -1 marks a missing player id
      playerId = getArguments().getLong("player_id", -1L);
      // Any stored id of -1 is also treated as absent and shows the own profile.
      if (playerId == -1L) playerId = null;
    }

    if (playerId == null) {
      viewModel.loadOwnProfile();
    } else {
      viewModel.loadPlayer(playerId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment system attaches the returned view itself.
    View view =inflater.inflate(R.layout.fragment_player_profile, container, false);
    initViews(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    EdgeToEdgeUtils.applyStatusBarTopMargin(backButton);
    EdgeToEdgeUtils.applyStatusBarTopMargin(topBarLayout);

    // Tied to the view lifecycle, so states stop arriving once the view is destroyed and
    // renderState never touches views that are gone.
    viewModel.profileState.observe(getViewLifecycleOwner(), state -> renderState(state));

    // These lambdas read actions when tapped, so it must be non-null by then.
    avatarImage.setOnClickListener(v -> actions.onAvatarClicked());
    headerLayout.setOnClickListener(v -> actions.onHeaderClicked());
    backButton.setOnClickListener(v -> actions.onBackClicked());
    // Taps on the container are routed through the card, so both reach onCompleteProfileClicked.
    completeProfileContainer.setOnClickListener(v -> completeProfileCard.performClick());
    completeProfileCard.setOnClickListener(v -> actions.onCompleteProfileClicked());
  }
}
