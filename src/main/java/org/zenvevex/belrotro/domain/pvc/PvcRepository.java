package org.zenvevex.belrotro.domain.pvc;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.ui.contribute.pvc.model.AnswerPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcResponse;

import reactive.ApiSingle;

import response.ReviewableResult;

public interface PvcRepository {
    ApiSingle<ReviewableResult<PvcResponse>> getNearbyPoints(PvcPayload body);
    /**
     * The Void type argument means success carries no payload.
     */
    ApiSingle<ReviewableResult<Void>> sendAnswer(AnswerPayload answerPayload);
    /**
     * Records that the splash was shown; isFirstVisit reports the stored state.
     */
    void splashIsSeen(boolean born);
    boolean isFirstVisit();
    MapPos getLastLocation();

}
