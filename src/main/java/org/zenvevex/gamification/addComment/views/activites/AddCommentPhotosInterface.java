/*
 * Lets a screen ask its host to open or close the comment-photo step.
 */
package org.zenvevex.gamification.addComment.views.activites;

public interface AddCommentPhotosInterface {
    void openAddCommentPhotoFragment();

    void finishAddCommentPhotoFragment();
}
