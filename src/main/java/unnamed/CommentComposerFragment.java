package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.UUID;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.gamification.addComment.views.activites.AddCommentActivity;
import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService;

/**
 * The add-comment composer: the chosen place, its rate and comment text, a button that opens the
 * photo picker and one that sends the comment. Edits go straight to the activity's shared
 * PhotoPostViewModel, so the other screens of the flow see them.
 */
public final class CommentComposerFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    public PhotoViewModelFactory activityFactory;

    public PhotoPostViewModel viewModel;
    public TextView placeNameText;
    public RatingBar ratingBar;
    public EditText commentInput;

    public static final class Companion {
        /** The place's hash id and name travel as CommentComposerArgs; nulls become "". */
        public final CommentComposerFragment newInstance(String pointHashedId, String placeName) {
            CommentComposerFragment fragment = new CommentComposerFragment();
            fragment.setArguments(CommentComposerArgs.Companion.toBundle(
                    pointHashedId != null ? pointHashedId : "", placeName != null ? placeName : ""));
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_composer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is the activity's, shared with the search and picker screens. Without an
        // injected factory, the activity's own is used.
        viewModel = new ViewModelProvider(requireActivity(), activityFactory != null
                ? activityFactory : ((AddCommentActivity) requireActivity()).getViewModelFactory()).get(PhotoPostViewModel.class);

        placeNameText = view.findViewById(R.id.composerPlaceName);
        ratingBar = view.findViewById(R.id.composerRating);
        commentInput = view.findViewById(R.id.composerComment);
        if (getArguments() != null) {
            placeNameText.setText(CommentComposerArgs.Companion.fromBundle(getArguments()).getPlaceName());
        }

        // Only the reader's own changes are written back.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                viewModel.setCount((int) rating, false);
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                PhotoListState state = viewModel.currentState();
                if (state == null || !text.equals(state.getTitle() == null ? "" : state.getTitle())) {
                    viewModel.setTitle(text, false);
                }
            }
        });
        view.findViewById(R.id.composerAddPhoto).setOnClickListener(v -> ((CommentFlowHost) requireActivity()).onShowExtraFragment());
        view.findViewById(R.id.composerSubmit).setOnClickListener(v -> submit());

        viewModel.postStateLive.observe(getViewLifecycleOwner(), this::renderState);
        viewModel.responseStateLive.observe(getViewLifecycleOwner(), this::renderResponse);
    }

    /**
     * Without photos the comment is sent alone. With photos, PhotoUploadService uploads them and then
     * sends the comment with them, while the early appreciation is shown.
     */
    public final void submit() {
        PhotoListState state = viewModel.currentState();
        if (state == null || state.getPhotos().isEmpty()) {
            viewModel.submitPost();
            return;
        }
        String commentId = UUID.randomUUID().toString();
        ArrayList<UploadRequest> requests = new ArrayList<>();
        requests.add(new UploadRequest(state.getPoiHashId()));
        requests.get(0).setLocationName(state.getPoiName());
        for (PhotoItem3 photo : state.getPhotos()) {
            UploadRequest request = new UploadRequest(photo.getPath(), state.getPoiHashId(), state.getSource());
            request.setCommentId(commentId);
            requests.add(request);
        }
        requireContext().startService(new Intent(requireContext(), PhotoUploadService.class)
                .putParcelableArrayListExtra("photos", requests)
                .putExtra("comment", new DetailData(commentId, state.getPoiHashId(), state.getTitle(),
                        state.getCount() != null ? state.getCount() : 0, null)));
        viewModel.uploadPhotos();
    }

    /** Shows the draft; fields already equal to it are left alone so the cursor stays put. */
    public final void renderState(PhotoListState state) {
        if (state == null) {
            return;
        }
        if (state.getPoiName() != null) {
            placeNameText.setText(state.getPoiName());
        }
        int rate = state.getCount() != null ? state.getCount() : 0;
        if ((int) ratingBar.getRating() != rate) {
            ratingBar.setRating(rate);
        }
        String title = state.getTitle() != null ? state.getTitle() : "";
        if (!title.equals(commentInput.getText().toString())) {
            commentInput.setText(title);
        }
    }

    /** A sent comment closes the flow; an error is shown and the draft kept. */
    public final void renderResponse(ResponseState state) {
        if (state == null) {
            return;
        }
        if (state.getSuccess() != null) {
            state.getSuccess().handle(value -> {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            });
        }
        if (state.getError() != null) {
            state.getError().handle(error -> Toast.makeText(requireContext(),
                    error.getMessage() != null ? error.getMessage() : getString(R.string.error_generic),
                    Toast.LENGTH_SHORT).show());
        }
    }

    /** Back first closes the keyboard when it is open; returns whether it did. */
    public final boolean handleBackPress() {
        View view = getView();
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
