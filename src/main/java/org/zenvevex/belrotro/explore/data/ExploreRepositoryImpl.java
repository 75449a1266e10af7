/*
 * Turns the three explore endpoints of ExploreApiInterface into streams of Response values for the
 * domain layer. Each getter unpacks its request model into path, header and query arguments and
 * starts the call at once on the io scheduler. It then forwards the outcome on the Android main
 * thread into a fresh PublishSubject, which it returns. Success carries the parsed body and
 * Failure the String that ExploreHttpUtils makes from the throwable, so the returned streams never
 * signal onError. All subscriptions share one CompositeDisposable, which dispose() cancels.
 */
package org.zenvevex.belrotro.explore.data;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.data.network.ExploreApiInterface;
import org.zenvevex.belrotro.explore.domain.model.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.CategoryResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Success;
import org.zenvevex.belrotro.explore.utils.ExploreHttpUtils;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreRepositoryImpl implements ExploreRepository {

    /**
     * The getters subscribe to this service's Observables themselves, so a request starts when the
     * getter is called, not when its result is subscribed.
     */
    private final ExploreApiInterface api;

    public ExploreRepositoryImpl(ExploreApiInterface api) {
        this.api = api;
    }

    /**
     * Holds every getter's in-flight subscription. Once it is disposed, RxJava disposes anything
     * added later straight away, so getters called after dispose() return subjects that emit
     * nothing.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void dispose() {
        if (compositeDisposable.isDisposed()) {
            return;
        }
        compositeDisposable.dispose();
    }

    @Override
    public Observable<Response<CategoryResponseModel, String>> getCategory(CategoryRequestModel requestModel) {
        // Each call gets a new subject, so concurrent requests never see each other's results. A
        // PublishSubject replays nothing, so callers must subscribe before the result is emitted
        // on the main thread.
        PublishSubject<Response<CategoryResponseModel, String>> mSubject = PublishSubject.create();

        // The map coordinate goes into the URL path, the user coordinate into the user-x and
        // user-y headers, and id, page and sort slug into the query.
        compositeDisposable.add(api
                .getCategory(
                        requestModel.getMapCoordinate().getX(),
                        requestModel.getMapCoordinate().getY(),
                        requestModel.getUserCoordinate().getX(),
                        requestModel.getUserCoordinate().getY(),
                        requestModel.getId(),
                        requestModel.getPage(),
                        requestModel.getSortSlug())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> mSubject.onNext(new Success<CategoryResponseModel, String>(response)),
                        error -> mSubject.onNext(new Failure<CategoryResponseModel, String>(
                                ExploreHttpUtils.ExceptionToExploreError(error)))));

        // Only onNext is ever called on the subject, and it is never completed.
        return mSubject;
    }

    @Override
    public Observable<SingleEvent<Response<ExploreResponseModel, String>>> getExplore(ExploreRequestModel requestModel) {

        // Same flow as getCategory, but each outcome is wrapped in a SingleEvent before it is
        // emitted.
        PublishSubject<SingleEvent<Response<ExploreResponseModel, String>>> mSubject = PublishSubject.create();

        // The conditional coordinate fills the path, the user coordinate the headers, and page the
        // query.
        compositeDisposable.add(api
                .getExplore(
                        requestModel.getConditionalCoordinate().getX(),
                        requestModel.getConditionalCoordinate().getY(),
                        requestModel.getUserCoordinate().getX(),
                        requestModel.getUserCoordinate().getY(),
                        requestModel.getPage())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> mSubject.onNext(new SingleEvent<>(new Success<ExploreResponseModel, String>(response))),
                        error -> mSubject.onNext(new SingleEvent<>(new Failure<ExploreResponseModel, String>(
                                ExploreHttpUtils.ExceptionToExploreError(error))))));

        return mSubject;
    }

    @Override
    public Observable<SingleEvent<Response<ExploreTitleResponseModel, String>>> getExploreTitle(ExploreTitleRequestModel requestModel) {

        PublishSubject<SingleEvent<Response<ExploreTitleResponseModel, String>>> mSubject = PublishSubject.create();

        // Only latitude, longitude and zoom are sent, with no user-coordinate or display-type
        // headers.
        compositeDisposable.add(api
                .getExploreTitle(
                        requestModel.getLat(),
                        requestModel.getLng(),
                        requestModel.getZoom())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> mSubject.onNext(new SingleEvent<>(new Success<ExploreTitleResponseModel, String>(response))),
                        error -> mSubject.onNext(new SingleEvent<>(new Failure<ExploreTitleResponseModel, String>(
                                ExploreHttpUtils.ExceptionToExploreError(error))))));

        return mSubject;

    }

}
