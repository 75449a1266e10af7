package unnamed;

public interface PoiPhotoApi2 {
    @fqe("poi-photo/like/")
    Call2<PhotoActionResult> likePhoto(@fp1 LikeRecord body);

    @a48("poi-photo/{uuid}/details")
    Call2<PhotoDetails> getPhotoDetails(@dwe("uuid") String uuid);

    @fqe("poi-photo/log/share")
    Call2<PhotoActionResult> logShare(@fp1 ShareLogRequest body);

    @it4("poi-photo/v2/{photoUuid}")
    Call2<String> getPhotoUrl(@dwe("photoUuid") String photoUuid);
}
