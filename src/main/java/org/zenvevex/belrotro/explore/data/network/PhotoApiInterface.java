package org.zenvevex.belrotro.explore.data.network;

import l.a.l_2;

import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;

import q.d0;

import t.r_2;
import t.y.a;
import t.y.f;
import t.y.o_2;
import t.y.s_2;

public interface PhotoApiInterface {

    @f("poi-photo/{uuid}/details")
    l_2<r_2<FullPhotoInfo>> getFullPhotoInfo(@s_2("uuid") String uuid);

    @o_2("poi-photo/like/")
    l_2<r_2<d0>> sendLike(@a LikePhotoRequestModel requestModel);

    /**
     * This request returns a different stream type from the other two. PhotoRepositoryImpl.report
     * subscribes to it through r, l and p instead of y0, c0 and v0.
     */
    @o_2("poi-photo/report/")
    l.a.r_2<r_2<String>> reportPhoto(@a PhotoReportRequestModel requestModel);

}
