package org.zenvevex.gamification.addComment.models.api;

import dv0.d_2;

import hv0.a_2;
import hv0.f_2;
import hv0.i_2;
import hv0.o_2;
import hv0.p_2;
import hv0.s_2;
import hv0.t_2;

import org.zenvevex.gamification.addComment.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

public interface AddCommentApiService {

    /**
     * The path placeholder and the s_2 name are the same string. Keep them in step when renaming.
     */
    @f_2("/poi-photo/{hashedId}/appreciate")
    d_2<AppreciateResponseModel> getEarlyAppreciate(@s_2("hashedId") String pointHashedId,
                                                    @t_2("source") String sourceType,
                                                    @t_2("size") Integer size);

    @f_2("/poi-review/{pointHashedId}/my")
    d_2<MyCommentResponseModel> getMyLastCommentOnPoint(@s_2("pointHashedId") String pointHashId);

    /**
     * Same path and parameters as updateComment; only the method annotation differs.
     */
    @o_2("poi-review/{poiHashId}")
    d_2<GeneralResponseModel<AppreciateResponseModel>> sendComment(@s_2("poiHashId") String pointHashId,
                                                                   @a_2 CommentRequestModel requestModel,
                                                                   @i_2("source") String sourceType);

    /**
     * Mirrors sendComment, so a change to one signature usually belongs in both.
     */
    @p_2("poi-review/{poiHashId}")
    d_2<GeneralResponseModel<AppreciateResponseModel>> updateComment(@s_2("poiHashId") String pointHashId,
                                                                     @a_2 CommentRequestModel requestModel,
                                                                     @i_2("source") String sourceType);
}
