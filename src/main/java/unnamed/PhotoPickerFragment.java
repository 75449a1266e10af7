/*
 * Lets the user choose photos for a post from a three-column grid, the system photo picker or the
 * camera, and keeps a bottom panel in step with how many are selected. Selection changes go
 * through the activity-scoped PhotoPostViewModel; its post state and tag state LiveData flow back
 * into renderState and updateItems, which push the lists to the grid adapter and to the
 * SelectablePhotoViewerFragment bottom sheet. Result launchers are registered in onCreate, while
 * views, listeners and the bottom sheet are set up in onViewCreated before the observers start.
 * The panel's height and raised position are measured once after first layout and then drive its
 * slide-in and slide-out animations. Several paths end by calling onExtraFragmentDismissed on the
 * host, which must implement SelectionHost.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.gamification.addPhoto.views.fragments.SelectablePhotoViewerFragment;
import org.zenvevex.gamification.utils.RtlGridLayoutManager;
import androidx.appcompat.app.AppCompatActivity;

public class PhotoPickerFragment extends BaseFragment {

    public AppCompatActivity host;
    public RecyclerView photoGrid;
    public ConstraintLayout panelLayout;
    public PhotoPostViewModel viewModel;
    public ActivityResultLauncher<Intent> pickDocumentLauncher;
    public ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Set just before the camera is launched and read back when its result arrives; null until a
     * camera tile has been tapped.
     */
    public File cameraImageFile = null;

    public ImageView previewImage;

    public TextView cameraTitle;
    public TextView selectionCountText;
    public ExtendedFloatingActionButton addButton;
    /**
     * Measured once after the panel's first layout; panelTopY is the panel's laid-out y minus its
     * height, the y it slides up to when shown.
     */
    public float panelHeight;
    public float panelTopY;

    /**
     * Null until onViewCreated builds it and again after dismissBottomSheet; the code that updates
     * it checks for null first.
     */
    public SelectablePhotoViewerFragment bottomSheet;
    /**
     * Optional; when left null, onCreate falls back to the host activity's factory.
     */
    public PhotoViewModelFactory viewModelFactory;
    public ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

    public static PhotoPickerFragment newInstance() {
        return new PhotoPickerFragment();
    }

    /**
     * These static accessors let the panel animation listeners and the layout callback reach the
     * panel fields.
     */
    public static ConstraintLayout getPanelLayout(PhotoPickerFragment fragment) {
        return fragment.panelLayout;
    }

    public static float getPanelHeight(PhotoPickerFragment fragment) {
        return fragment.panelHeight;
    }

    public static void setPanelHeight(PhotoPickerFragment fragment, float panelHeight) {
        fragment.panelHeight = panelHeight;
    }

    public static void setPanelTopY(PhotoPickerFragment fragment, float panelTopY) {
        fragment.panelTopY = panelTopY;
    }

    /**
     * A fragment-open transition gets the open enter and exit animations; every other transit
     * value gets the close pair.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (transit == androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? AnimationUtils.loadAnimation(getActivity(), AnimRes.fragmentOpenEnter) : AnimationUtils.loadAnimation(getActivity(), AnimRes.fragmentOpenExit);
        }
        return enter ? AnimationUtils.loadAnimation(getActivity(), AnimRes.fragmentCloseEnter) : AnimationUtils.loadAnimation(getActivity(), AnimRes.fragmentCloseExit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (AppCompatActivity) getActivity();
        // Launchers are registered here because the activity result API requires registration
        // before the fragment is started.
        registerLaunchers();
        // Scoped to the host activity, so the same ViewModel outlives this fragment's view and is
        // shared with the activity.
        // Without an injected factory, the activity's own is used.
        viewModel = new ViewModelProvider(host, viewModelFactory != null ? viewModelFactory : ((AddCommentActivity) host).getViewModelFactory()).get(PhotoPostViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentPhotoPicker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before the listeners and the bottom sheet, and all three before the
        // observers, whose callbacks read the grid adapter and the bottom sheet.
        initViews(view);
        setupListeners();
        createBottomSheet();

        viewModel.postStateLive.observe(getViewLifecycleOwner(), this::renderState);
        viewModel.tagsStateLive.observe(getViewLifecycleOwner(), this::updateItems);
    }

    private void initViews(View view) {
        previewImage = view.findViewById(IdRes.previewImage);
        photoGrid = view.findViewById(IdRes.photoGrid);
        panelLayout = view.findViewById(IdRes.panelLayout);
        cameraTitle = view.findViewById(IdRes.cameraTitle);
        selectionCountText = view.findViewById(IdRes.selectionCountText);
        addButton = view.findViewById(IdRes.addButton);

        // The adapter's selection tap calls toggleItemSelection and its item click calls
        // onItemClicked, both by adapter position.
        photoGrid.setLayoutManager(new RtlGridLayoutManager(host, 3));
        photoGrid.setAdapter(new PhotoGridAdapter((position) -> toggleItemSelection(position), (item, position) -> onItemClicked(position)));
    }

    private void setupListeners() {

        // Giving the panel a click listener makes it consume taps so they do not reach the grid
        // beneath it.
        panelLayout.setOnClickListener(v -> {
            /*no-op consume*/
        });

        panelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before the panel has a size; a zero height is skipped so
                // a later pass measures it.
                if (getPanelLayout(PhotoPickerFragment.this).getHeight() == 0) return;
                setPanelHeight(PhotoPickerFragment.this, getPanelLayout(PhotoPickerFragment.this).getHeight());
                // Example: laid out at y 1800 with height 300 gives panelTopY 1500, so showing
                // raises the panel by its own height and hiding returns it to 1800.
                setPanelTopY(PhotoPickerFragment.this, getPanelLayout(PhotoPickerFragment.this).getY() - getPanelHeight(PhotoPickerFragment.this));
                // Removed after the first real measurement so the values are captured only once.
                getPanelLayout(PhotoPickerFragment.this)
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }
        });


        // Tapping the title or the preview hands control back to the host.
        cameraTitle.setOnClickListener(v -> ((SelectionHost) host).onExtraFragmentDismissed());
        previewImage.setOnClickListener(v -> ((SelectionHost) host).onExtraFragmentDismissed());

        addButton.setOnClickListener(v -> launchGalleryPicker());

    }

    /**
     * Runs for each post-state emission: refreshes the grid and bottom sheet, then updates the add
     * button, the count text and the panel from the selected photos; a null state or null photo
     * list leaves them as they are.
     */
    public final void renderState(PhotoListState state) {
          if (state != null) {
              syncSelection(state);
              if (state.getPhotos() != null) {
                  ((PhotoGridAdapter) photoGrid.getAdapter()).setSelectedPhotos(state.getPhotos());
                  // With nothing selected the add button fades in and the panel slides away; with
                  // a selection the button fades out and the panel slides up.
                  if (state.getPhotos().isEmpty()) {
                      fadeIn(addButton, true);
                      selectionCountText.setVisibility(View.INVISIBLE);
                  } else {
                      fadeOut(addButton, true);
                      selectionCountText.setVisibility(View.VISIBLE);
                      // Example: one photo gives "1 " plus the selected text; three give "3 ", the
                      // photos label, a space and the selected text.
                      String count = state.getPhotos().size() + (state.getPhotos().size() == 1 ? "" : " " + getString(StringIds.photosLabel)) + " " + getString(StringIds.selectedText);
                      selectionCountText.setText(count);
                  }
                  // The panel's direction is taken from the ViewModel's current post state.
                  boolean state2 = !viewModel.postStateLive.getValue().getPhotos().isEmpty();
                  animatePanel(state2);
              }

        }
    }

    /**
     * Does nothing unless picker items exist; otherwise the grid receives the picker items
     * followed by the tags, and the bottom sheet receives the selectable subset of that list plus
     * the selectable selected photos.
     */
    public final void syncSelection(PhotoListState state) {
        if (state.getPickerItems() != null && !state.getPickerItems().isEmpty()){
            List<PhotoItem3> list = new ArrayList<>(state.getPickerItems());
            list.addAll(state.getTags());

            ((PhotoGridAdapter) photoGrid.getAdapter()).submitList(list);
            if (this.bottomSheet != null){
                bottomSheet.setItems(toPhotoSelections(list));
                bottomSheet.setSelectedItems(toPhotoSelections(state.getPhotos()));
                bottomSheet.refreshItems();
            }
        }
    }

    public final void createBottomSheet() {
        // The sheet's callbacks toggle a photo by path, store a tag pairing a source path with a
        // new path through the ViewModel, and run confirmIfReady.
        this.bottomSheet = SelectablePhotoViewerFragment.newInstance(this::toggleSelection, (sourcePath, path) -> viewModel.addTag(sourcePath, path), this::confirmIfReady);
    }

    /**
     * Returns true when a sheet was removed; clearing the field makes later syncs and tag updates
     * skip it.
     */
    public boolean dismissBottomSheet() {
        if (bottomSheet !=null){
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(bottomSheet);
            ft.commit();
            bottomSheet = null;
            return true;
        }
        return false;
    }

    /**
     * Becoming visible at the start lets the 200 ms fade be seen; when the flag is false only
     * alpha changes.
     */
    public final void fadeIn(View view, boolean conditionForVisibility) {
        view.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (conditionForVisibility)
                    view.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * The view goes GONE only at the end, so it stays visible while it fades; GONE also frees its
     * layout space.
     */
    public final void fadeOut(View view, boolean conditionForVisibility) {
        view.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (conditionForVisibility)
                    view.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Posted so the animation starts after pending layout work; showing slides to panelTopY and
     * becomes visible at the start, hiding slides down by panelHeight and becomes invisible at the
     * end, each over 250 ms. Before the panel is measured both values are zero.
     */
    public final void animatePanel(boolean show) {
        if (show) {
            panelLayout.post(() -> panelLayout.animate().y(panelTopY).setDuration(250).setListener(new ShowPanelListener(this)).start());
        } else {
            panelLayout.post(() -> panelLayout.animate().y(panelTopY + panelHeight).setDuration(250).setListener(new HidePanelListener(this)).start());
        }

    }

    /**
     * Accepts only an OK result with data; a multi-item result carries its URIs in ClipData,
     * otherwise the single URI in the intent's data is used.
     */
    public final void handlePickedDocuments(ActivityResult result) {
        if ((result.getResultCode() != Activity.RESULT_OK)) {
            return;
        }
        if (result.getData() == null)
            return;
        List<Uri> uriList = new ArrayList<>();
        if (result.getData().getClipData() != null) {
            ClipData clipData = result.getData().getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uriList.add(clipData.getItemAt(i).getUri());
            }
        } else if (result.getData() != null) {
            uriList.add(result.getData().getData());
        }
        // Photos are added only when there is something to add and the ViewModel already holds a
        // post state; the host is then told to dismiss.
        if (!uriList.isEmpty() && viewModel != null && viewModel.postStateLive.getValue() != null) {
            viewModel.addPickedPhotos(host.getContentResolver(), host.getCacheDir(), uriList);
            ((SelectionHost) host).onExtraFragmentDismissed();
        }
    }

    /**
     * Dismisses through the host only once the post state has a source; otherwise the picker stays
     * open.
     */
    public final void confirmIfReady() {
        if (
                viewModel.postStateLive.getValue() != null
                        && viewModel.postStateLive.getValue().getSource() != null) {
            ((SelectionHost) host).onExtraFragmentDismissed();
        }
    }

    public final void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // cameraImageFile is set by the camera branch of onItemClicked; without it there is no
        // capture to read.
        if (viewModel.postStateLive.getValue() == null || cameraImageFile == null) return;
        // The capture is moved into the pictures folder; the copy is added only if it exists.
        File saved = PhotoStorage.copyToPictures(cameraImageFile);
        if (saved != null && saved.exists()) {
            viewModel.addCapturedPhoto(saved);
        }
    }

    /**
     * Ignores positions at or beyond the item count. The add tile opens the gallery picker, the
     * camera tile starts a capture, and any other item opens the bottom sheet on its URI, or on
     * its path when the URI is null.
     */
    public final void onItemClicked(int position) {
        if (photoGrid.getAdapter() == null) return;
        PhotoGridAdapter adapter = (PhotoGridAdapter) photoGrid.getAdapter();
        if (adapter.getCurrentList() == null || adapter.getItemCount() <= position) return;
        if (adapter.getCurrentList().get(position).getKind() == PhotoItem3.KIND_ADD) {
            launchGalleryPicker();
        } else if (adapter.getCurrentList().get(position).isCameraItem()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoStorage.createPictureDirectory();
            // The capture goes to a timestamped file in app storage, handed to the camera app
            // through EXTRA_OUTPUT as the URI from PhotoStorage.getFileUri.
            cameraImageFile = new File(host.getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoStorage.getFileUri(host, cameraImageFile));
            cameraLauncher.launch(takePictureIntent);
        } else {
            PhotoItem3 adp = ((PhotoGridAdapter) photoGrid.getAdapter()).getCurrentList().get(position);
            String target = (adp.getUri() != null) ?
                    adp.getUri() : adp.getPath();
            bottomSheet.setCurrentPath(target);
            bottomSheet.show(getChildFragmentManager(), SelectablePhotoViewerFragment.class.getSimpleName());
        }
    }

    /**
     * Toggles by path: if the tapped item's path matches a selected photo, that photo is removed,
     * otherwise the path is selected. A selected photo with a null path never matches.
     */
    public final void toggleItemSelection(int position) {
        if (photoGrid.getAdapter() == null || viewModel.postStateLive.getValue() == null) return;
        PhotoGridAdapter adapter = (PhotoGridAdapter) photoGrid.getAdapter();
        for (PhotoItem3 photo : viewModel.postStateLive.getValue().getPhotos()) {
            if (photo.getPath() != null && photo.getPath().equals(adapter.getCurrentList().get(position).getPath())) {
                viewModel.removePhoto(adapter.getCurrentList().get(position).getPath());
                return;
            }
        }

        viewModel.selectExistingPhoto(adapter.getCurrentList().get(position).getPath());
    }

    /**
     * Passes the tag state to the grid adapter and, if present, to the bottom sheet as cropped
     * photos; nothing happens before the grid is bound.
     */
    public final void updateItems(List<NameValuePair> tags) {
        if (photoGrid != null) {
            if (photoGrid.getAdapter() != null) {
                ((PhotoGridAdapter) photoGrid.getAdapter()).setTags(tags);
            }
            if (bottomSheet != null) {
                bottomSheet.setCroppedPhotos(tags);

            }
        }
    }

    /**
     * Camera tiles, add tiles and items without a path cannot be selected.
     */
    public static boolean isSelectable(PhotoItem3 it) {
        return !it.isCameraItem() && it.getKind() != PhotoItem3.KIND_ADD && it.getPath() != null;
    }

    /**
     * Keeps input order and drops unselectable items; each remaining one becomes a GalleryItem of
     * type "photo" keyed by its path.
     */
    public final List<GalleryItem> toPhotoSelections(List<PhotoItem3> photos) {

        List<GalleryItem> list = new ArrayList<>();

        for (PhotoItem3 photo : photos) {
            if (isSelectable(photo)){
                list.add(new GalleryItem("photo",photo.getPath()));
            }
        }


        return list;
    }

    /**
     * Requests images only; the launcher registered for it accepts multiple selections.
     */
    public final void launchGalleryPicker() {
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
        galleryLauncher.launch(request);
    }

    /**
     * Same rule as toggleItemSelection, but for a path supplied by the bottom sheet.
     */
    public final void toggleSelection(String uri) {
        if (viewModel.postStateLive.getValue() == null) return;
        for (PhotoItem3 photo : viewModel.postStateLive.getValue().getPhotos()) {
            if (photo.getPath() != null && photo.getPath().equals(uri)) {
                viewModel.removePhoto(uri);
                return;
            }
        }

        viewModel.selectExistingPhoto(uri);
    }

    public final void registerLaunchers() {
        pickDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handlePickedDocuments);
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleCameraResult);

        // The multiple-media picker returns a list of URIs, empty when the user cancels.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), list -> handleGalleryResult(list));

    }

    /**
     * A null or empty list means nothing was picked; otherwise the photos are added and the picker
     * closes only if the state already has a source.
     */
    public final void handleGalleryResult(List<Uri> uriList) {

        if (uriList == null || uriList.isEmpty())
            return;

        viewModel.addPickedPhotos(host.getContentResolver(), host.getCacheDir(), uriList);
        confirmIfReady();
    }

}
