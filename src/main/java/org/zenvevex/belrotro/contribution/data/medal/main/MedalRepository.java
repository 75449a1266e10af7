/*
 * Medal list source whose results come wrapped in DataState, plus a visit counter that
 * updateVisitCount changes and getVisitCount reads.
 */
package org.zenvevex.belrotro.contribution.data.medal.main;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.MedalPayload;
import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;

import unnamed.DataState;

public interface MedalRepository {
    Observable<DataState<MedalResponse>> getMedals(MedalPayload payload);

    void updateVisitCount();

    int getVisitCount();
}
