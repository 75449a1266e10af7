/*
 * Fragment that shows a rating bar, a comment field and a horizontal photo list inside a scroll
 * view, hosted by an AddPhotoActivity. newInstance packs the starting form state into the argument
 * bundle, bindArguments fills the views from it, and a shared view model's detail and photo data
 * can later overwrite the rating, the comment and the list. A one-shot layout listener on the
 * photo list places the bottom bar and then installs keyboardListener, which scrolls the form to
 * the bottom while the keyboard is up and back to the top when it is down. The trimmed comment and
 * the rating are handed to the activity on pause and on submit.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import org.zenvevex.gamification.addPhoto.views.customViews.AwesomeRatingBar;
import org.belrotro.utils.UiUtils;

public class AddPhotoFragment extends androidx.fragment.app.Fragment {

    public ScrollView scrollView;
    public ImageView backButton;
    public EditText commentEditText;
    public LinearLayout bottomBar;
    public TextView titleText;
    public AwesomeRatingBar ratingBar;
    public TextView submitButton;
    public TextView cancelButton;
    public RecyclerView photosRecycler;
    public BaseViewModel viewModel;
    public ConstraintLayout rootLayout;
    /**
     * Pixel offset subtracted from the photo list's bottom when scrolling for the keyboard;
     * setupKeyboardListener sets it to 8 dp in pixels, or to 10 when there is no context.
     */
    public int keyboardMargin;
    /**
     * Observer that keyboardListener was added to, kept so onDestroyView can remove the listener
     * from that same instance.
     */
    public ViewTreeObserver keyboardObserver;
    public AddPhotoActivity activity;
    public LinearLayout ratingLayout;

    /**
     * Fills every view field from the inflated layout; it must run before any other method here
     * that touches a widget.
     */
    private void initViews(View view) {
        backButton = view.findViewById(IdRes2.backButton);
        photosRecycler = view.findViewById(IdRes2.photosRecycler);
        bottomBar = view.findViewById(IdRes2.bottomBar);
        commentEditText = view.findViewById(IdRes2.commentEditText);
        titleText = view.findViewById(IdRes2.titleText);
        ratingBar = view.findViewById(IdRes2.ratingBar);
        submitButton = view.findViewById(IdRes2.submitButton);
        cancelButton = view.findViewById(IdRes2.cancelButton);
        rootLayout = view.findViewById(IdRes2.rootLayout);
        scrollView = view.findViewById(IdRes2.scrollView);
        ratingLayout = view.findViewById(IdRes2.ratingLayout);
    }

    /** Treats the keyboard as shown when it covers more than 15% of the root view's height. */
    public final boolean isKeyboardShown(View rootLayout) {
        Rect r = new android.graphics.Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootLayout.getRootView().getHeight();
        // For a 2000 px root view whose visible frame ends at 1200, the covered height is 800,
        // above the 300 px threshold, so the keyboard counts as shown.
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15F;
    }

    /**
     * Sets the bottom bar's bottom margin to the photo list's bottom edge within its parent, which
     * is only known after layout, so it is called from the first global-layout pass.
     */
    public final void updateBottomMargin() {
        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
        lParams.bottomMargin = photosRecycler.getBottom();
        bottomBar.setLayoutParams(lParams);
    }

    /**
     * Passes the trimmed comment and the rating cut to a whole number (3.5 becomes 3) to the host
     * activity; it requires onCreate to have set activity.
     */
    public final void saveDraft() {
        activity.updateFormQuery(commentEditText.getText().toString().trim());
        activity.updateFormPosition((int) ratingBar.getRating());
    }

    public final void scrollToBottomAnimated() {
        // Example: a photo list bottom of 900 with a margin of 24 scrolls to 876, animated over
        // 150 ms.
        int scrollPos = photosRecycler.getBottom() - keyboardMargin;
        ObjectAnimator.ofInt(scrollView, "scrollY", scrollPos)
                .setDuration(150)
                .start();
    }

    public final void scrollToTopAnimated() {
        ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(150).start();
    }

    private void observeViewModel() {
        // With an activity set, the view model is scoped to it and so shared with the activity;
        // otherwise it is scoped to this fragment.
        viewModel = new androidx.lifecycle.ViewModelProvider(activity != null ? activity : this).get(BaseViewModel.class);
        // Both observers follow the view lifecycle, so they stop at onDestroyView and are added
        // again when a new view is created.
        viewModel.getDetail().observe(getViewLifecycleOwner(), this::onReviewLoaded);
        viewModel.getTags().observe(getViewLifecycleOwner(), this::onPhotosChanged);
    }

    private void setClickListeners() {
        // Cancel and back only ask the activity to close; unlike submit they do not call saveDraft
        // themselves.
        cancelButton.setOnClickListener(v -> {
            if (activity == null) return;
            activity.requestClose();
        });
        backButton.setOnClickListener(v -> {
            if (activity == null) return;
            activity.requestClose();
        });
        // Submit saves first so the activity holds the latest comment and rating before it closes,
        // then hides the keyboard.
        submitButton.setOnClickListener(v -> {
            if (activity == null) return;
            saveDraft();
            ScreenUtils.hideKeyboard(activity);
            activity.requestClose();
        });
        // The empty click listener makes the root clickable so taps on blank space are consumed;
        // the two touch listeners return false so the widgets still handle their own touches.
        rootLayout.setOnClickListener(v -> {
        });
        ratingBar.setOnTouchListener((view, event) -> {
            return false;
        });
        commentEditText.setOnTouchListener((view, event) -> {
            return false;
        });
    }

    private void setupPhotosList() {
        photosRecycler.setAdapter(new PhotoItemAdapter());
        // Horizontal layout with reverseLayout set to true, so the first item is placed at the end
        // edge.
        photosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * Builds the fragment with its form state in the argument bundle that bindArguments reads
     * back; a null comment or rating is left out so the defaults there apply.
     */
    public static AddPhotoFragment newInstance(
            String poiName,
            String hashId,
            String comment,
            String poiRatingModel,
            String hintText,
            Integer poiRating,
            ArrayList<PhotoItem3> photos
    ) {
        Bundle frgBundle = new Bundle();
        AddPhotoFragment addPhotoFragment = new AddPhotoFragment();
        frgBundle.putString("loc_name", poiName);
        frgBundle.putString("hash_id", hashId);
        frgBundle.putString("hint", hintText);
        if (comment != null) {
            frgBundle.putString("comment", comment);
        }
        if (poiRating != null) {
            frgBundle.putInt("rate", poiRating);
        }
        frgBundle.putString("comment_status", poiRatingModel);
        frgBundle.putParcelableArrayList("photos", photos);
        addPhotoFragment.setArguments(frgBundle);
        return addPhotoFragment;
    }

    /**
     * Updates that arrive while the list or its adapter is missing are dropped; this path uses
     * setItems with name/value pairs, while bindArguments uses submitList with PhotoItem3 objects.
     */
    private void onPhotosChanged(List<NameValuePair> photoItems) {
        if (photosRecycler != null && photosRecycler.getAdapter() != null) {
            ((PhotoItemAdapter) photosRecycler.getAdapter()).setItems(photoItems);
        }
    }

    public final void onReviewLoaded(final DetailData review) {
        // A rate of 0 is treated as no rating and leaves the current one unchanged.
        if (review.getRate() != 0) {
            ratingBar.setRating(review.getRate());
        }
        // A null or empty comment also keeps the text already in the field.
        if (review.getComment() != null && !review.getComment().isEmpty()) {
            commentEditText.setText(review.getComment());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host is cast to AddPhotoActivity, so attaching this fragment to any other activity
        // throws ClassCastException here.
        activity = (AddPhotoActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored; the choice depends only on enter.
        if (enter) {
            return AnimationUtils.loadAnimation(activity, AnimRes.enter);
        } else {
            return AnimationUtils.loadAnimation(activity, AnimRes.exit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds10.addPhotoComment, container, false);
    }

    @Override
    public void onPause() {
        // Saving on every pause keeps the activity's copy of the form current however the screen
        // is left.
        saveDraft();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here, so its own observer is a new one; the listener is
        // removed from the window's observer it was added to.
        if (keyboardObserver != null && keyboardObserver.isAlive()) {
            keyboardObserver.removeOnGlobalLayoutListener(keyboardListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are found first, the adapter exists before bindArguments submits
        // the photos, and the keyboard setup runs last once every view is bound.
        initViews(view);
        observeViewModel();
        ScreenUtils.showKeyboard(getContext(), commentEditText);
        setClickListeners();
        setupPhotosList();
        bindArguments();
        setupKeyboardListener();
    }

    public final void bindArguments() {
        if (getArguments() == null) return;
        // Missing or null values fall back to an empty comment, rating 0, an empty name and the
        // IN_FLOW_WITHOUT_RATE flow; the hint stays null.
        String comment = getArguments().getString("comment", "");
        int rate = getArguments().getInt("rate", 0);
        String poiName = getArguments().getString("loc_name", "");
        String submissionModel = getArguments().getString("comment_status", "IN_FLOW_WITHOUT_RATE");
        String hintText = getArguments().getString("hint", null);
        ArrayList<PhotoItem3> photos = getArguments().getParcelableArrayList("photos");
        // Only the exact string IN_FLOW_WITH_RATE shows the bottom bar; any other value hides it.
        boolean isRateSubmissionFlow = submissionModel.equals("IN_FLOW_WITH_RATE");
        if (isRateSubmissionFlow) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        if (hintText != null) {
            commentEditText.setHint(hintText);
        }
        ratingBar.setRating(rate);
        commentEditText.setText(comment);
        // The title resource is used as a format pattern with the place name as its single
        // argument.
        titleText.setText(String.format(getString(StringIds.commentTitle), poiName));
        if (photos != null && photosRecycler.getAdapter() != null) {
            ((PhotoItemAdapter) photosRecycler.getAdapter()).submitList(photos);
        }
    }

    public final void setupKeyboardListener() {
        // The fixed 10 is used only without a context; otherwise the margin is 8 dp converted to
        // pixels.
        keyboardMargin = getContext() == null ? 10 : UiUtils.dpToPx(getContext(), 8);
        // Runs once after the first layout, then hands over to the keyboard listener.
        photosRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateBottomMargin();
                scrollToTopAnimated();
                ScreenUtils.showKeyboard(getContext(), commentEditText);
                // The comment field's observer is stored so onDestroyView removes keyboardListener
                // from this same instance.
                keyboardObserver = commentEditText.getViewTreeObserver();
                keyboardObserver.addOnGlobalLayoutListener(keyboardListener);
                // Removing itself stops this setup from running again on later layouts, where it
                // would add keyboardListener a second time.
                photosRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Runs on every global layout, not only on keyboard changes, and each run starts a new 150 ms
     * scroll toward the position that matches the current keyboard state.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = () -> {
        boolean isKeyboardVisible = isKeyboardShown(rootLayout);
        if (!isKeyboardVisible) {
            scrollToTopAnimated();
        } else {
            scrollToBottomAnimated();
        }
    };
}
