package org.zenvevex.belrotro.explore.data.network;

import k.a.l_2;

import org.zenvevex.belrotro.explore.domain.model.photo.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.model.photo.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.photo.PhotoReportPayload;

import p.d0;

import s.r_2;
import s.y.a;
import s.y.f;
import s.y.o_2;
import s.y.s_2;

public interface PhotoApi {
    @f("poi-photo/{uuid}/details")
    l_2<r_2<FullPhotoInfo>> getFullPhotoInfo(@s_2("uuid") String uuid);

    @o_2("poi-photo/like/")
    l_2<r_2<d0>> sendLike(@a LikePhotoRequestModel likeMessage);

    /**
     * reportPhoto returns k.a.r_2 rather than l_2 like the other two calls, so callers subscribe
     * to a different type.
     */
    @o_2("poi-photo/report/")
    k.a.r_2<r_2<String>> reportPhoto(@a PhotoReportPayload payload);
}
