/*
 * Describes one entry of a server response as a single flat record that Gson fills from JSON keys,
 * with nearly every field optional. Gson sets the primary constructor's properties by their
 * serialized names. The secondary constructors let calling code build an entry by position
 * instead. They chain: the 40-argument one delegates to the 38-argument one, which passes
 * everything to the primary by name, and it then sets the three fields the middle one cannot take.
 * The one-argument constructor goes straight to the primary.
 */
package org.belrotro.infobox.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Every primary parameter has a default, so Kotlin also emits a parameterless JVM constructor, and
 * a JSON object missing a key leaves that property at its default (null, 0, false or an empty
 * list). Several properties are read from keys that differ from their names: customIcon fills
 * iconUrl, timeDifference fills prettyDate, size fills photoSize, photoSlug fills slug, and days
 * fills weekDayNameWithWorkHours. Equality, hashCode and copy cover all of these properties.
 * Because reply nests another Item, comparing two items also compares their replies.
 */
data class Item(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("handler")
    var handler: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("actionId")
    var actionId: Int = 0,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("hasPanorama")
    var hasPanorama: Boolean = false,
    @SerializedName("customIcon")
    var iconUrl: String? = null,
    @SerializedName("author")
    var author: Author? = null,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("timeDifference")
    var prettyDate: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("isLikedByMe")
    var isLikedByMe: Boolean = false,
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,
    @SerializedName("likeCount")
    var likeCount: Int = 0,
    @SerializedName("isMyPicture")
    var isMyPicture: Boolean = false,
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("photoComment")
    var photoComment: PhotoCommentResponseModel? = null,
    @SerializedName("size")
    var photoSize: PhotoSizeResponseModel? = null,
    @SerializedName("photoSlug")
    var slug: String? = null,
    @SerializedName("rate")
    var rate: Double = 0.0,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("isMyComment")
    var isMyComment: Boolean = false,
    @SerializedName("reply")
    var reply: Item? = null,
    @SerializedName("replyCount")
    var replyCount: Int? = null,
    @SerializedName("photos")
    var photos: List<Photo>? = emptyList(),
    @SerializedName("share")
    var share: ShareResponseModel? = null,
    @SerializedName("reviewId")
    var reviewId: Long = 0,
    @SerializedName("reviewRate")
    var reviewRate: Double = 0.0,
    @SerializedName("reviewComment")
    var reviewComment: String? = null,
    @SerializedName("busNumber")
    var busNumber: String? = null,
    @SerializedName("etaText")
    var etaText: String? = null,
    @SerializedName("etaValue")
    var etaValue: String? = null,
    @SerializedName("originName")
    var originName: String? = null,
    @SerializedName("destinationName")
    var destinationName: String? = null,
    @SerializedName("areaId")
    var areaId: String? = null,
    @SerializedName("infoboxImageUrl")
    var infoboxImageUrl: String? = null,
    @SerializedName("zoomLevel")
    var zoomLevel: Float = 0f,
    @SerializedName("center")
    var center: ExploreDoorMapCenterResponseModel? = null,
    @SerializedName("options")
    var options: List<ContributionQuestionOptionResponseModel>? = emptyList(),
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("expandedTitle")
    var workHoursExpandedTitle: String? = null,
    @SerializedName("expandable")
    var canWorkHoursGetExpanded: Boolean? = null,
    @SerializedName("days")
    var weekDayNameWithWorkHours: List<WeekDayNameWithHours>? = emptyList(),

    @SerializedName("questionUuid")
    var questionUuid: String? = null,

    @SerializedName("questionTitle")
    var questionTitle: String? = null,

    @SerializedName("answerTargetId")
    var answerTargetId: String? = null,

    @SerializedName("questionOptions")
    var questionOptions: List<RadioCtfOptionResponseModel> = emptyList(),
) {
    // Builds an item from 38 positional values and hands each to the primary constructor by name.
    // zoomLevel arrives as an Int and is widened to Float, so 15 becomes 15.0f. Fields with no
    // parameter here keep their primary defaults, for example iconUrl, prettyDate, photoComment,
    // photoSize, slug, infoboxImageUrl, options, id and the question fields.
    constructor(
        type: String?,
        title: String?,
        icon: String?,
        subtitle: String?,
        content: String?,
        handler: String?,
        action: String?,
        actionId: Int,
        message: String?,
        url: String?,
        hasPanorama: Boolean,
        author: Author?,
        caption: String?,
        date: String?,
        status: String?,
        isLikedByMe: Boolean,
        thumbnailUrl: String?,
        likeCount: Int,
        isMyPicture: Boolean,
        uuid: String?,
        rate: Double,
        comment: String?,
        isMyComment: Boolean,
        reply: Item?,
        replyCount: Int?,
        photos: List<Photo>?,
        share: ShareResponseModel?,
        reviewId: Long,
        reviewRate: Double,
        reviewComment: String?,
        busNumber: String?,
        etaText: String?,
        etaValue: String?,
        originName: String?,
        destinationName: String?,
        areaId: String?,
        zoomLevel: Int,
        center: ExploreDoorMapCenterResponseModel?
    ) : this(
        type = type,
        title = title,
        icon = icon,
        subtitle = subtitle,
        content = content,
        handler = handler,
        action = action,
        actionId = actionId,
        message = message,
        url = url,
        hasPanorama = hasPanorama,
        author = author,
        caption = caption,
        date = date,
        status = status,
        isLikedByMe = isLikedByMe,
        thumbnailUrl = thumbnailUrl,
        likeCount = likeCount,
        isMyPicture = isMyPicture,
        uuid = uuid,
        rate = rate,
        comment = comment,
        isMyComment = isMyComment,
        reply = reply,
        replyCount = replyCount,
        photos = photos,
        share = share,
        reviewId = reviewId,
        reviewRate = reviewRate,
        reviewComment = reviewComment,
        busNumber = busNumber,
        etaText = etaText,
        etaValue = etaValue,
        originName = originName,
        destinationName = destinationName,
        areaId = areaId,
        zoomLevel = zoomLevel.toFloat(),
        center = center
    )

    // Takes 40 values: those of the constructor above, with photoComment in place of comment, plus
    // prettyDate and photoSize. Its delegating call lists 38 arguments with author right after
    // hasPanorama, a shape only the constructor above accepts. The primary does not match because
    // its slot after hasPanorama is iconUrl, a String. So the call lands above with comment passed
    // as null.
    @JvmOverloads
    constructor(
        type: String?,
        title: String?,
        icon: String?,
        subtitle: String?,
        content: String?,
        handler: String?,
        action: String?,
        actionId: Int,
        message: String?,
        url: String?,
        hasPanorama: Boolean,
        author: Author?,
        caption: String?,
        date: String?,
        prettyDate: String?,
        status: String?,
        isLikedByMe: Boolean,
        thumbnailUrl: String?,
        likeCount: Int,
        isMyPicture: Boolean,
        uuid: String?,
        rate: Double,
        photoComment: PhotoCommentResponseModel?,
        isMyComment: Boolean,
        reply: Item?,
        replyCount: Int?,
        photos: List<Photo>?,
        share: ShareResponseModel?,
        reviewId: Long,
        reviewRate: Double,
        reviewComment: String?,
        busNumber: String?,
        etaText: String?,
        etaValue: String?,
        originName: String?,
        destinationName: String?,
        photoSize: PhotoSizeResponseModel?,
        areaId: String?,
        zoomLevel: Int,
        center: ExploreDoorMapCenterResponseModel?
    ) : this(
        type, title, icon, subtitle, content, handler, action, actionId, message, url,
        hasPanorama, author, caption, date, status, isLikedByMe, thumbnailUrl, likeCount,
        isMyPicture, uuid, rate, null, isMyComment, reply, replyCount, photos, share,
        reviewId, reviewRate, reviewComment, busNumber, etaText, etaValue,
        originName, destinationName, areaId, zoomLevel, center
    ) {
        // The constructor delegated to has no parameters for prettyDate, photoComment or
        // photoSize, so they are assigned here after delegation. Without these three lines they
        // would stay null even when the caller passed values.
        this.prettyDate = prettyDate
        this.photoComment = photoComment
        this.photoSize = photoSize
    }

    // Resolves to the primary constructor with title set to null, since no other constructor
    // accepts two arguments. Every other field takes its default, so Item("x") has empty photos
    // and options lists, id 0 and zoomLevel 0f.
    @JvmOverloads
    constructor(type: String?) : this(type, null)
}
