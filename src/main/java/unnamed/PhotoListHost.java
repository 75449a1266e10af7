package unnamed;

import java.util.List;

/**
 * Host of the add-photo list: lets the photo form hand its selection back to the list.
 */
public interface PhotoListHost {
    void setPhotoListIndex(int index);

    void setPhotoListEnabled(boolean enabled);

    void setPhotoListItems(List<PhotoItem3> list);
}
