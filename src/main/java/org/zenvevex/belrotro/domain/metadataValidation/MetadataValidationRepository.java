/*
 * Repository contract, inheriting onDestroy from BaseRepository, that fetches a point's validation
 * metadata and submits an answer to it; each call returns an RxJava Single delivering one result
 * or an error.
 */
package org.zenvevex.belrotro.domain.metadataValidation;

import org.zenvevex.belrotro.addpoint.data.model.ActionResponse;
import org.zenvevex.belrotro.domain.BaseRepository;
import org.zenvevex.belrotro.model.gamification.MetaData;
import org.zenvevex.belrotro.model.checkTheFact.FactResponse;

import io.reactivex.Single;

public interface MetadataValidationRepository extends BaseRepository {
    Single<MetaData> getValidationMetadata(String pointId);

    Single<ActionResponse> setVerificationAnswer(String pointId, FactResponse factResponse, int qType);
}
