/*
 * Full-screen dialog that pages through gallery items one at a time and lets the user select, crop
 * and confirm photos. The host supplies data through setItems, setCurrentPath, setSelectedItems
 * and setCroppedPhotos, and listeners through newInstance. initViews reads items once, so they
 * should be set before the view is created. Each time scrolling settles, the snapped page becomes
 * currentItem and the selection counter is redrawn. Select, done and a finished crop report the
 * current item's path to the listeners; a crop runs UCrop through an activity-result launcher and
 * saves its output to the cache directory.
 */
package org.zenvevex.gamification.addPhoto.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;


import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.views.adapters.PhotoViewerAdapter;

import res.R;
import unnamed.Analytics;
import unnamed.NameValuePair;
import unnamed.PhotoStorage;
import unnamed.GalleryItem;

public class SelectablePhotoViewerFragment extends DialogFragment {
    public ActivityResultLauncher<Intent> cropLauncher;
    public RecyclerView photoList;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;
    public GalleryItem currentItem;
    /**
     * Pairs of an original path (name) and its cropped path (value). The adapter shares this list,
     * and findCroppedPath searches it.
     */
    public List<NameValuePair> croppedPhotos = new ArrayList<>();
    public SelectionInterface selectionListener;
    public ClickInterface clickListener;
    public ImageView closeButton;
    public ConstraintLayout selectButton;
    public RelativeLayout counterLayout;
    public TextView counterText;
    public ImageView editButton;
    public ConstraintLayout doneButton;
    public List<GalleryItem> selectedItems;
    public EditionInterface editionListener;
    public AppCompatActivity activity;
    public List<GalleryItem> items;

    // Index in items of the snapped view; adapter positions are shifted by one.
    public final int getCurrentPosition() {
        View centerView = snapHelper.findSnapView(layoutManager);
        if (centerView == null) return -1;
        return layoutManager.getPosition(centerView) - 1;
    }

    /**
     * Returns -1 when no selection list is set, currentItem's 1-based place in selectedItems when
     * it is there, and 0 otherwise. For example, a current item third in the list gives 3.
     */
    public final int getSelectedIndex() {
        if (selectedItems == null)
            return -1;
        for (int i = 0; i < selectedItems.size(); i++)
            if (selectedItems.get(i).equals(currentItem)) return i + 1;
        return 0;
    }

    public final void updateCounter() {
        // These views are null until initViews runs, so earlier calls, such as from
        // setSelectedItems, do nothing.
        if (counterLayout == null) return;
        if (selectButton == null) return;
        boolean isSelected = false;
        int selectedIndex = getSelectedIndex();
        if (selectedIndex > 0)
            isSelected = true;
        int backgroundId = isSelected ? R.drawable.bg_counter_selected : R.drawable.bg_counter_unselected;
        counterLayout.setBackground(ContextCompat.getDrawable(activity, backgroundId));
        counterText.setText(isSelected ? String.valueOf(selectedIndex) : "");
    }

    private void onDoneClicked(View v) {
        boolean selected = getSelectedIndex() > 0;
        // A current item that isn't selected (index 0, or -1 with no list) is selected first, so
        // done also picks the photo being viewed. The dialog then closes and the click listener
        // fires.
        if (!selected) {
            if (selectionListener != null)
                selectionListener.onPhotoSelected(currentItem.getSecond());
        }
        dismissAllowingStateLoss();
        if (clickListener != null)
            clickListener.onClicked();
    }

    private void onItemSelected(int position) {
        if (selectionListener != null)
            selectionListener.onPhotoSelected(items.get(position - 1).getSecond());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.photo_viewer_dialog);
        // Activity-result launchers must be registered before the fragment is started, so this
        // can't move into the click handler.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    }

    public static SelectablePhotoViewerFragment newInstance(SelectionInterface selectionListener,
                                                            EditionInterface editionListener,
                                                            ClickInterface clickInterface) {
        SelectablePhotoViewerFragment fragment = new SelectablePhotoViewerFragment();
        fragment.selectionListener = selectionListener;
        fragment.editionListener = editionListener;
        fragment.clickListener = clickInterface;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selectable_photo_viewer, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get(activity).tracker().trackScreen("Add Photo Viewer Page");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        if (getDialog().getWindow() == null) return;
        // Stretches the dialog window to fill the screen each time the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
    }

