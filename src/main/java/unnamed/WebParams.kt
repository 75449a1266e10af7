package unnamed

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.zenvevex.webview.ui.ContentGravity

/**
 * What the web view screen opens: the page's url, who opened it (sent to the page with the token) and
 * where its loading, error and unavailable views sit.
 */
class WebParams(
    val url: String,
    val openSource: String,
    val loadingGravity: ContentGravity = ContentGravity.CENTER,
    val errorGravity: ContentGravity = ContentGravity.CENTER,
    val unavailableGravity: ContentGravity = ContentGravity.CENTER,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(openSource)
        dest.writeString(loadingGravity.name)
        dest.writeString(errorGravity.name)
        dest.writeString(unavailableGravity.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebParams> {
            override fun createFromParcel(source: Parcel) = WebParams(
                source.readString().orEmpty(), source.readString().orEmpty(),
                ContentGravity.valueOf(source.readString()!!), ContentGravity.valueOf(source.readString()!!),
                ContentGravity.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<WebParams>(size)
        }

        /** A missing url opens nothing: the screen shows the page as unavailable. */
        fun create(url: String?, openSource: String) = WebParams(url.orEmpty(), openSource)

        /** The url with [queryParams] added; the refresh, back button and scroll directions place the views. */
        fun create(
            url: String,
            serviceName: String,
            queryParams: Map<String, String>,
            refreshDirection: ContentGravity,
            backButtonDirection: ContentGravity,
            scrollDirection: ContentGravity,
        ) = WebParams(
            Uri.parse(url).buildUpon().apply { queryParams.forEach { (k, v) -> appendQueryParameter(k, v) } }.build().toString(),
            serviceName, refreshDirection, backButtonDirection, scrollDirection,
        )
    }
}
