/*
 * Runs the check-the-fact screen: a snapping list of facts shown next to a map, where the user
 * answers facts and then submits the answers. onCreate reads an optional focus coordinate from the
 * launch URI and a center from the extras. setupViews either shows the introduction or loads facts
 * at once, and the observers route factsState through handleFactData into viewModel.factsResource,
 * which handleFactsUpdate turns into the pager on its second delivery. Answers go through
 * sendAnswer into the inherited facts store, stamped with lastTimestamp, and the next fact is then
 * focused. Back, close and finish all end in submitAnswers, whose result arrives through
 * appreciateState, and delayed UI steps are posted on the shared handler, which onDestroy clears.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import f.t.d.r;

import java.util.List;

import org.core.app.network.model.Resource;
import org.zenvevex.belrotro.ui.custom.AppToast;
import org.core.app.ui.contribute.checkthefact.CheckTheFactViewModel;
import org.core.app.ui.contribute.checkthefact.adapter.FactsAdapter;
import org.core.app.util.AnalyticsLogger;
import org.core.app.util.LoginHelper;
import org.zenvevex.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.model.Error;
import org.zenvevex.belrotro.model.checkTheFact.Fact;
import org.zenvevex.belrotro.model.checkTheFact.FactResponse;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.gamification.AppreciateResponseModel;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.addPoint.AddPointActivity;
import org.zenvevex.belrotro.ui.contribute.checkTheFact.main.BaseCheckTheFactActivity;
import org.zenvevex.belrotro.ui.dialog.AppreciateDialog;

public class CheckTheFactActivity extends BaseCheckTheFactActivity {


    @BindView(R.id.animation_view)
    public LottieAnimationView lottieAnimation;
    @BindView(R.id.finishButton)
    public MaterialButton finishButton;
    @BindView(R.id.factsRecyclerview)
    public RecyclerView factsRecyclerview;
    @BindView(R.id.loadingLayout)
    public View loadingLayout;
    @BindView(R.id.errorMessage)
    public TextView errorMessage;
    @BindView(R.id.confirmButton)
    public Button confirmButton;
    @BindView(R.id.retryButton)
    public Button retryButton;
    @BindView(R.id.pageIndicator)
    public TextView pageIndicator;
    @BindView(R.id.mapLayout)
    public FrameLayout mapLayout;
    @BindView(R.id.factFooterLayout)
    public View factFooterLayout;
    @BindView(R.id.sendProgressBar)
    public ProgressBar sendProgressBar;
    @BindView(R.id.editProgressBar)
    public ProgressBar editProgressBar;
    /**
     * Besides being bound, closeFab gets an onBack click listener from the binding class.
     */
    @BindView(R.id.closeFab)
    public FloatingActionButton closeFab;

    public FactsAdapter factsAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Counts deliveries to handleFactsUpdate. The pager is built only when the count reaches 2,
     * and since the count is never reset, later deliveries only update the fact data.
     */
    public int loadCount = 0;
    /**
     * Stays null unless both center extras are present, and it is passed to loadFacts as is.
     */
    public Coordinate center;
    public Coordinate focusCoordinate;
    public CheckTheFactViewModel viewModel;
    /**
     * Also used by retryButton, so a retry marks the introduction as seen again and reloads with
     * the same center and focus.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.setIntroductionSeen();
            viewModel.loadFacts(center, focusCoordinate);
        }
    };

    public View.OnClickListener backClickListener = this::onBackClick;
    public View.OnClickListener loginClickListener = this::onLoginClick;
    /**
     * Set when the first fact is shown and whenever a scroll settles. sendAnswer passes it to
     * facts.setAnswer with each answer.
     */
    public long lastTimestamp = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes.
        viewModel = new ViewModelProvider(this)
                .get(CheckTheFactViewModel.class);

        // focusPos must be "x,y". A value without a comma, or with a non-numeric part, is
        // ignored here.
        if (getIntent().getData() != null &&
                getIntent().getData().getQueryParameter("focusPos") != null) {

            String[] focusStrings = getIntent().getData().getQueryParameter("focusPos")
                    .split(",");

            // A value such as "1.5,2.25" becomes Coordinate(1.5, 2.25), extra parts after the
            // second are ignored, and "1.5" alone yields one part and is skipped.
            if (focusStrings.length >= 2) {
                try {
                    focusCoordinate = new Coordinate(
                            Double.parseDouble(focusStrings[0]),
                            Double.parseDouble(focusStrings[1])
                    );
                } catch (NumberFormatException e) {
                    focusCoordinate = null;
                }
            }
        }

        if (getIntent().hasExtra("org.zenvevex.belrotro.ui.contribute.checkTheFacts.centerx")
                && getIntent().hasExtra("org.zenvevex.belrotro.ui.contribute.checkTheFacts.centery")) {
            // Only read when both keys are present, so a lone x or y leaves center null.
            double x = getIntent().getExtras().getDouble("org.zenvevex.belrotro.ui.contribute.checkTheFacts.centerx");
            double y = getIntent().getExtras().getDouble("org.zenvevex.belrotro.ui.contribute.checkTheFacts.centery");
            center = new Coordinate(x, y);
        }
        // setupViews must run before the observers, because it assigns layoutManager, which
        // handleFactsUpdate uses when the pager is built.
        setupViews();

        observeViewModel();
        observeStateData();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback (animations, content reveal, first fact,
        // edit screen, not-found view, done marker), so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void observeStateData() {
        viewModel.appreciateState.observe(this, this::handleAppreciateState);
    }

    @Override
    public void onMarkerClicked(int position) {

        // The clicked fact is focused, and the current snapped index with its marker icon is
        // passed alongside it before the list scrolls there.
        Fact fact = facts.get(position);
        focusFact(
                fact.getPointModel(),
                fact.getContributedBefore(),
                position,
                findCurrentPosition(),
                facts.get(findCurrentPosition()).getMarkerIcon()
        );
        factsRecyclerview.smoothScrollToPosition(position);
    }

    public final void observeViewModel() {
        // Changes to the inherited factsLiveData reset factsResource, and factsState is forwarded
        // by handleFactData. Writes from both paths feed handleFactsUpdate, which counts its
        // deliveries.
        viewModel.observeSource(factsLiveData, this::resetFactData);
        viewModel.observeSource(viewModel.factsState, this::handleFactData);
        viewModel.getEditState().observe(this, this::handleEditState);
        viewModel.factsResource.observe(this, this::handleFactsUpdate);
    }

    /**
     * These private wrappers give method references of View.OnClickListener shape for the listener
     * fields and finishButton.
     */
    private void onFinishClick(View view) {
        submitAnswers();
    }

    private void onBackClick(View view) {
        onBack();
    }

    private void onLoginClick(View view) {
        LoginHelper.openLogin(this);
    }


    /**
     * Created during construction on the main thread, so posted callbacks run on the UI thread.
     */
    public final Handler handler = new Handler();

    /**
     * Null data leaves facts unchanged but still counts toward loadCount.
     */
    private void handleFactsUpdate(Resource fact) {
        loadCount++;

        if (fact.data != null) {
            facts.update((List<Fact>) fact.data);
        }

        // The pager is built on the second update of the facts
        if (loadCount == 2) {
            if (facts.hasFact()) {

                // With facts present the sequence is: markers now, find animation at 3000 ms,
                // content revealed at 4000 ms, first fact centered at 5000 ms.
                handler.postDelayed(this::playFindPointAnimation, 3000);
                handler.postDelayed(this::showFactContent, 4000);
                addFactMarkers(facts.getPagerFacts());

                layoutManager.K1(false);
                layoutManager.E1(true);

                // The first callback receives a string that showMessage passes to loadEditPoint,
                // and the second records an answer.
                factsAdapter = new FactsAdapter(
                        facts.getPagerFacts(),
                        message -> showMessage((String) message),
                        this::sendAnswer
                );

                factsRecyclerview.setAdapter(factsAdapter);
                // The indicator always starts on item 1, for example "1 از 6" for six facts.
                pageIndicator.setText("1 از " + facts.itemCount());
                if (facts.itemCount() > 0) {
                    // The guard keeps showFirstFact from reading index 0 of an empty list.
                    handler.postDelayed(this::showFirstFact, 5000);
                }

            } else {
                // Code 499 takes showError's no-data branch, which shows
                // there_is_no_check_the_fact.
                showError(new Error(499));
            }
        }
    }

    /**
     * Index 0 is passed both as the target and as the other position, because there is no earlier
     * fact to leave.
     */
    private void showFirstFact() {
        Fact fact = facts.get(0);

        centerOnFact(
                fact.getPointModel(),
                fact.getContributedBefore(),
                0,
                0,
                fact.getMarkerIcon(),
                18.0f
        );

        // Starts the clock for the first fact's answer.
        lastTimestamp = System.currentTimeMillis();
    }

    private void openEditPoint(StateData editState) {

        // 51000 is the request code that onActivityResult matches to handle the edit result.
        AddPointActivity.startForEdit(
                this,
                ((Resource<EditPoint>) editState.getData()).data,
                19f,
                90f,
                facts.get(findCurrentPosition()).getPointModel().getHashedId(),
                51000
        );
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit or any other request code leaves the current fact unanswered.
        if (resultCode == RESULT_OK && requestCode == 51000) {
            handleEditResult();
        }
    }

    private void playFindPointAnimation() {
        lottieAnimation.setAnimation(R.raw.find_grey_point_lottie);
        lottieAnimation.o();
        // A repeat count of 0 plays the animation once.
        lottieAnimation.setRepeatCount(0);
    }

    private void showFactContent() {
        mapLayout.setVisibility(View.VISIBLE);
        factsRecyclerview.setVisibility(View.VISIBLE);
        factFooterLayout.setVisibility(View.VISIBLE);
        closeFab.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The string from the adapter goes to loadEditPoint, and the outcome comes back through
     * handleEditState.
     */
    private void showMessage(String message) {
        viewModel.loadEditPoint(message);
    }

    private void handleAppreciateState(StateData stateData) {

        // LOADING hides everything except sendProgressBar. SUCCESS shows the dialog only when a
        // subtitle is present and otherwise finishes. ERROR shows the dialog with an empty model,
        // so the user still reaches its finish callback.
        switch (stateData.getStatus()) {
            case LOADING:
                factsRecyclerview.setVisibility(View.INVISIBLE);
                factFooterLayout.setVisibility(View.INVISIBLE);
                mapLayout.setVisibility(View.INVISIBLE);
                closeFab.setVisibility(View.INVISIBLE);
                confirmButton.setVisibility(View.INVISIBLE);
                errorMessage.setVisibility(View.INVISIBLE);
                sendProgressBar.setVisibility(View.VISIBLE);
                editProgressBar.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                lottieAnimation.setVisibility(View.INVISIBLE);
                sendProgressBar.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                AppreciateResponseModel responseModel = (AppreciateResponseModel) stateData.getData();

                if (responseModel != null &&
                        StringUtils.isNotEmpty(responseModel.getSubtitle())) {
                    AnalyticsLogger.getInstance(getApplicationContext()).logEvent("belrotro_ctf_finish", null);
                    showAppreciateDialog(responseModel);
                } else {
                    finish();
                }
                break;
            case COMPLETE:
                sendProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                sendProgressBar.setVisibility(View.INVISIBLE);
                showAppreciateDialog(new AppreciateResponseModel());
                break;
        }
    }

    /**
     * The StateData is ignored. An empty Resource is posted, so handleFactsUpdate sees null data
     * and only increments loadCount.
     */
    private void resetFactData(StateData stateData) {
        viewModel.factsResource.setValue(new Resource());
    }

    /**
     * Statuses other than success, LOADING and ERROR are ignored.
     */
    private void handleFactData(StateData stateData) {
        if (stateData.isSuccessful()) {
            viewModel.factsResource.setValue((Resource<List<Fact>>) stateData.getData());
        } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
            retryButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

            lottieAnimation.setVisibility(View.VISIBLE);
            lottieAnimation.setAnimation(R.raw.search_location_lottie);
            lottieAnimation.o();

            errorMessage.setVisibility(View.VISIBLE);
            setMessageText(errorMessage, getString(R.string.getting_information));
            closeFab.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
            errorMessage.setVisibility(View.VISIBLE);
            showError(stateData.getError());
        }
    }

    private void handleEditState(StateData state) {

        // A SUCCESS whose Resource code is 0 schedules the edit screen after 200 ms and breaks to
        // the line below, which hides the progress bar because the status is not LOADING. An ERROR
        // toasts the server message, or tryAgainLater when there is none, and also falls through
        // to hide it. LOADING shows the bar.
        switch (state.getStatus()) {
            case SUCCESS:
                if (state.isSuccessful() && state.getData() != null
                        && ((Resource) state.getData()).code == 0) {

                    handler.postDelayed(
                            () -> openEditPoint(state),
                            200
                    );
                    break;
                } else {
                    showToast(getString(R.string.tryAgainLater));
                    // Hides the edit progress bar before returning from this branch.
                    setEditProgressVisible(false);
                    return;
                }
            case ERROR:
                String message = getString(R.string.tryAgainLater);
                showToast(state.getError() != null
                        && StringUtils.isNotEmpty(state.getError().getMessage()) ?
                        state.getError().getMessage() :
                        message
                );
        }
        setEditProgressVisible(state.getStatus() == StateData.DataStatus.LOADING);
    }

    /**
     * Runs 3000 ms after a 403 from showError, which has already wired confirmButton to go back.
     */
    private void showNotFound(Error error) {

        lottieAnimation.setVisibility(View.VISIBLE);
        lottieAnimation.setAnimation(R.raw.not_found_grey_point);
        lottieAnimation.setRepeatCount(0);
        lottieAnimation.o();

        retryButton.setVisibility(View.GONE);

        confirmButton.setText(getString(R.string.back));
        confirmButton.setVisibility(View.VISIBLE);

        setMessageText(
                this.errorMessage,
                StringUtils.isNotEmpty(error.getMessage()) ?
                        error.getMessage() :
                        getString(R.string.grey_points_not_found)
        );
    }

    private void showDoneMarker() {
        showNextFactMarker(R.drawable.ic_marker_done_ctf);
    }

    /**
     * Example: with 5 facts and index 2 snapped, index 3 is focused, index 2 is passed with
     * markerIcon, and the list scrolls to 3. At index 4 nothing happens.
     */
    public final void showNextFactMarker(int markerIcon) {

        if (hasNextFact()) {
            int position = findCurrentPosition() + 1;

            Fact fact = facts.get(position);
            focusFact(
                    fact.getPointModel(),
                    fact.getContributedBefore(),
                    position,
                    findCurrentPosition(),
                    markerIcon
            );
            factsRecyclerview.smoothScrollToPosition(position);
        }
    }

    /**
     * The parameter shadows the field, so any TextView can be passed, and it is made visible
     * before its text is set.
     */
    public final void setMessageText(TextView errorMessage, String message) {
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
    }

    public final void logAnsweredCount() {
        Bundle params = new Bundle();
        // The count is logged as a string, for example "3".
        params.putString("count", String.valueOf(facts.answerCount()));
        AnalyticsLogger.getInstance(getApplicationContext()).logEvent("belrotro_ctf_answered", params);
    }

    /**
     * Returns -1 when the snap helper finds no view under the layout manager.
     */
    public final int findCurrentPosition() {
        View centerView = snapHelper.findSnapView(layoutManager);
        if (centerView == null) {
            return -1;
        } else {
            return layoutManager.l0(centerView);
        }
    }

    /**
     * False until an adapter is set. Otherwise, for example, index 2 of 3 gives 3 < 3, which is
     * false.
     */
    public boolean hasNextFact() {
        return factsRecyclerview != null && factsRecyclerview.getAdapter() != null
                && findCurrentPosition() + 1 < facts.itemCount();
    }

    /**
     * The binding class attaches this to closeFab, and onBackPressed is overridden, so closing
     * submits answers instead of leaving directly.
     */
    @OnClick
    public void onBack() {
        onBackPressed();
    }

    public r snapHelper = new r();

    /**
     * Until the introduction has been seen, loading waits for confirmClickListener; otherwise
     * facts load immediately. The list wiring below runs in both cases.
     */
    public final void setupViews() {

        closeFab.setVisibility(View.INVISIBLE);

        if (!isLoaded()) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);

            errorMessage.setText(
                    getResources().getString(R.string.ctf_introduction)
            );
            confirmButton.setText(getString(R.string.got_it));
            confirmButton.setOnClickListener(confirmClickListener);
        } else {
            viewModel.loadFacts(center, focusCoordinate);
        }

        // One-element arrays let the anonymous scroll listener update values captured from this
        // method, which Java only allows for effectively final locals.
        final int[] currentPosition = {0};

        final String[] currentType = {""};

        snapHelper.attachToRecyclerView(factsRecyclerview);

        layoutManager = (LinearLayoutManager) factsRecyclerview.getLayoutManager();

        factsRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // When a scroll comes to rest, the indicator, tile layer and focus are updated.
                // For example, with 4 facts and index 3 snapped the indicator reads "4 از 4" and
                // finishButton becomes visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int position = findCurrentPosition();

                    pageIndicator.setText((position + 1) +
                            " از " + facts.itemCount());
                    Fact fact = facts.get(position);

                    mapTileLayer.setVisible(fact.isFact());

                    focusFact(
                            fact.getPointModel(),
                            fact.getContributedBefore(),
                            position,
                            currentPosition[0],
                            facts.get(currentPosition[0]).getMarkerIcon()
                    );

                    finishButton.setVisibility(position + 1
                            != facts.itemCount() ? View.INVISIBLE : View.VISIBLE);

                    lastTimestamp = System.currentTimeMillis();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    currentPosition[0] = findCurrentPosition();
                    currentType[0] = facts.get(currentPosition[0]).getType();
                }

                factsRecyclerview.requestLayout();
            }
        });

        finishButton.setOnClickListener(this::onFinishClick);
        // showError's 401 branch later replaces this listener with the login one.
        retryButton.setOnClickListener(this.confirmClickListener);
    }

    public final boolean isLoaded() {
        return this.viewModel.isIntroductionSeen();
    }

    /**
     * Marks the snapped fact as contributed and records an EDIT answer for it through sendAnswer,
     * which also moves to the next fact, then rebinds that item.
     */
    public final void handleEditResult() {
        int currentPosition = findCurrentPosition();

        Fact fact = facts.get(currentPosition);
        fact.setContributedBefore(true);

        FactResponse factResponse = new FactResponse();
        factResponse.setPointHashedId(fact.getPointModel().getHashedId());
        factResponse.setAnswer(Answer.EDIT.name());
        factResponse.setType(fact.getType());
        sendAnswer(factResponse);
        factsAdapter.notifyItemChanged(currentPosition);
    }

    public final void sendAnswer(FactResponse factResponse) {
        // The answer is stamped with the time its fact came to rest, and the done marker is
        // applied 1000 ms later.
        facts.setAnswer(factResponse, lastTimestamp);
        handler.postDelayed(this::showDoneMarker, 1000);
    }

    /**
     * The dialog is shown first and filled afterwards, and finish is passed as its callback.
     */
    public final void showAppreciateDialog(AppreciateResponseModel responseModel) {
        AppreciateDialog appreciateDialog =
                new AppreciateDialog(this, this::finish);

        appreciateDialog.show();
        appreciateDialog.setImageUrl(responseModel.getAppreciateImageUrl());
        appreciateDialog.setRewards(responseModel.getRewards());
        appreciateDialog.setTitleText(responseModel.getTitle());
        appreciateDialog.setHint(responseModel.getHint());
        appreciateDialog.setSubtitle(responseModel.getSubtitle());
    }

    public final void submitAnswers() {
        // With no answers the activity finishes at once; otherwise the send result arrives through
        // appreciateState.
        if (facts.hasAnswer()) {
            logAnsweredCount();
            viewModel.sendAnswers(
                    facts.getValidationAnswer()
            );
        } else {
            finish();
        }
    }

    /**
     * confirmButton always becomes a back button here. The animation is hidden except on 403,
     * where the not-found animation replaces it after 3000 ms. Each branch prefers the error's own
     * message and falls back to a string resource.
     */
    public final void showError(Error error) {
        confirmButton.setOnClickListener(this.backClickListener);
        confirmButton.setText(getString(R.string.back));

        if (error.getCode() != 403) {
            lottieAnimation.setVisibility(View.INVISIBLE);
        }

        switch (error.getCode()){
            case 400:
            case 499:
                setMessageText(
                        this.errorMessage,
                        StringUtils.isNotEmpty(error.getMessage()) ?
                                error.getMessage() :
                                getString(R.string.there_is_no_check_the_fact)
                );
                confirmButton.setText(getString(R.string.back));
                retryButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                break;

            case 401:
                setMessageText(
                        errorMessage,
                        StringUtils.isNotEmpty(error.getMessage()) ?
                                error.getMessage() :
                                getString(R.string.login_alert_subtitle)
                );

                confirmButton.setText(getString(R.string.back));
                confirmButton.setVisibility(View.VISIBLE);

                retryButton.setText(getString(R.string.login_to_account));
                // After a 401, retryButton opens login instead of reloading facts.
                retryButton.setOnClickListener(this.loginClickListener);
                retryButton.setVisibility(View.VISIBLE);
                break;

            case 403:

                AnalyticsLogger.getInstance(getApplicationContext()).logEvent("belrotro_ctf_not_found", null);

                handler.postDelayed(() -> showNotFound(error), 3000);
                break;

            default:

                retryButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);

                setMessageText(
                        errorMessage,
                        StringUtils.isNotEmpty(error.getMessage()) ?
                                error.getMessage() :
                                getString(R.string.an_error_occurred_please_try_again)
                );
        }
    }

    /**
     * super is not called, so leaving happens only through finish, either from submitAnswers or
     * from the appreciate flow.
     */
    @Override
    public void onBackPressed() {
        submitAnswers();
    }

    public final void showToast(String message) {
        AppToast.show(getBaseContext(), message);
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's space in the layout.
     */
    public final void setEditProgressVisible(boolean visible) {
        editProgressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
