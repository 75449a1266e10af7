package org.belrotro.infobox.repository;

import com.rallevia.core.MapPos;

import io.reactivex.subjects.b_2;

import java.util.List;

import md.Result;

import n9.ApiObservable;
import n9.ApiSingle;

import org.belrotro.infobox.model.requests.AnswerRequestModel;
import org.belrotro.infobox.model.requests.InfoBoxRequestModel;
import org.belrotro.infobox.model.requests.PhotoReportRequestModel;
import org.belrotro.infobox.model.requests.ReviewReportRequestModel;
import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.belrotro.infobox.model.responses.BannerPhotoListModel;
import org.belrotro.infobox.model.responses.ClosedRoadInfo;
import org.belrotro.infobox.model.responses.Container;
import org.belrotro.infobox.model.responses.Crowd;
import org.belrotro.infobox.model.responses.InfoBoxResponseModel;
import org.belrotro.infobox.model.responses.Item;
import org.belrotro.infobox.model.responses.PublicTransportTickerResponse;

import qd.CommentDetails;
import qd.FacilityPhoto;

/**
 * Most reads wrap their value in Result with a Throwable error side. The void senders give callers
 * no outcome.
 */
public interface CrowdRepository {

    void dispose();

    ApiSingle<Result<Crowd, Throwable>> requestCrowdQuestion();

    void sendPointExistence(String poiHashId, AnswerRequestModel answerRequestModel);

    void sendPointKnown(String poiHashId, AnswerRequestModel answerRequestModel);

    // fetch comment details
    ApiSingle<Result<CommentDetails, Throwable>> requestCommentDetails(String poihasId);

    // send comment like
    void sendReviewLike(String commentUuid, boolean b);

    // send comment report
    ApiSingle<Result<Boolean, Throwable>> reportReview(ReviewReportRequestModel requestModel);

    // remove comment
    ApiSingle<Result<String, Throwable>> removeReview(String commentId);

    /**
     * uuid is a long here, while comment and photo ids elsewhere are strings.
     */
    void deliverContributionQuestionClick(long uuid, String poiHashId);

    /**
     * Returns a list of containers, while loadLazyItem returns a single Item for the same poihash
     * and url pair.
     */
    ApiSingle<List<Container>> loadLazyContainer(String poihash, String url);

    ApiSingle<Item> loadLazyItem(String poihash, String url);

    // get banner photos
    ApiSingle<Result<BannerPhotoListModel, Throwable>> requestBannerPhotos(String poi_hash);

    // get facility photos
    b_2<Result<List<FacilityPhoto>, Throwable>> getFacilityPhotos(String poiHashId, String tag, int page);

    // remove photo
    ApiSingle<Result<String, Throwable>> removePhoto(String photoUuid);

    // report photo
    ApiSingle<Result<String, Throwable>> reportPhoto(PhotoReportRequestModel photoReportModel);

    // send like photo model
    ApiObservable<Boolean> sendPhotoLike(String uuid, boolean b);

    /**
     * Returns a plain value rather than an ApiSingle. Pair it with disposePublicTransportTicker.
     */
    PublicTransportTickerResponse startPublicTransportTicker(String poihash, int ticker);

    void disposePublicTransportTicker();

    // fetch infobox data
    ApiSingle<Result<InfoBoxResponseModel, Throwable>> requestInfoboxData(boolean changed, InfoBoxRequestModel request
            , MapPos markerPosition);

    ApiSingle<Result<ClosedRoadInfo, Throwable>> requestClosedRoadInfo(String poihash);

    // send report close road
    ApiSingle<Result<Boolean, Throwable>> requestReportCloseRoad(String poiHash);

    /**
     * page selects which page of the tab at url is loaded.
     */
    ApiSingle<Result<Container, Throwable>> requestTabData(String hashId, String url, int page);

    void sendReviewShareLog(ReviewShareLogRequestModel requestModel);
}
