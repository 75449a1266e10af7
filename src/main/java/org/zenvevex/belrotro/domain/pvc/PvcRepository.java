/*
 * Contract for the pvc feature: Singles that fetch nearby points and send an answer, plus
 * synchronous access to the last map position and a first-visit flag that splashIsSeen sets.
 */
package org.zenvevex.belrotro.domain.pvc;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.ui.contribute.pvc.model.AnswerPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcPayload;
import org.zenvevex.belrotro.ui.contribute.pvc.model.PvcResponse;

import io.reactivex.Single;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface PvcRepository {
    Single<ResponseModel<PvcResponse>> getNearbyPoints(PvcPayload body);
    Single<ResponseModel<Void>> sendAnswer(AnswerPayload answerPayload);
    void splashIsSeen(boolean born);
    boolean isFirstVisit();
    MapPos getLastLocation();

}
