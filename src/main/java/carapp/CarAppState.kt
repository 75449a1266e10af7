package carapp

import org.zenvevex.androidauto.data.datasource.bookmark.AndroidAutoBookmarkDatasource
import org.zenvevex.androidauto.data.datasource.bookmark.AndroidAutoBookmarkDatasourceImpl
import org.zenvevex.androidauto.data.datasource.compass.AndroidAutoCompassDataSource
import org.zenvevex.androidauto.data.datasource.compass.AndroidAutoCompassDataSourceImpl
import org.zenvevex.androidauto.data.datasource.location.AndroidAutoLocationDatasource
import org.zenvevex.androidauto.data.datasource.location.AndroidAutoLocationDatasourceImpl

/**
 * Process-wide state the phone side writes and the car screens read: location, compass, bookmark
 * shortcuts and the session state. It outlives car sessions, so a new session sees the last values.
 */
object CarAppState {
    val locationStore: AndroidAutoLocationDatasource = AndroidAutoLocationDatasourceImpl()

    val compassStore: AndroidAutoCompassDataSource = AndroidAutoCompassDataSourceImpl()

    val shortcutStore: AndroidAutoBookmarkDatasource = AndroidAutoBookmarkDatasourceImpl()

    val onBoardingState = OnBoardingState()

    private val session = CarSession()

    fun getSession(): CarSession = session
}
