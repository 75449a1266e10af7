/*
 * Creates a platform ContentInfo.Builder, passing the clip data and the int straight to its
 * constructor.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilders {

    public static ContentInfo.Builder newBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }
}
