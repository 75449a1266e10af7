/*
 * Immutable value holding a rating, comment text, chosen tag slugs, per-tag scores and chosen
 * photo ids. equals, hashCode and toString cover all five fields. EMPTY is one shared default
 * instance, built through the mask constructor so that every field takes its default. It is
 * reached through getEmptyInstance or Companion.getEmpty.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class CommentDraft {
   public final int overallRating;
   public final String commentText;
   public final Set<String> selectedTagSlugs;
   public final Map<String, Integer> tagScores;
   public final Set<String> selectedPhotoIds;
   public static final CommentDraft.Companion Companion = new CommentDraft.Companion(null);
   /**
    * Mask 31 is binary 11111, so all five arguments are replaced: rating 0, text "", and an empty
    * set, map and set. The nulls passed in are never stored.
    */
   public static final CommentDraft EMPTY = new CommentDraft(0, null, null, null, null, 31, null);

   public CommentDraft(int overallRating, String commentText, Set<String> selectedTagSlugs, Map<String, Integer> tagScores, Set<String> selectedPhotoIds) {
      this.overallRating = overallRating;
      this.commentText = commentText;
      this.selectedTagSlugs = selectedTagSlugs;
      this.tagScores = tagScores;
      this.selectedPhotoIds = selectedPhotoIds;
   }

   // Each set bit in mask replaces the matching argument with its default value.
   public CommentDraft(int overallRating, String commentText, Set selectedTagSlugs, Map tagScores, Set selectedPhotoIds, int mask, DefaultConstructorMarker marker) {
      // Example: mask 2 keeps the given rating, tags, scores and photos and sets only the text to
      // "".
      this((mask & 1) != 0 ? 0 : overallRating,
              (mask & 2) != 0 ? "" : commentText,
              (mask & 4) != 0 ? SetsKt.emptySet() : selectedTagSlugs,
              (mask & 8) != 0 ? MapsKt.emptyMap() : tagScores,
              (mask & 16) != 0 ? SetsKt.emptySet() : selectedPhotoIds);
   }

   public static final CommentDraft getEmptyInstance() {
      return EMPTY;
   }

   public final int getOverallRating() {
      return this.overallRating;
   }

   public final String getCommentText() {
      return this.commentText;
   }

   public final Set<String> getSelectedTagSlugs() {
      return this.selectedTagSlugs;
   }

   public final Map<String, Integer> getTagScores() {
      return this.tagScores;
   }

   public final Set<String> getSelectedPhotoIds() {
      return this.selectedPhotoIds;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommentDraft)) {
         return false;
      } else {
         CommentDraft draft = (CommentDraft)other;
         // Fields are compared in declaration order. areEqual copes with null on either side, and
         // the sets and the map compare by content.
         if (this.overallRating != draft.overallRating) {
            return false;
         } else if (!Intrinsics.areEqual(this.commentText, draft.commentText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedTagSlugs, draft.selectedTagSlugs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tagScores, draft.tagScores)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.selectedPhotoIds, draft.selectedPhotoIds);
         }
      }
   }

   public int hashCode() {
      // For EMPTY every part is 0, since "" and empty collections all hash to 0, so the result is
      // 0. Equal drafts always hash alike.
      return (((this.overallRating * 31 + this.commentText.hashCode()) * 31 + this.selectedTagSlugs.hashCode()) * 31 + this.tagScores.hashCode()) * 31 + this.selectedPhotoIds.hashCode();
   }

   public String toString() {
      int overallRating = this.overallRating;
      String commentText = this.commentText;
      Set selectedTagSlugs = this.selectedTagSlugs;
      Map tagScores = this.tagScores;
      Set selectedPhotoIds = this.selectedPhotoIds;
      return "CommentDraft(overallRating=" + overallRating + ", commentText=" + commentText + ", selectedTagSlugs=" + selectedTagSlugs + ", tagScores=" + tagScores + ", selectedPhotoIds=" + selectedPhotoIds + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the same instance as getEmptyInstance.
       */
      public final CommentDraft getEmpty() {
         return CommentDraft.EMPTY;
      }
   }
}
