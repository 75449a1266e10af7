package org.zenvevex.webview.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.Dispatchers
import unnamed.Clock
import unnamed.ConnectivityHelper
import unnamed.CreateTempFileUseCase
import unnamed.FeatureSwitch
import unnamed.GetOneTimeTokenUseCase
import unnamed.GetThemeUpdateBridgeActionFlowUseCase
import unnamed.Navigator
import unnamed.QueryAppender
import unnamed.QueryParamsAppender
import unnamed.ResourceSource
import unnamed.SessionStorage
import unnamed.SuspendProvider
import unnamed.TempFileCleaner
import unnamed.TempFileCleanupScheduler
import unnamed.TempFileStore
import unnamed.ThemeValueUseCase
import unnamed.WebViewRepository
import unnamed.WorkScheduler

/**
 * The web view screen's parts, made in place: its view model over the app's theme, the signed-in
 * session's token (none when nobody is signed in; no token at all offline), the temporary capture
 * files and their cleanup through the work scheduler, and the page's bridge.
 */
internal class WebViewComponent(context: Context) {
    private val app = context.applicationContext

    fun inject(fragment: WebViewFragment) {
        val theme = (app as ResourceSource).source.hintSource
        fragment.webLoader = WebLoader()
        fragment.viewModelFactory = viewModelFactory {
            initializer {
                WebViewViewModel(
                    createSavedStateHandle(),
                    WebViewRepository(),
                    GetOneTimeTokenUseCase(
                        object : SuspendProvider {
                            override suspend fun fetchValue(): String = SessionStorage().load()?.token.orEmpty()
                        },
                        FeatureSwitch { ConnectivityHelper.isOnline(app) },
                        Dispatchers.IO,
                    ),
                    QueryParamsAppender(mapOf(0 to QueryAppender { builder, param -> builder.appendQueryParameter(param.key, param.value) })),
                    TempFileCleanupScheduler(TempFileCleaner(WorkScheduler.getInstance(), app)),
                    CreateTempFileUseCase(TempFileStore(app), Dispatchers.IO),
                    theme,
                    { System.nanoTime() },
                    Navigator(),
                    GetThemeUpdateBridgeActionFlowUseCase(theme, ThemeValueUseCase(theme), Clock { System.currentTimeMillis() }),
                )
            }
        }
    }
}
