package unnamed;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

/**
 * Shared by the likers activity and its fragments: holds the entity (a PHOTO or COMMENT and its
 * id) whose likers are shown.
 */
public class ActivityViewModel extends ViewModel {
    private TypedParcelable entity;

    public void loadEntity(TypedParcelable entity) {
        this.entity = entity;
    }

    /**
     * Reads the entity from the deep link's "type" and "id" query parameters. Throws
     * IllegalArgumentException when either is missing.
     */
    public void loadUri(Uri uri) {
        String type = uri.getQueryParameter("type");
        String id = uri.getQueryParameter("id");
        if (type == null || id == null) {
            throw new IllegalArgumentException("likers link without type or id: " + uri);
        }
        loadEntity(new TypedParcelable(type.toUpperCase(java.util.Locale.ROOT), id));
    }

    /**
     * The entity whose likers are listed, null until one is loaded.
     */
    public TypedParcelable getPage() {
        return entity;
    }
}
