/*
 * Screen that shows the chosen photos in a horizontal snapping carousel, lets the user crop,
 * remove or add photos, edit a review caption and rating, and then starts a background upload
 * service. onViewCreated binds views, wires listeners and the carousel, obtains the view models
 * and reads the arguments, in an order the later steps depend on. The location view model is
 * scoped to the activity when one is attached, while the upload view model belongs to this
 * fragment; onPause and onResume copy the review detail between them. Crops are stored in the
 * location model as tags that map an original photo path to its cropped file, and every later
 * lookup of a photo's file goes through those tags first. Cropping is split between startCrop,
 * which records selectedIndex and launches UCrop, and onCropResult, which consumes that index.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.zenvevex.gamification.appreciate.models.AppreciateViewMapper;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class PhotoSelectionFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and readArguments, which reads them
     * back.
     */
    private static final String ARG_LOCATION_NAME = "loc_name";
    private static final String ARG_HASH_ID = "hash_id";
    private static final String ARG_PHOTOS = "photos";

    public RecyclerView photoRecycler;
    public TextView countText;
    public ProgressBar progressBar;
    public TextView uploadButton;
    public TextView cancelButton;
    public TextView titleText;
    /**
     * Registered in onCreate, because AndroidX throws if registerForActivityResult is called once
     * the fragment is already started.
     */
    public ActivityResultLauncher<Intent> cropLauncher;
    public UploadViewModel uploadViewModel;
    /**
     * Scoped to the activity when attached, so its detail, prompt and tags are shared with
     * anything else that gets BaseViewModel from the same activity.
     */
    public BaseViewModel locationViewModel;
    public AddPhotoNavigationHistory navigationViewModel;
    public ConstraintLayout rootLayout;
    public SelectedPhotoAdapter photoAdapter;
    /**
     * Position of the photo being cropped; startCrop sets it and onCropResult resets it to -1 once
     * a result arrives.
     */
    public int selectedIndex;
    public ImageView backButton;
    /**
     * Set when the review panel opens so handleBackPress can remove it; popupFragment below is
     * checked and removed before it.
     */
    public AddPhotoFragment reviewFragment;
    public ConstraintLayout reviewLayout;
    public Fragment popupFragment;
    public TextView captionText;
    public LinearLayout ratingLayout;
    public TextView ratingText;
    /**
     * Created in setupRecycler and handed to the adapter; the scroll listener pushes the
     * horizontal scroll offset into it while the last item is visible.
     */
    public PublishSubject<Integer> scrollSubject;
    /**
     * Both counters are reset and recounted on every hasMissingPhotos call.
     */
    public int missingCount = 0;
    public int resolvedCount = 0;

    private void setupClickListeners() {
        backButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((AddPhotoActivity) getActivity()).requestClose();
            }
        });
        // Hands the current selection to the host starting at index 0, enables its list, and then
        // closes through the activity.
        titleText.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((PhotoListHost) getActivity()).setPhotoListIndex(0);
                ((PhotoListHost) getActivity()).setPhotoListEnabled(true);
                ((PhotoListHost) getActivity()).setPhotoListItems(uploadViewModel.selectedPhotos.getValue());
                ((AddPhotoActivity) getActivity()).requestClose();
            }
        });
        // The activity finishes only from the dialog's confirm callback, not from the tap itself.
        cancelButton.setOnClickListener(v -> {
            ActionDialogFragment dialog = ActionDialogFragment.newInstance(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            dialog.show(getChildFragmentManager(), ActionDialogFragment.class.getSimpleName());
        });
        uploadButton.setOnClickListener(this::startUpload);
        // Does nothing when no photos are selected. Otherwise it relies on the place and prompt
        // values already being loaded and passes the review panel a copy of the selection list.
        reviewLayout.setOnClickListener(v -> {
            if (uploadViewModel.selectedPhotos.getValue() == null || uploadViewModel.selectedPhotos.getValue().isEmpty()) {
                return;
            }
            DetailData state = uploadViewModel.getPlace().getValue();
            PromptState prompt = locationViewModel.getPrompt().getValue();
            reviewFragment = AddPhotoFragment.newInstance(
                    uploadViewModel.getLocationName(),
                    uploadViewModel.getHashId(),
                    state.getComment(),
                    prompt.getMode(),
                    prompt.getHint(),
                    state.getRate(),
                    new ArrayList<>(uploadViewModel.selectedPhotos.getValue())
            );
            // Replaces whatever is in the container, so at most one review panel is shown at a
            // time.
            getChildFragmentManager().beginTransaction()
                    .replace(IdRes2.FRAGMENT_CONTAINER, reviewFragment, AddPhotoFragment.class.getSimpleName())
                    .commit();
        });
    }

    private void setupRecycler() {
        // The subject must exist before the adapter is built, because the adapter receives it.
        scrollSubject = PublishSubject.create();
        // startCrop fills two of the adapter's callback slots, so two different item actions both
        // open the cropper.
        photoAdapter = new SelectedPhotoAdapter(
                this::startCrop,
                this::removePhoto,
                this::startCrop,
                this::goToPhotoPicker,
                scrollSubject
        );
        photoRecycler.setAdapter(photoAdapter);
        // The third argument reverses the layout, so the first item sits at the right-hand end.
        photoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        photoRecycler.addItemDecoration(new DotsIndicatorDecoration());
        photoRecycler.addOnScrollListener(createScrollListener());
        // Snaps the carousel to one photo per swipe.
        new PagerSnapHelper().attachToRecyclerView(photoRecycler);
    }

    /**
     * The observers write to views and to photoAdapter, so this must run after initViews and
     * setupRecycler. Both the location detail and the upload place feed updateCaption.
     */
    private void observeViewModels() {
        locationViewModel = new ViewModelProvider(getActivity() != null ? getActivity() : this).get(BaseViewModel.class);
        uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        navigationViewModel = new ViewModelProvider(getActivity() == null ? this : getActivity()).get(AddPhotoNavigationHistory.class);
        locationViewModel.getDetail().observe(getViewLifecycleOwner(), this::updateCaption);
        locationViewModel.getPrompt().observe(getViewLifecycleOwner(), this::updateRateButton);
        locationViewModel.getTags().observe(getViewLifecycleOwner(), this::updateAdapter);
        uploadViewModel.getSelectedPhotos().observe(getViewLifecycleOwner(), this::updateSelectionCount);
        uploadViewModel.getAppreciate().observe(getViewLifecycleOwner(), this::showAppreciateDialog);
        uploadViewModel.getPlace().observe(getViewLifecycleOwner(), this::updateCaption);
    }

    /**
     * When there is no context, the options come back without any colors. The second
     * setCropFrameColor call overrides the first, so the frame takes the secondary color.
     */
    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("");
        options.setHideBottomControls(false);
        options.setShowCropGrid(false);
        options.setFreeStyleCropEnabled(false);
        options.setNavigationBarLight(true);
        options.setToolbarCancelDrawable(ColorAndDrawableRes.ICON_CLOSE);
        if (getContext() == null) {
            return options;
        }
        options.setToolbarColor(ContextCompat.getColor(getContext(), TintRes.TOOLBAR_COLOR));
        options.setCropFrameColor(ContextCompat.getColor(getContext(), TintRes.CROP_FRAME_COLOR));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(getContext(), TintRes.ACTIVE_CONTROLS_COLOR));
        options.setCropFrameColor(ContextCompat.getColor(getContext(), TintRes.CROP_FRAME_COLOR_SECONDARY));
        return options;
    }

    /**
     * Passes the values through the fragment's arguments so readArguments can read them back once
     * the view exists.
     */
    public static PhotoSelectionFragment newInstance(String locationName, String hashId, ArrayList<PhotoItem3> photos) {
        Bundle args = new Bundle();
        PhotoSelectionFragment fragment = new PhotoSelectionFragment();
        args.putString(ARG_LOCATION_NAME, locationName);
        args.putString(ARG_HASH_ID, hashId);
        args.putParcelableArrayList(ARG_PHOTOS, photos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the current selection to the host with list index 8, then pushes the photo search
     * screen onto the shared navigation history.
     */
    private void goToPhotoPicker() {
        if (getActivity() == null) return;
        ((PhotoListHost) getActivity()).setPhotoListIndex(8);
        ((PhotoListHost) getActivity()).setPhotoListItems(uploadViewModel.selectedPhotos.getValue());
        navigationViewModel.push(PhotoSearchFragment.class.getSimpleName(), false);
    }

    /**
     * Results are ignored without a context. If the selection shrank so that selectedIndex is now
     * out of range (index 3 with 3 photos, for example), it returns before selectedIndex is reset.
     * A cancelled or data-less result skips saving but still resets the index.
     */
    private void onCropResult(ActivityResult result) {
        if (getContext() != null) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                if (uploadViewModel.selectedPhotos.getValue() == null || uploadViewModel.selectedPhotos.getValue().size() <= selectedIndex) {
                    return;
                }
                Uri resultUri = UCrop.getOutput(result.getData());
                try {
                    // Copies the cropped output into the cache directory and then maps the
                    // original photo path to the new file. On FileNotFoundException the trace is
                    // printed and no tag is recorded, so the photo keeps its previous file.
                    File file = PhotoStorage.saveStreamToFile(getContext().getCacheDir(), getContext().getContentResolver().openInputStream(resultUri));
                    locationViewModel.addTag(uploadViewModel.selectedPhotos.getValue().get(selectedIndex).getPath(), file.getPath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            selectedIndex = -1;
        }
    }

    private void registerCropLauncher() {
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    }

    /**
     * Needs both the location-name and photos keys or it changes nothing. The hash id is read even
     * when absent, in which case Bundle returns null.
     */
    private void readArguments() {
        if (getArguments() == null || !getArguments().containsKey(ARG_LOCATION_NAME) || !getArguments().containsKey(ARG_PHOTOS)) {
            return;
        }
        titleText.setText(getArguments().getString(ARG_LOCATION_NAME));
        uploadViewModel.setPhotos(getArguments().getParcelableArrayList(ARG_PHOTOS));
        uploadViewModel.setHashId(getArguments().getString(ARG_HASH_ID));
        uploadViewModel.setLocationName(getArguments().getString(ARG_LOCATION_NAME));
        if (getActivity() != null) {
            // The review source comes from the host activity, so it stays unset when the fragment
            // is detached.
            uploadViewModel.setSource(((AddPhotoActivity) getActivity()).getReviewSource());
        }
    }

    /**
     * A null summary or a detached fragment shows nothing.
     */
    private void showAppreciateDialog(AppreciateResponseModel summary) {
        if (getContext() == null || getActivity() == null || summary == null) {
            return;
        }
        // Without reward categories the options dialog lists the rewards; otherwise the reasons
        // dialog is built from the summary. Both finish the activity from their callback.
        if (summary.getCategories() == null || summary.getCategories().size() == 0) {
            OptionsDialog dialog = new OptionsDialog(getContext(), () -> {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            });
            // The dialog is shown before its image, items and texts are set.
            dialog.show();
            dialog.setImage(summary.getAppreciateImageUrl())
                    .setItems(summary.getRewards())
                    .setSubtitle(summary.getSubtitle())
                    .setFooterText(summary.getHint())
                    .setTitle(summary.getTitle());
        } else {
            new ReasonDialog(getContext(), () -> {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }, AppreciateViewMapper.map(summary)).show();
        }
    }

    private void initViews(View view) {
        photoRecycler = view.findViewById(IdRes2.PHOTO_RECYCLER);
        countText = view.findViewById(IdRes2.COUNT_TEXT);
        progressBar = view.findViewById(IdRes2.PROGRESS_BAR);
        uploadButton = view.findViewById(IdRes2.UPLOAD_BUTTON);
        cancelButton = view.findViewById(IdRes2.CANCEL_BUTTON);
        titleText = view.findViewById(IdRes2.TITLE_TEXT);
        rootLayout = view.findViewById(IdRes2.ROOT_LAYOUT);
        backButton = view.findViewById(IdRes2.BACK_BUTTON);
        reviewLayout = view.findViewById(IdRes2.REVIEW_LAYOUT);
        captionText = view.findViewById(IdRes2.CAPTION_TEXT);
        ratingLayout = view.findViewById(IdRes2.RATING_LAYOUT);
        ratingText = view.findViewById(IdRes2.RATING_TEXT);
    }

    /**
     * Returns false until a prompt has loaded, and also when its mode is DONT_SHOW.
     */
    public final boolean shouldShowRating() {
        if (locationViewModel.getPrompt().getValue() == null) return false;
        return !"DONT_SHOW".equals(locationViewModel.getPrompt().getValue().getMode());
    }

    /**
     * A null detail clears the caption and hides the rating. A rate of 0 hides the rating row, and
     * any other value shows that number.
     */
    public final void updateCaption(DetailData placeData) {
        if (placeData == null) {
            captionText.setText("");
            ratingLayout.setVisibility(View.GONE);
            return;
        }
        if (placeData.getComment() == null) {
            captionText.setText("");
        } else {
            captionText.setText(placeData.getComment());
            // Ellipsizing needs the text already set, because it measures the laid-out lines.
            ellipsizeCaption();
        }
        if (placeData.getRate() == 0) {
            ratingLayout.setVisibility(View.GONE);
        } else {
            ratingText.setText(String.valueOf(placeData.getRate()));
            ratingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips null lists and detached states. An empty list disables upload and shows the no-photos
     * text. One photo gives "1 " plus PHOTO_WORD, while three give "3 " plus PHOTOS_WORD, a space,
     * and PHOTO_WORD.
     */
    public final void updateSelectionCount(List<PhotoItem3> photos) {
        if (photos == null || getContext() == null) return;
        photoAdapter.setPhotos(photos);
        if (photos.size() == 0) {
            uploadButton.setEnabled(false);
            uploadButton.setBackground(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.DISABLED_BACKGROUND));
            countText.setText(StringIds.NO_PHOTOS_SELECTED);
        } else {
            uploadButton.setEnabled(true);
            uploadButton.setBackground(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.ENABLED_BACKGROUND));
            String dateSuffix = photos.size() <= 1
                    ? String.format(" %s", getString(StringIds.PHOTO_WORD))
                    : String.format(" %s %s", getString(StringIds.PHOTOS_WORD), getString(StringIds.PHOTO_WORD));
            countText.setText(String.format(Locale.getDefault(), "%d%s", photos.size(), dateSuffix));
        }
    }

    /**
     * The index is stored before the launch so onCropResult knows which photo the result belongs
     * to. The source is the last cropped file when a tag exists, so re-cropping starts from the
     * previous crop. The destination is a new cache file named by the current millisecond time.
     */
    public final void startCrop(int index) {
        if (getContext() == null) return;
        if (uploadViewModel.selectedPhotos.getValue() == null) return;
        selectedIndex = index;
        PhotoItem3 item = uploadViewModel.selectedPhotos.getValue().get(index);
        String tag = locationViewModel.findTagValue(item.getPath());
        if (tag == null) {
            tag = item.getPath();
        }
        String finalTag = tag;
        Intent intent = UCrop.of(Uri.fromFile(new File(finalTag)), Uri.fromFile(new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg")))
                .withOptions(buildCropOptions())
                .getIntent(getContext());
        cropLauncher.launch(intent);
    }

    /**
     * After removal, the snackbar offers to retry, and its dismissal is reported back to the view
     * model.
     */
    public final void removePhoto(int index) {
        if (uploadViewModel == null || uploadViewModel.selectedPhotos.getValue() == null) return;
        uploadViewModel.removePhotoAt(index);
        showSnackbar();
    }

    /**
     * Stops if any selected file is missing, because hasMissingPhotos has then shown its dialog.
     * The service intent is sent first, and only then is the view model marked as uploading, the
     * progress bar shown, and the button locked.
     */
    public final void startUpload(View v) {
        if (getContext() == null) return;
        if (hasMissingPhotos()) return;
        uploadPhotos();
        uploadViewModel.startUploading();
        progressBar.setVisibility(View.VISIBLE);
        uploadButton.setClickable(false);
        uploadButton.setEnabled(false);
        uploadButton.setBackground(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.DISABLED_BACKGROUND));
        Analytics.get(getContext()).tracker().trackEvent("add_photo_upload", null);
    }

    /**
     * Only logs the screen-view event with analytics.
     */
    public final void prefetchUploadData() {
        if (getContext() == null) return;
        Analytics.get(getContext()).tracker().trackScreen("add_photo_selection");
    }

    /**
     * Forwards the text as the review comment.
     */
    public void setSearchQuery(String query) {
        uploadViewModel.setComment(query);
    }

    // Cuts the caption at the last visible line and appends a bold "read more" suffix.
    public final void ellipsizeCaption() {
        if (getContext() == null) {
            return;
        }
        // Runs only when the text fills all allowed lines; shorter captions stay as they are.
        if (captionText.getLineCount() < captionText.getMaxLines()) {
            return;
        }
        String endFormatted = getString(StringIds.ELLIPSIS_PREFIX) + getString(StringIds.READ_MORE_TEXT);
        int lastVisibleChar = captionText.getLayout().getLineVisibleEnd(captionText.getMaxLines() - 1);
        // Keeps text up to the last visible character minus the suffix length and then appends the
        // suffix. With a last visible character of 120 and a 12-character suffix, 108 characters
        // are kept, so the result still ends at 120.
        String resultString = captionText.getText().toString().substring(0, lastVisibleChar - endFormatted.length()).concat(endFormatted);
        SpannableStringBuilder builder = new SpannableStringBuilder(resultString);
        // Only the read-more part is styled: with READ_MORE_TEXT 9 characters long and an end of
        // 120, the bold highlight spans 111 to 120.
        int startIndex = lastVisibleChar - getString(StringIds.READ_MORE_TEXT).length();
        builder.setSpan(new StyledTypefaceSpan(
                "",
                FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD),
                ContextCompat.getColor(getContext(), TintRes.HIGHLIGHT_COLOR)
        ), startIndex, lastVisibleChar, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        captionText.setText(builder);
    }

    /**
     * The selected page position is stored as the rating.
     */
    public void onPageSelected(int position) {
        uploadViewModel.setRate(position);
    }

    /**
     * The empty message and the hidden default children give way to a custom layout. Dismissal by
     * any route, including retry, notifies the view model.
     */
    public final void showSnackbar() {
        if (getContext() == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(rootLayout, "", Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (uploadViewModel != null) {
                    uploadViewModel.onSnackbarDismissed();
                }
                super.onDismissed(transientBottomBar, event);
            }
        });
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), TintRes.ACTIVE_CONTROLS_COLOR));
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbar.getView().setBackground(ContextCompat.getDrawable(getContext(), ColorAndDrawableRes.SNACKBAR_BACKGROUND));
        for (int i = 0; i < snackbarLayout.getChildCount(); i++) {
            snackbarLayout.getChildAt(i).setVisibility(View.GONE);
        }
        View customView = LayoutInflater.from(getContext()).inflate(LayoutIds10.SNACKBAR_ERROR, null);
        customView.findViewById(IdRes2.RETRY_BUTTON).setOnClickListener(v -> {
            uploadViewModel.retryMissingPhotos();
            snackbar.dismiss();
        });
        customView.findViewById(IdRes2.DISMISS_BUTTON).setOnClickListener(v -> snackbar.dismiss());
        snackbarLayout.addView(customView);
        snackbar.show();
    }

    /**
     * Builds one leading request that carries the hash id and location name, then one request per
     * photo using its cropped file when a tag exists. A comment is attached only when an
     * evaluation exists and the rating is shown. Two photos with a comment give three requests,
     * and both photo requests get the same random comment id, which matches the "comment" extra.
     */
    public final void uploadPhotos() {
        if (getContext() == null) return;
        if (uploadViewModel.getSelectedPhotos().getValue() == null) return;
        // Relies on the place detail having been set, because it is read here without a check.
        String evaluation = uploadViewModel.getPlace().getValue().getComment();
        String caption = uploadViewModel.getPlace().getValue().getCaption();
        int rating = uploadViewModel.getPlace().getValue().getRate();
        String commentId = UUID.randomUUID().toString();
        DetailData pendingComment = evaluation == null || !shouldShowRating() ? null : new DetailData(
                commentId,
                uploadViewModel.getHashId(),
                evaluation,
                rating,
                caption
        );
        ArrayList<UploadRequest> requests = new ArrayList<>();
        UploadRequest descriptionRequest = new UploadRequest(uploadViewModel.getHashId());
        descriptionRequest.setLocationName(uploadViewModel.getLocationName());
        requests.add(descriptionRequest);
        for (PhotoItem3 file : uploadViewModel.getSelectedPhotos().getValue()) {
            String tag = locationViewModel.findTagValue(file.getPath());
            if (tag == null) {
                tag = file.getPath();
            }
            UploadRequest request = new UploadRequest(tag, uploadViewModel.getHashId(), ((AddPhotoActivity) getActivity()).getNewSource());
            if (pendingComment != null) {
                request.setCommentId(commentId);
            }
            requests.add(request);
        }
        // The service is named by class name, so this screen does not need it at compile time.
        Intent intent = new Intent().setClassName(getContext(), "org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService");
        intent.putParcelableArrayListExtra("photos", requests);
        if (pendingComment != null) {
            intent.putExtra("comment", pendingComment);
        }
        getContext().startService(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCropLauncher();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Transit value 4097 gets the enter and exit pair; any other transit, including none, gets
        // the pop pair.
        if (transit == 4097) {
            if (enter) {
                return AnimationUtils.loadAnimation(getActivity(), AnimRes.ENTER);
            } else {
                return AnimationUtils.loadAnimation(getActivity(), AnimRes.EXIT);
            }
        } else {
            if (enter) {
                return AnimationUtils.loadAnimation(getActivity(), AnimRes.POP_ENTER);
            } else {
                return AnimationUtils.loadAnimation(getActivity(), AnimRes.POP_EXIT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds10.PHOTO_SELECTION, container, false);
    }

    /**
     * Saves the fragment's edited detail into the activity-scoped model so it survives while this
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationViewModel != null) {
            locationViewModel.setDetail(uploadViewModel.detail.getValue());
        }
    }

    /**
     * Restores the place from the shared detail, which the review panel or another screen may have
     * changed meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (uploadViewModel != null) {
            uploadViewModel.setPlace(locationViewModel.getDetail().getValue());
        }
    }

    /**
     * The order matters: views come before the listeners and carousel that use them, the view
     * models before readArguments fills uploadViewModel, and readArguments before loadDetail,
     * which needs the hash id it sets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupClickListeners();
        setupRecycler();
        observeViewModels();
        readArguments();
        prefetchUploadData();
        locationViewModel.loadDetail(uploadViewModel.getHashId());
    }

    // Counts photos whose files are gone; if any, offers to drop them and blocks the upload.
    public final boolean hasMissingPhotos() {
        missingCount = 0;
        resolvedCount = 0;
        // A selection that has not loaded blocks the upload but shows no dialog.
        if (uploadViewModel.getSelectedPhotos().getValue() == null) return true;
        List<PhotoItem3> listTrimmed = new ArrayList<>();
        for (PhotoItem3 file : uploadViewModel.getSelectedPhotos().getValue()) {
            String tag = locationViewModel.findTagValue(file.getPath());
            // resolvedCount counts photos that have a crop tag, but it plays no part in the
            // result.
            if (tag != null) {
                resolvedCount++;
            }
            if (tag == null) {
                tag = file.getPath();
            }
            if (!new File(tag).exists()) {
                missingCount++;
            } else {
                listTrimmed.add(file);
            }
        }
        if (missingCount == 0) return false;
        // With 5 photos of which 2 are missing, the dialog shows 5 and 2, and confirming keeps the
        // 3 whose files exist. listTrimmed holds the original items, so their crop tags still
        // apply.
        CorruptedFilesDialog.newInstance(uploadViewModel.getSelectedPhotos().getValue().size(), missingCount, () -> uploadViewModel.setPhotos(listTrimmed))
                .show(getParentFragmentManager(), CorruptedFilesDialog.class.getSimpleName());
        return true;
    }

    /**
     * DONT_SHOW hides the review row. The two in-flow modes fade it in over 100 ms and set the
     * hint only when the row first appears; any other mode leaves it as it is.
     */
    public final void updateRateButton(PromptState p) {
        if (p.getMode().equals("DONT_SHOW")) {
            reviewLayout.setVisibility(View.GONE);
            return;
        }
        if (p.getMode().equals("IN_FLOW_WITH_RATE") || p.getMode().equals("IN_FLOW_WITHOUT_RATE")) {
            if (reviewLayout.getVisibility() != View.VISIBLE) {
                reviewLayout.setAlpha(0);
                reviewLayout.setVisibility(View.VISIBLE);
                reviewLayout.animate().alpha(1f).setDuration(100).start();
                if (p.getHint() != null) {
                    captionText.setHint(p.getHint());
                }
            }
        }
    }

    /**
     * Pushes the crop tags to the adapter; tags that arrive before the adapter exists are ignored.
     */
    public final void updateAdapter(List<NameValuePair> mediaItems) {
        if (photoAdapter == null) {
            return;
        }
        photoAdapter.updateItems(mediaItems);
    }

    /**
     * Closes the popup first, then the review panel, returning true in either case.
     * commitNowAllowingStateLoss removes them at once, even after state is saved. Otherwise it
     * hands the selection back to the host and returns false so the caller handles the back press.
     */
    public boolean handleBackPress() {
        if (popupFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(popupFragment);
            transaction.commitNowAllowingStateLoss();
            popupFragment = null;
            return true;
        }
        if (reviewFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(reviewFragment);
            transaction.commitNowAllowingStateLoss();
            reviewFragment = null;
            return true;
        }
        if (getActivity() != null && uploadViewModel != null) {
            ((PhotoListHost) getActivity()).setPhotoListItems(uploadViewModel.selectedPhotos.getValue());
        }
        return false;
    }

    public final RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Despite its name, totalItemCount holds the last visible position, or -1 when
                // there is no layout manager; offsets are emitted only while the final item is
                // visible.
                int totalItemCount = ((LinearLayoutManager) rv.getLayoutManager() == null ?
                        -1 : ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
                if (totalItemCount == getPhotoAdapter(PhotoSelectionFragment.this).getItemCount() - 1) {
                    getScrollSubject(PhotoSelectionFragment.this).onNext(rv.computeHorizontalScrollOffset());
                }
                super.onScrolled(rv, dx, dy);
            }
        };
    }

    /**
     * Static accessors that the anonymous scroll listener uses to reach the adapter and the
     * subject.
     */
    public static SelectedPhotoAdapter getPhotoAdapter(PhotoSelectionFragment parent) {
        return parent.photoAdapter;
    }

    public static UploadViewModel getUploadViewModel(PhotoSelectionFragment parent) {
        return parent.uploadViewModel;
    }

    public static PublishSubject<Integer> getScrollSubject(PhotoSelectionFragment parent) {
        return parent.scrollSubject;
    }
}
