/*
 * Creates CommentsViewModel instances from the reply and comment repositories given to the
 * factory's constructor; any other requested class throws IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.belrotro.infobox.view.tabs.review.repository.CommentRepository;
import org.belrotro.infobox.view.tabs.review.repository.ReplyRepository;

public class SessionViewModelFactory implements ViewModelProvider.Factory {
    public final ReplyRepository replyRepository;
    public final CommentRepository commentRepository;

    public SessionViewModelFactory(ReplyRepository replyRepository, CommentRepository commentRepository) {
        this.replyRepository = replyRepository;
        this.commentRepository = commentRepository;
    }

    /**
     * The unchecked cast holds because the test below ensures T is CommentsViewModel or one of its
     * supertypes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Other classes are refused.
        if (modelClass.isAssignableFrom(CommentsViewModel.class)) {
            return (T) new CommentsViewModel(replyRepository, commentRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
