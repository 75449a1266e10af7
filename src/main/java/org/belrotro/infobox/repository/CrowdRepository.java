package org.belrotro.infobox.repository;

import com.rallevia.core.MapPos;

import io.reactivex.subjects.b_2;

import java.util.List;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.belrotro.infobox.model.requests.AnswerRequestModel;
import org.belrotro.infobox.model.requests.InfoBoxRequestModel;
import org.belrotro.infobox.model.requests.PhotoReportRequestModel;
import org.belrotro.infobox.model.requests.ReviewReportRequestModel;
import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.belrotro.infobox.model.responses.BannerPhotoListModel;
import org.zenvevex.belrotro.infobox.model.ClosedRoadInfo;
import org.belrotro.infobox.model.responses.Container;
import org.belrotro.infobox.model.responses.Crowd;
import org.belrotro.infobox.model.responses.InfoBoxResponseModel;
import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.PublicTransportTickerResponse;

import qd.CommentDetails;
import qd.FacilityPhoto;

/**
 * Most reads wrap their value in a Response with a Throwable error side. The void senders give
 * callers no outcome.
 */
public interface CrowdRepository {

    void dispose();

    Single<Response<Crowd, Throwable>> requestCrowdQuestion();

    void sendPointExistence(String poiHashId, AnswerRequestModel answerRequestModel);

    void sendPointKnown(String poiHashId, AnswerRequestModel answerRequestModel);

    // fetch comment details
    Single<Response<CommentDetails, Throwable>> requestCommentDetails(String poihasId);

    // send comment like
    void sendReviewLike(String commentUuid, boolean b);

    // send comment report
    Single<Response<Boolean, Throwable>> reportReview(ReviewReportRequestModel requestModel);

    // remove comment
    Single<Response<String, Throwable>> removeReview(String commentId);

    /**
     * uuid is a long here, while comment and photo ids elsewhere are strings.
     */
    void deliverContributionQuestionClick(long uuid, String poiHashId);

    /**
     * Returns a list of containers, while loadLazyItem returns a single Item for the same poihash
     * and url pair.
     */
    Single<List<Container>> loadLazyContainer(String poihash, String url);

    Single<Item> loadLazyItem(String poihash, String url);

    // get banner photos
    Single<Response<BannerPhotoListModel, Throwable>> requestBannerPhotos(String poi_hash);

    // get facility photos
    b_2<Response<List<FacilityPhoto>, Throwable>> getFacilityPhotos(String poiHashId, String tag, int page);

    // remove photo
    Single<Response<String, Throwable>> removePhoto(String photoUuid);

    // report photo
    Single<Response<String, Throwable>> reportPhoto(PhotoReportRequestModel photoReportModel);

    // send like photo model
    Observable<Boolean> sendPhotoLike(String uuid, boolean b);

    /**
     * Returns a plain value rather than an Single. Pair it with disposePublicTransportTicker.
     */
    PublicTransportTickerResponse startPublicTransportTicker(String poihash, int ticker);

    void disposePublicTransportTicker();

    // fetch infobox data
    Single<Response<InfoBoxResponseModel, Throwable>> requestInfoboxData(boolean changed, InfoBoxRequestModel request
            , MapPos markerPosition);

    Single<Response<ClosedRoadInfo, Throwable>> requestClosedRoadInfo(String poihash);

    // send report close road
    Single<Response<Boolean, Throwable>> requestReportCloseRoad(String poiHash);

    /**
     * page selects which page of the tab at url is loaded.
     */
    Single<Response<Container, Throwable>> requestTabData(String hashId, String url, int page);

    void sendReviewShareLog(ReviewShareLogRequestModel requestModel);
}