    public final void initListeners() {
        closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        selectButton.setOnClickListener(v -> {
            if (selectionListener != null)
                selectionListener.onPhotoSelected(currentItem.getSecond());
        });
        editButton.setOnClickListener(v -> {
            // A crop starts from the last cropped version if there is one, so repeated edits build
            // on each other. Output goes to a new cache file named by the current time in
            // milliseconds.
            String finalPath = findCroppedPath(currentItem.getSecond(), croppedPhotos);
            if (finalPath == null) {
                finalPath = currentItem.getSecond();
            }
            Intent intent = UCrop.of(Uri.fromFile(new File(finalPath)),
                            Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg")))
                    .withOptions(createCropOptions())
                    .getIntent(activity);
            cropLauncher.launch(intent);
        });
        doneButton.setOnClickListener(this::onDoneClicked);
        photoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The snapped page becomes current only after scrolling stops. -1 (no snapped
                // view) and positions past the end of items are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = getCurrentPosition();
                    if (position == -1 || position >= items.size()) return;
                    currentItem = items.get(position);
                    updateCounter();
                }
            }
        });
    }

    public final void initViews(View view) {
        closeButton = view.findViewById(R.id.close_button);
        selectButton = view.findViewById(R.id.select_button);
        counterLayout = view.findViewById(R.id.counter_layout);
        counterText = view.findViewById(R.id.counter_text);
        editButton = view.findViewById(R.id.edit_button);
        doneButton = view.findViewById(R.id.done_button);
        photoList = view.findViewById(R.id.photo_list);
        // Horizontal with reverseLayout set to true, so the first adapter position sits at the
        // right edge. The PagerSnapHelper makes each fling land on a single page.
        layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true);
        photoList.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(photoList);
        // The adapter receives the croppedPhotos list as it is now; later replacements reach it
        // only through setCroppedPhotos.
        photoList.setAdapter(new PhotoViewerAdapter(croppedPhotos, this::onItemSelected));
        // With no items nothing is scrolled or submitted; refreshItems can supply them later.
        if (items == null) return;
        int currentPosition = items.indexOf(currentItem);
        // Scrolls one position further to match the adapter offset. If currentItem is not in
        // items, indexOf gives -1 and the scroll goes to adapter position 0.
        if (getCurrentPosition() != currentPosition && !items.isEmpty()) {
            photoList.scrollToPosition(currentPosition + 1);
        }
        updateCounter();
        ((PhotoViewerAdapter) photoList.getAdapter()).submitList(items);
    }

    public void refreshItems() {
        // Resubmits items after they change; does nothing before the view and its adapter exist.
        if (photoList == null) return;
        if (photoList.getAdapter() == null) return;
        ((PhotoViewerAdapter) photoList.getAdapter()).submitList(items);
    }

    public final UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("");
        options.setHideBottomControls(false);
        options.setShowCropGrid(false);
        options.setFreeStyleCropEnabled(false);
        options.setToolbarCancelDrawable(R.drawable.ic_crop_cancel);
        // Without a context, only the options that need no color are set.
        if (getContext() == null) return options;
        options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.crop_toolbar));
        options.setCropFrameColor(ContextCompat.getColor(getContext(), R.color.crop_frame));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(getContext(), R.color.crop_active_widget));
        options.setActiveWidgetColor(ContextCompat.getColor(getContext(), R.color.crop_active_widget));
        // This second frame-color call replaces the crop_frame value set above.
        options.setCropFrameColor(ContextCompat.getColor(getContext(), R.color.crop_frame_border));
        return options;
    }

    /**
     * Returns the value of the first pair whose name equals path, or null if the list is null or
     * nothing matches.
     */
    public final String findCroppedPath(String path, List<NameValuePair> list) {
        if (list == null) return null;
        String croppedPath = null;
        for (NameValuePair photo : list) {
            if (photo.getName() != null && photo.getName().equals(path)) {
                croppedPath = photo.getValue();
                break;
            }
        }
        return croppedPath;
    }

    public final void onCropResult(ActivityResult result) {
        if (getContext() == null)
            return;
        // Cancelled crops and results without data are ignored.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri resultUri = UCrop.getOutput(result.getData());
            try {
                // Copies the cropped image from UCrop's output URI into a new file in the cache
                // directory.
                File file = PhotoStorage.saveStreamToFile(getContext().getCacheDir(), getContext().getContentResolver().openInputStream(resultUri));
                // An unselected current photo (index 0) is selected before the edit is reported,
                // so the host already has it selected when it records the new path. With no
                // selection list (-1), it is not selected.
                if (selectionListener != null && getSelectedIndex() == 0)
                    selectionListener.onPhotoSelected(currentItem.getSecond());
                if (editionListener != null)
                    editionListener.onPhotoEdited(currentItem.getSecond(), file.getPath());
            } catch (FileNotFoundException e) {
                // openInputStream throws this when the URI can't be opened; the error is only
                // printed and no listener is called.
                e.printStackTrace();
            }
        }
    }

    public interface SelectionInterface {
        void onPhotoSelected(String path);
    }

    public interface EditionInterface {
        void onPhotoEdited(String sourcePath, String path);
    }

    public interface ClickInterface {
        void onClicked();
    }

    public void setCroppedPhotos(List<NameValuePair> croppedPhotos) {
        // Replaces the list rather than changing it in place, and passes it to the adapter if the
        // view already exists.
        this.croppedPhotos = croppedPhotos;
        if (photoList != null)
            if (photoList.getAdapter() != null)
                ((PhotoViewerAdapter) photoList.getAdapter()).setEditedPhotos(croppedPhotos);
    }

    public void setCurrentPath(String path) {
        // With no items, currentItem is left unchanged.
        if (items == null || items.isEmpty()) return;
        int currentPosition = 0;
        // A null path makes the first item current.
        if (path == null) {
            currentItem = items.get(0);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            GalleryItem item = this.items.get(i);
            // Only entries whose first value is "photo" are matched by path. If none matches, the
            // first item becomes current.
            if (!"photo".equals(item.getFirst())) continue;
            if (path.equals(item.getSecond())) {
                currentPosition = i;
                break;
            }
        }
        currentItem = items.get(currentPosition);
    }

    public void setItems(List<GalleryItem> items) {
        this.items = items;
    }

    public void setSelectedItems(List<GalleryItem> items) {
        this.selectedItems = items;
        // Redraws the counter at once, which only takes effect after the views exist.
        updateCounter();
    }

    public boolean hasCurrentItem() {
        return items != null && !items.isEmpty() && currentItem != null;
    }
}
