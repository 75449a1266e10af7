package org.belrotro.infobox.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * The text of a reply posted under a review.
 */
public class ReplyCommentRequestModel {
  @SerializedName("comment")
  private String comment;

  public ReplyCommentRequestModel(String comment) {
    this.comment = comment;
  }

  public String getComment() {
    return comment;
  }
}
