/*
 * Map screen for answering location questions, shown as a ViewPager2 of pages inside a bottom
 * sheet over the map. A load runs as follows: a refreshTrigger value leads to submitMapBounds,
 * which computes the visible map bounds minus the area covered by the app bar or sheet and calls
 * viewModel.loadQuestions. questionsState then drives the loading, error or question UI. A
 * successful answer submission while the presenter is locked reloads and sets pendingRefresh, so
 * the next result moves the pager to an adjacent question. presenter, currentIndex,
 * sheetController, fab and the sheet size fields come from PvcMapActivity. PageChangeCallback and
 * QuestionListener read and write that shared state through the accessors at the end.
 */
package org.zenvevex.belrotro.ui.contribute.pvc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rallevia.core.MapPos;

import adapter.PvcPagerAdapter;
import pvchelper.MapPagerHelper;
import pvchelper.PvcEventListener;
import pvchelper.PvcIntentHelper;
import pvchelper.QuestionPresenter;
import pvchelper.SheetState;
import unnamed.Toaster;

import java.util.List;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.pvc.model.BoundOffset;
import org.zenvevex.belrotro.ui.contribute.pvc.model.MapBound;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;
import org.zenvevex.belrotro.ui.contribute.pvc.utils.ViewPagerBottomSheetBehavior;
import org.zenvevex.belrotro.utils.ListUtils;
import org.zenvevex.belrotro.utils.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class PvcActivity extends PvcMapActivity {
    public View mapItemLayout;
    public Coordinate coordinate;
    public View appBarLayout;
    public PvcPagerAdapter adapter;
    public TextView searchText;
    public boolean pendingRefresh;
    public long lastPageChangeTime = 0;
    public int lastDragOffset;
    public SheetState sheetState;
    public View searchCardView;
    public View searchProgressBar;

    /**
     * When the sheet expands, the map pans to the current question. While it slides, the map item
     * layout and app bar move up together by v times the app bar height: with an app bar 200 px
     * high, v = 0.5 gives -100 px.
     */
    public final ViewPagerBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_EXPANDED:
                    panMapTo(presenter.getQuestion(questionPager.getCurrentItem()).getMapPos());
                    break;
            }
        }

        @Override
        public void onSlide(View view, float v) {
            float offset = -v * appBarLayout.getMeasuredHeight();
            mapItemLayout.setTranslationY(offset);
            appBarLayout.setTranslationY(offset);
        }
    };

    /**
     * Both helpers keep a reference to this activity and use its accessors.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new PageChangeCallback(this);
    public final PvcEventListener questionCallback = new QuestionListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_fact;
    }

    @Override
    public void updateFabVisibility() {
        // The search card is shown only when neither it nor the progress bar is visible and the
        // fab is not visible either.
        if (searchProgressBar.getVisibility() != View.VISIBLE && searchCardView.getVisibility() != View.VISIBLE) {
            if (fab.getVisibility() == View.VISIBLE)
                return;
            searchCardView.setVisibility(View.VISIBLE);
        }
    }

    public void submitMapBounds() {
        // Offsets only apply while the sheet is collapsed
        int maxHeight = sheetController.getState() == BottomSheetBehavior.STATE_COLLAPSED ? appBarLayout.getHeight() : 0;
        int minHeight = sheetController.getState() == BottomSheetBehavior.STATE_COLLAPSED ? sheetController.getExpandedOffset() : lastDragOffset;
        // When collapsed this is BoundOffset(app bar height, expanded offset), for example (160,
        // 400). Otherwise it is (0, lastDragOffset), where lastDragOffset is the last slide
        // position QuestionListener accepted.
        BoundOffset boundOffset = new BoundOffset(maxHeight, minHeight);

        BoundModel boundModel = MapUtils.getMapBound(mapView, boundOffset);
        // The coordinate is whatever was last set, either from the launching intent or from
        // captureFocusAndSubmit.
        viewModel.loadQuestions(coordinate, mapView.getZoom(), MapBound.fromModel(boundModel));
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener((v) -> onBackPressed());
        searchProgressBar = findViewById(R.id.searchProgressBar);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        searchText = findViewById(R.id.searchTextView);
        searchCardView = findViewById(R.id.searchCardView);
        mapItemLayout = findViewById(R.id.mapItemLayout);
        appBarLayout = findViewById(R.id.appBarLayout);
        questionPager = findViewById(R.id.viewPager);

        // The app bar stays invisible until showQuestions reveals it, and the sheet starts hidden
        // until a question is shown.
        appBarLayout.setVisibility(View.INVISIBLE);
        searchCardView.setOnClickListener(v -> captureFocusAndSubmit());
        toolbarTitle.setText(getString(R.string.contribution));

        questionPager.setOffscreenPageLimit(1);
        MapPagerHelper.setupPager(questionPager);

        // The sheet behavior is attached to the pager itself, so moving the sheet moves the pages.
        sheetController = ViewPagerBottomSheetBehavior.from(questionPager);
        sheetController.setBottomSheetCallback(bottomSheetCallback);

        sheetController.setState(BottomSheetBehavior.STATE_HIDDEN);
        questionPager.registerOnPageChangeCallback(pageChangeCallback);

        // Pages report option choices and slide events back through questionCallback.
        adapter = new PvcPagerAdapter(getSupportFragmentManager(), getLifecycle(),questionCallback);
        questionPager.setAdapter(adapter);
    }

    /**
     * Uses the map's current focus as the new search point, then reloads the questions for the
     * visible bounds.
     */
    public final void captureFocusAndSubmit() {
        MapPos focusPos = mapView.getFocusPos();
        this.coordinate = new Coordinate(focusPos.getX(), focusPos.getY());
        submitMapBounds();
    }

    @Override
    public void showQuestionAt(int index) {
        if (questionPager.getVisibility() != View.VISIBLE) {
            questionPager.setVisibility(View.VISIBLE);
        }

        if (fab.getVisibility() == View.VISIBLE) {
            fab.setVisibility(View.GONE);
        }

        Question question = presenter.getQuestion(index);
        // Math.max maps a currentIndex of -1 (nothing shown yet) to 0: with currentIndex -1 and
        // index 3 this reports (question 0, question 3). The change is reported before the pager
        // moves.
        onQuestionChanged(presenter.getQuestion(Math.max(currentIndex, 0)), question);
        questionPager.setCurrentItem(index, false);
        if (sheetController.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetController.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A toast is shown only when questions are already loaded and the message is not blank; before
     * the first load the error produces no toast here.
     */
    public final void showErrorState(org.zenvevex.belrotro.model.Error error) {
        searchCardView.setVisibility(View.VISIBLE);
        searchProgressBar.setVisibility(View.GONE);
        searchText.setVisibility(View.VISIBLE);
        String errorMessage = error.getMessage();
        if (!presenter.isEmpty() && StringUtils.isNotBlank(errorMessage)) {
            Toaster.show(this, errorMessage);
        }
    }

    public final void showLoadingState() {
        searchText.setVisibility(View.GONE);
        searchCardView.setVisibility(View.VISIBLE);
        searchProgressBar.setVisibility(View.VISIBLE);
    }

    public final void showQuestions(StateData<List<Question>> stateData) {
        // The app bar appears after 4 s, the same delay LoadingFragment uses to hide its layout.
        appBarLayout.postDelayed(() -> appBarLayout.setVisibility(View.VISIBLE), 4000);
        searchCardView.setVisibility(View.GONE);
        searchProgressBar.setVisibility(View.GONE);
        searchText.setVisibility(View.VISIBLE);

        List<Question> locationList = stateData.getData();
        // The lock flag and map focus are read before the presenter is updated, so the focus can
        // be restored after the pages are rebound.
        boolean isLocked = presenter.isLocked();
        MapPos focusPos = mapView.getFocusPos();

        // The first result fills the presenter; later results go through
        // presenter.filterQuestions, and only the filtered list is bound and given to the adapter.
        if (presenter.isEmpty()) {
            presenter.setQuestions(locationList);
        } else {
            locationList = presenter.filterQuestions(locationList);
        }

        if (!ListUtils.hasItems(locationList)) {
            Toaster.show(this,
                    getString(R.string.not_found_pvc));
        }

        bindQuestions(locationList);

        // On a first load with a pending query, question 0 is opened after 4 s. Otherwise, when
        // not locked, the current page is set again and the saved focus restored with duration 0
        // on the next frame.
        if (needsInitialLoad && hasPendingQuery) {
            questionPager.postDelayed(() -> showQuestionAt(0), 4000L);
        } else {
            if (!isLocked) {
                questionPager.post(() -> {
                    questionPager.setCurrentItem(questionPager.getCurrentItem());
                    mapView.setFocusPos(focusPos, 0);
                });
            }
        }

        adapter.setQuestions(locationList);

        // Set by handleSubmitState and used only once, so only the load that follows a submission
        // moves to an adjacent question.
        if (pendingRefresh) {
            pendingRefresh = false;
            goToAdjacentQuestion();
        }
    }

    /**
     * Only SUCCESS is handled, and it reloads only while the presenter is locked; other statuses
     * are ignored.
     */
    public final void handleSubmitState(StateData<ResponseModel<Void>> stateData) {
        switch (stateData.getStatus()) {
            case SUCCESS:
                if (presenter.isLocked()) {
                    pendingRefresh = true;
                    captureFocusAndSubmit();
                }
                break;
        }
    }

    public final void handleQuestionsState(StateData<List<Question>> stateData) {
        if (stateData.getStatus() == StateData.DataStatus.LOADING) {
            showLoadingState();
        } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
            showErrorState(stateData.getError());
        } else if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            showQuestions(stateData);
        }
    }

    /**
     * While the presenter is locked nothing happens. Otherwise it moves to the next question if
     * one exists, else to presenter.getPreviousIndex, reporting the change before the smooth
     * scroll starts.
     */
    public final void goToAdjacentQuestion() {
        int currentIndex = questionPager.getCurrentItem();
        Question currentQuestion = presenter.getQuestion(currentIndex);
        boolean hasNext = presenter.hasNext(currentIndex);

        if (hasNext && !presenter.isLocked()) {
            int nextIndex = presenter.getNextIndex(currentIndex);
            onQuestionChanged(currentQuestion, presenter.getQuestion(nextIndex));
            questionPager.setCurrentItem(nextIndex, true);
        } else if (!hasNext && !presenter.isLocked()) {
            int prevIndex = presenter.getPreviousIndex(currentIndex);
            onQuestionChanged(currentQuestion, presenter.getQuestion(prevIndex));
            questionPager.setCurrentItem(prevIndex, true);
        }
    }

    @Override
    public void onBackPressed() {
        // collapse an expanded sheet first
        if (sheetController.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetController.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // needsInitialLoad is read in showQuestions; it is false when the introduction is shown.
        viewModel = new ViewModelProvider(this).get(PvcViewModel.class);
        needsInitialLoad = !viewModel.isIntroductionShown();

        if (PvcIntentHelper.hasCoordinate(getIntent())) {
            coordinate = PvcIntentHelper.getCoordinate(getIntent());
        }

        // The views must exist before the observers below are registered, because their handlers
        // use them.
        initViews();

        // Any value set on refreshTrigger, including the null LoadingFragment sets, starts a load.
        viewModel.refreshTrigger.observe(this, v -> submitMapBounds());
        viewModel.questionsState.observe(this, this::handleQuestionsState);
        viewModel.submitState.observe(this, this::handleSubmitState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so the callback cannot run against a destroyed activity.
        questionPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    /**
     * Accessors used by PageChangeCallback and QuestionListener; sheetHeight, peekHeight,
     * dragDelta and sheetOffset are inherited from PvcMapActivity.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public QuestionPresenter getPresenter() {
        return presenter;
    }

    public ViewPager2 getQuestionPager() {
        return questionPager;
    }

    public ViewPagerBottomSheetBehavior getSheetController() {
        return sheetController;
    }

    public PvcViewModel getViewModel() {
        return viewModel;
    }

    public PvcPagerAdapter getAdapter() {
        return adapter;
    }

    public SheetState getSheetState() {
        return sheetState;
    }

    public void setSheetState(SheetState sheetState) {
        this.sheetState = sheetState;
    }

    public long getLastPageChangeTime() {
        return lastPageChangeTime;
    }

    public void setLastPageChangeTime(long lastPageChangeTime) {
        this.lastPageChangeTime = lastPageChangeTime;
    }

    public void setLastDragOffset(int lastDragOffset) {
        this.lastDragOffset = lastDragOffset;
    }

    public int getSheetHeight() {
        return sheetHeight;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public int getDragDelta() {
        return dragDelta;
    }

    public void setDragDelta(int dragDelta) {
        this.dragDelta = dragDelta;
    }

    public float getSheetOffset() {
        return sheetOffset;
    }

    public void setSheetOffset(float sheetOffset) {
        this.sheetOffset = sheetOffset;
    }

}
