package org.zenvevex.belrotro.explore.models.repository;

import dv0.d_2;
import dv0.f_2;
import dv0.l0_2;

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

import ri.n_2;

import rj.b_2;

public class ExploreRepositoryImpl implements ExploreRepository {

    /**
     * Each key is sent as-is inside the support value, so renaming one changes what every request
     * advertises.
     */
    private static final String SUPPORT_KEY_COMMENT_EXPERIENCE = "comment_experience_item";
    private static final String SUPPORT_KEY_BRIDGE_ITEM = "bridge_item";
    private static final String SUPPORT_KEY_VICINITY_ITEM = "VICINITY_ITEM";
    private static final String SUPPORT_KEY_MULTI_LEVEL = "multi_level";
    private static final String SUPPORT_KEY_EXPERIENCE_TAB = "experience_tab";

    /**
     * Fixed list id that getExperiences passes in the slot where getCategory passes the request's
     * id.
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
        // With the keys above this yields
        // "comment_experience_item|bridge_item|VICINITY_ITEM|multi_level|experience_tab"; the
        // order of adding sets the order here.
        return String.join("|", supportHeaders);
    }

    @Override
    public n_2<Response<List<ExploreBlockResponseModel>, String>> getExplore(Location userPos, Location mapCenter, int page, Float zoom) {
        b_2<Response<List<ExploreBlockResponseModel>, String>> responseObservable =
                b_2.O0();

        // Anonymous users send null for both user coordinates; the map centre is always sent.
        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        String supportHeaderValue = provideSupportHeaderValue();
        d_2<ExploreRootResponseModel> call = Explore.exploreApiInterface.getExplore(
                mapCenter.getLat(),
                mapCenter.getLng(),
                isAnonymousUser ? null : userPos.getLat(),
                isAnonymousUser ? null : userPos.getLng(),
                zoom,
                page,supportHeaderValue);

        call.g0(new f_2<ExploreRootResponseModel>() {
            @Override
            public void onResponse(d_2<ExploreRootResponseModel> call, l0_2<ExploreRootResponseModel> response) {
                // The branches are exclusive, so exactly one value is pushed per reply.
                if (!response.f()) {
                    responseObservable.d(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))));
                } else if (response.b() == 204) {
                    responseObservable.d(new Success<>(new ArrayList<>()));
                } else if (response.a() == null) {
                    responseObservable.d(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))));
                } else {
                    responseObservable.d(new Success<>(response.a().getItems()));
                }
            }

            @Override
            public void onFailure(d_2<ExploreRootResponseModel> call, Throwable t) {
                // Transport errors go through the same mapping as the errors built above, so
                // subscribers always get a String as the failure value.
                responseObservable.d(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return responseObservable;
    }


    @Override
    public n_2<Response<List<ExploreBlockResponseModel>, String>> getExperiences(Location userPos, Location mapCenter, int page, Float zoom) {
        b_2<Response<List<ExploreBlockResponseModel>, String>> resultPublishSubject =
                b_2.O0();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();

        // Fall back to the user's position when the map position is unset
        double lat = mapCenter.getLat();
        double lng = mapCenter.getLng();
        // A zero in either coordinate replaces both. For example, map (35.7, 0.0) becomes the
        // user's full position, so a real zero latitude or longitude counts as unset.
        if (lat == 0.0 || lng == 0.0) {
            lat = userPos.getLat();
            lng = userPos.getLng();
        }

        // Pins the list to EXPERIENCES_LIST_UUID and passes no sort slug; the support value is
        // rebuilt on each call.
        d_2<ExploreExpandedListResponseModel> experienceCall = Explore.exploreApiInterface.getExploreItem(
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

        experienceCall.g0(new f_2<ExploreExpandedListResponseModel>() {
            @Override
            public void onResponse(d_2<ExploreExpandedListResponseModel> call, l0_2<ExploreExpandedListResponseModel> response) {
                if (!response.f()) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.b() == 204) {
                    // 204 ends paging: callers receive the literal "END_OF_DATA" as the failure
                    // value, not a mapped error.
                    resultPublishSubject.d(new Failure<>("END_OF_DATA"));
                } else if (response.a() == null) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    resultPublishSubject.d(new Success<>(response.a().getItems()));
                }
            }

            @Override
            public void onFailure(d_2<ExploreExpandedListResponseModel> call, Throwable t) {
                resultPublishSubject.d(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return resultPublishSubject;
    }

    @Override
    public n_2<Response<ExploreExpandedListResponseModel, String>> getCategory(ExpandedListRequestModel requestModel) {
        b_2<Response<ExploreExpandedListResponseModel, String>> resultPublishSubject =
                b_2.O0();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();

        // Fall back to the user's position when the map position is unset
        double lat = requestModel.getMapCoordinate().getLat();
        double lng = requestModel.getMapCoordinate().getLng();
        // Same rule as getExperiences: a zero in either map coordinate switches both to the user
        // coordinate.
        if (lat == 0.0 || lng == 0.0) {
            lat = requestModel.getUserCoordinate().getLat();
            lng = requestModel.getUserCoordinate().getLng();
        }
        String supportHeaderValue = provideSupportHeaderValue();
        d_2<ExploreExpandedListResponseModel> call = Explore.exploreApiInterface.getExploreItem(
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

        call.g0(new f_2<ExploreExpandedListResponseModel>() {
            @Override
            public void onResponse(d_2<ExploreExpandedListResponseModel> call, l0_2<ExploreExpandedListResponseModel> response) {
                if (!response.f()) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.b() == 204) {
                    // Same END_OF_DATA marker as getExperiences, so paging callers can share one
                    // end check.
                    resultPublishSubject.d(new Failure<>("END_OF_DATA"));
                } else if (response.a() == null) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    // Unlike getExperiences, the whole model is passed on, not just its items.
                    resultPublishSubject.d(new Success<>(response.a()));
                }
            }

            @Override
            public void onFailure(d_2<ExploreExpandedListResponseModel> call, Throwable t) {
                resultPublishSubject.d(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return resultPublishSubject;
    }

    @Override
    public n_2<Response<ExploreTitleResponseModel, String>> getExploreTitle(ExploreTitleRequestModel model) {
        b_2<Response<ExploreTitleResponseModel, String>> resultPublishSubject = b_2.O0();

        // No 204 branch here, so any successful reply without a body is a failure.
        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        d_2<ExploreTitleResponseModel> call = Explore.exploreApiInterface.getExploreTitle(
                model.getLat(),
                model.getLng(),
                isAnonymousUser ? null : Double.valueOf(model.getUserLat()),
                isAnonymousUser ? null : Double.valueOf(model.getUserLng()),
                model.getZoom()
        );
        call.g0(new f_2<ExploreTitleResponseModel>() {
            @Override
            public void onResponse(d_2<ExploreTitleResponseModel> call, l0_2<ExploreTitleResponseModel> response) {
                if (!response.f()) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))
                            )
                    );
                } else if (response.a() == null) {
                    resultPublishSubject.d(
                            new Failure<>(
                                    ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))
                            )
                    );
                } else {
                    resultPublishSubject.d(new Success<>(response.a()));
                }
            }

            @Override
            public void onFailure(d_2<ExploreTitleResponseModel> call, Throwable t) {
                resultPublishSubject.d(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });
        return resultPublishSubject;
    }

    @Override
    public n_2<Response<List<ExploreTopCategoryItemResponseModel>, String>> getExploreTopCategory(ExploreTopCategoryRequestModel topCategoryRequestModel) {
        // No support value is sent here, and none is sent in getExploreTitle.
        b_2<Response<List<ExploreTopCategoryItemResponseModel>, String>> topCategoryObservable = b_2.O0();

        boolean isAnonymousUser = Explore.anonymousInterface.isAnonymousUser();
        d_2<ExploreTopCategoryResponseModel> call = Explore.exploreApiInterface.getExploreTopCategories(
                topCategoryRequestModel.getMapCoordinate().getX(),
                topCategoryRequestModel.getMapCoordinate().getY(),
                isAnonymousUser ? null : Double.valueOf(topCategoryRequestModel.getUserCoordinateRequestModel().getX()),
                isAnonymousUser ? null : Double.valueOf(topCategoryRequestModel.getUserCoordinateRequestModel().getY()),
                topCategoryRequestModel.getZoom(),
                topCategoryRequestModel.getPage()
        );

        call.g0(new f_2<ExploreTopCategoryResponseModel>() {
            @Override
            public void onResponse(d_2<ExploreTopCategoryResponseModel> call, l0_2<ExploreTopCategoryResponseModel> response) {
                if (!response.f()) {
                    topCategoryObservable.d(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response was not successful!"))));
                } else if (response.b() == 204) {
                    // Same empty-list success for 204 as getExplore.
                    topCategoryObservable.d(new Success<>(new ArrayList<>()));
                } else if (response.a() == null) {
                    topCategoryObservable.d(new Failure<>(
                            ExploreHttpUtils.ExceptionToExploreError(new Throwable("Response body is null!"))));
                } else {
                    topCategoryObservable.d(new Success<>(response.a().getItems()));
                }
            }

            @Override
            public void onFailure(d_2<ExploreTopCategoryResponseModel> call, Throwable t) {
                topCategoryObservable.d(new Failure<>(
                        ExploreHttpUtils.ExceptionToExploreError(t)));
            }
        });

        return topCategoryObservable;
    }

}
