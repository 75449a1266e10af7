/*
 * Static setters, each writing its argument straight into one field of a CommentComposerFragment,
 * such as a Connectivity into photoRepository.
 */
package unnamed;

public final class MetricSetters {

    public static void setFieldD(CommentComposerFragment fragment, PhotoViewModelFactory factory) {
        fragment.activityFactory = factory;
    }

    public static void setFieldC(CommentComposerFragment fragment, Connectivity connectivity) {
        fragment.photoRepository = connectivity;
    }

    public static void setFieldB(CommentComposerFragment fragment, o83 factory) {
        fragment.defaultFactory = factory;
    }
}
