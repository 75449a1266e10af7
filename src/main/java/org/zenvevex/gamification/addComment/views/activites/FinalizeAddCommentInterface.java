/*
 * Lets a screen ask its host to open the finalize step.
 */
package org.zenvevex.gamification.addComment.views.activites;

public interface FinalizeAddCommentInterface {
    void openFinalize();
}
