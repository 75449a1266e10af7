/*
 * Fetches Explore content from the Retrofit explore API and turns each asynchronous reply into a
 * single Response item, pushed on a fresh PublishSubject that is returned to the caller. All five
 * requests send null for the user's own coordinates when Explore.anonymousInterface reports an
 * anonymous user. Three of them also send the '|'-joined list of item types from
 * provideSupportHeaderValue. Each callback maps the outcome in a fixed order: non-2xx, then HTTP
 * 204, then a null body, then success; errors become a String through
 * ExploreHttpUtils.ExceptionToExploreError. The subjects are not completed, and a PublishSubject
 * does not replay, so callers must subscribe before the reply arrives.
 */
package org.zenvevex.belrotro.explore.models.repository;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.models.entity.requests.ExpandedListRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTopCategoryRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreRootResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryResponseModel;
import org.zenvevex.belrotro.explore.utils.ExploreHttpUtils;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public class ExploreRepositoryImpl implements ExploreRepository {

    /**
     * Item-type keys advertised to the server through the support header. A key added here takes
     * effect only once it is also added in provideSupportHeaderValue.
     */
    private static final String SUPPORT_KEY_COMMENT_EXPERIENCE = "comment_experience_item";
    private static final String SUPPORT_KEY_BRIDGE_ITEM = "bridge_item";
    private static final String SUPPORT_KEY_VICINITY_ITEM = "VICINITY_ITEM";
    private static final String SUPPORT_KEY_MULTI_LEVEL = "multi_level";
    private static final String SUPPORT_KEY_EXPERIENCE_TAB = "experience_tab";

    /**
     * Sent by getExperiences as the list id, so it fetches this one expanded list through the same
     * getExploreItem endpoint that getCategory calls with a caller-supplied id.
     */
    private static final String EXPERIENCES_LIST_UUID = "eca6d16a-fcaa-50b3-8267-3a177c6ca56f";

    // Item types this client can render, joined with '|'
    private String provideSupportHeaderValue()
    {
        List<String> supportHeaders = new ArrayList<>();
        supportHeaders.add(SUPPORT_KEY_COMMENT_EXPERIENCE);
        supportHeaders.add(SUPPORT_KEY_BRIDGE_ITEM);
        supportHeaders.add(SUPPORT_KEY_VICINITY_ITEM);
        supportHeaders.add(SUPPORT_KEY_MULTI_LEVEL);
        supportHeaders.add(SUPPORT_KEY_EXPERIENCE_TAB);
        // With the five keys in insertion order, the result is
        // comment_experience_item|bridge_item|VICINITY_ITEM|multi_level|experience_tab. The list
        // is rebuilt on every call.
        return String.join("|", supportHeaders);
    }

    @Override
    public Observable<Response<List<ExploreBlockResponseModel>, String>> getExplore(Location userPos, Location mapCenter, int page, Float zoom) {
        PublishSubject<Response<List<ExploreBlockResponseModel>, String>> responseObservable =
                PublishSubject.create();

        // Read once per request, so a change in the user's anonymous state affects only later
        // calls. When the user is anonymous, the user's lat/lng go out as null while the map
        // center is still sent.
        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        String supportHeaderValue = provideSupportHeaderValue();
        // Unlike getExperiences and getCategory, this call sends the map center as given, with no
        // fallback to the user's position when it is 0.0.
        Call<ExploreRootResponseModel> call = Explore.exploreApiInterface.getExplore(
                mapCenter.getLat(),
                mapCenter.getLng(),
                isAnonymousUser ? null : userPos.getLat(),
                isAnonymousUser ? null : userPos.getLng(),
                zoom,
                page,supportHeaderValue);

        call.enqueue(new Callback<ExploreRootResponseModel>() {
            @Override
            public void onResponse(Call<ExploreRootResponseModel> call, retrofit2.Response<ExploreRootResponseModel> response) {
                // The checks run in this order because Retrofit delivers HTTP 204 and 205 replies
                // with a null body. Testing for 204 before the null check keeps an empty page from
                // being reported as "Response body is null!".
                if (!response.isSuccessful()) {
                    responseObservable.onNext(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    // Here a 204 means no blocks, so the feed gets Success with an empty list,
                    // whereas getExperiences and getCategory treat 204 as the END_OF_DATA failure.
                    responseObservable.onNext(new Success<>(new ArrayList<>()));
                } else if (response.body() == null) {
                    responseObservable.onNext(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))));
                } else {
                    // Only the items list of the root model is passed on; the other fields of
                    // ExploreRootResponseModel are dropped.
                    responseObservable.onNext(new Success<>(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<ExploreRootResponseModel> call, Throwable t) {
                // Network errors and body-conversion errors arrive here rather than in onResponse,
                // and they become the same String failure type as HTTP errors.
                responseObservable.onNext(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return responseObservable;
    }


    @Override
    public Observable<Response<List<ExploreBlockResponseModel>, String>> getExperiences(Location userPos, Location mapCenter, int page, Float zoom) {
        PublishSubject<Response<List<ExploreBlockResponseModel>, String>> resultPublishSubject =
                PublishSubject.create();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();

        // Fall back to the user's position when the map position is unset
        double lat = mapCenter.getLat();
        double lng = mapCenter.getLng();
        // Either coordinate at exactly 0.0 swaps in both user coordinates. For example, a map
        // center of (0.0, 30.5) with the user at (50.4, 30.5) sends (50.4, 30.5), so a half-set
        // map position is never mixed with the user's.
        if (lat == 0.0 || lng == 0.0) {
            lat = userPos.getLat();
            lng = userPos.getLng();
        }

        // EXPERIENCES_LIST_UUID is passed as the list id and the sort argument is null, so this is
        // the getCategory request with a fixed list and no sort order.
        Call<ExploreExpandedListResponseModel> experienceCall = Explore.exploreApiInterface.getExploreItem(
                lat,
                lng,
                isAnonymousUser ? null : userPos.getLat(),
                isAnonymousUser ? null : userPos.getLng(),
                zoom,
                EXPERIENCES_LIST_UUID,
                page,
                null,
                provideSupportHeaderValue()
        );

        experienceCall.enqueue(new Callback<ExploreExpandedListResponseModel>() {
            @Override
            public void onResponse(Call<ExploreExpandedListResponseModel> call, retrofit2.Response<ExploreExpandedListResponseModel> response) {
                if (!response.isSuccessful()) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.code() == 204) {
                    // For this paged list, 204 means no further pages exist. It is reported as
                    // Failure("END_OF_DATA"), a fixed String that callers can compare against to
                    // stop paging instead of appending an empty page.
                    resultPublishSubject.onNext(new Failure<>("END_OF_DATA"));
                } else if (response.body() == null) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    // Unlike getCategory, only the items of the expanded list are emitted, typed
                    // as ExploreBlockResponseModel like the main feed.
                    resultPublishSubject.onNext(new Success<>(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<ExploreExpandedListResponseModel> call, Throwable t) {
                resultPublishSubject.onNext(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return resultPublishSubject;
    }

    @Override
    public Observable<Response<ExploreExpandedListResponseModel, String>> getCategory(ExpandedListRequestModel requestModel) {
        PublishSubject<Response<ExploreExpandedListResponseModel, String>> resultPublishSubject =
                PublishSubject.create();

        // Both getMapCoordinate() and getUserCoordinate() are dereferenced. The map coordinate is
        // always read. The user coordinate is read when the user is not anonymous or when the
        // fallback below fires.
        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();

        // Fall back to the user's position when the map position is unset
        double lat = requestModel.getMapCoordinate().getLat();
        double lng = requestModel.getMapCoordinate().getLng();
        if (lat == 0.0 || lng == 0.0) {
            lat = requestModel.getUserCoordinate().getLat();
            lng = requestModel.getUserCoordinate().getLng();
        }
        String supportHeaderValue = provideSupportHeaderValue();
        // Zoom, list id, page and sort slug are passed straight from requestModel, in the same
        // argument positions getExperiences uses for its fixed values.
        Call<ExploreExpandedListResponseModel> call = Explore.exploreApiInterface.getExploreItem(
                lat,
                lng,
                isAnonymousUser ? null : requestModel.getUserCoordinate().getLat(),
                isAnonymousUser ? null : requestModel.getUserCoordinate().getLng(),
                requestModel.getZoomLevel(),
                requestModel.getId(),
                requestModel.getPage(),
                requestModel.getSortSlug(),
                supportHeaderValue
        );

        call.enqueue(new Callback<ExploreExpandedListResponseModel>() {
            @Override
            public void onResponse(Call<ExploreExpandedListResponseModel> call, retrofit2.Response<ExploreExpandedListResponseModel> response) {
                if (!response.isSuccessful()) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.code() == 204) {
                    // Same 204 rule as getExperiences: END_OF_DATA ends paging of the category
                    // list.
                    resultPublishSubject.onNext(new Failure<>("END_OF_DATA"));
                } else if (response.body() == null) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    // The whole expanded-list model is emitted, not just its items, so callers
                    // also receive its other fields.
                    resultPublishSubject.onNext(new Success<>(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ExploreExpandedListResponseModel> call, Throwable t) {
                resultPublishSubject.onNext(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return resultPublishSubject;
    }

    @Override
    public Observable<Response<ExploreTitleResponseModel, String>> getExploreTitle(ExploreTitleRequestModel model) {
        PublishSubject<Response<ExploreTitleResponseModel, String>> resultPublishSubject = PublishSubject.create();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        // The title request sends no page and no support header, only the map position, the
        // optional user position and the zoom.
        Call<ExploreTitleResponseModel> call = Explore.exploreApiInterface.getExploreTitle(
                model.getLat(),
                model.getLng(),
                isAnonymousUser ? null : Double.valueOf(model.getUserLat()),
                isAnonymousUser ? null : Double.valueOf(model.getUserLng()),
                model.getZoom()
        );
        call.enqueue(new Callback<ExploreTitleResponseModel>() {
            @Override
            public void onResponse(Call<ExploreTitleResponseModel> call, retrofit2.Response<ExploreTitleResponseModel> response) {
                // There is no 204 branch here, so a 204 reply, whose body Retrofit leaves null,
                // ends in the "Response body is null!" failure.
                if (!response.isSuccessful()) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.body() == null) {
                    resultPublishSubject.onNext(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    resultPublishSubject.onNext(new Success<>(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ExploreTitleResponseModel> call, Throwable t) {
                resultPublishSubject.onNext(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });
        return resultPublishSubject;
    }

    @Override
    public Observable<Response<List<ExploreTopCategoryItemResponseModel>, String>> getExploreTopCategory(ExploreTopCategoryRequestModel topCategoryRequestModel) {
        PublishSubject<Response<List<ExploreTopCategoryItemResponseModel>, String>> topCategoryObservable = PublishSubject.create();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        // getX and getY of the map and user coordinate models are passed first, followed by zoom
        // and page. No support header is sent.
        Call<ExploreTopCategoryResponseModel> call = Explore.exploreApiInterface.getExploreTopCategories(
                topCategoryRequestModel.getMapCoordinate().getX(),
                topCategoryRequestModel.getMapCoordinate().getY(),
                isAnonymousUser ? null : Double.valueOf(topCategoryRequestModel.getUserCoordinateRequestModel().getX()),
                isAnonymousUser ? null : Double.valueOf(topCategoryRequestModel.getUserCoordinateRequestModel().getY()),
                topCategoryRequestModel.getZoom(),
                topCategoryRequestModel.getPage()
        );

        call.enqueue(new Callback<ExploreTopCategoryResponseModel>() {
            @Override
            public void onResponse(Call<ExploreTopCategoryResponseModel> call, retrofit2.Response<ExploreTopCategoryResponseModel> response) {
                if (!response.isSuccessful()) {
                    topCategoryObservable.onNext(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    // As in getExplore, a 204 yields an empty list rather than END_OF_DATA.
                    topCategoryObservable.onNext(new Success<>(new ArrayList<>()));
                } else if (response.body() == null) {
                    topCategoryObservable.onNext(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))));
                } else {
                    topCategoryObservable.onNext(new Success<>(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<ExploreTopCategoryResponseModel> call, Throwable t) {
                topCategoryObservable.onNext(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return topCategoryObservable;
    }

}
