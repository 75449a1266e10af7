/*
 * Hosts the Compose feedback screen. It feeds the view model's UI state into the screen and turns
 * its one-off effects into toasts, store-rating intents or closing. System bar styling follows the
 * theme repository's flow: it is applied once from the current value, then again on each emission
 * while the activity is at least started. The activity also listens on the default EventBus for a
 * close command and unregisters in onDestroy.
 */
package org.zenvevex.belrotro.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import org.zenvevex.core.domain.repository.entity.AppTheme
import unnamed.AppThemeContainer
import org.zenvevex.belrotro.core.BaseActivity
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.navigator.model.MessageEvent
import org.zenvevex.core.domain.repository.ThemeRepository
import unnamed.DeviceUtils
import unnamed.FeedbackActivityViewModel
import unnamed.FeedbackEffect
import unnamed.FeedbackEvent
import unnamed.FeedbackScreen
import org.zenvevex.belrotro.logger.Logger
import unnamed.StoreType
import unnamed.Toaster

class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * A dark scrim at alpha 128 of 255, about half opaque, used only behind the navigation bar
         * in the light theme.
         */
        private val SCRIM_COLOR = Color.argb(128, 27, 27, 27)
    }

    private val viewModel: FeedbackActivityViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The view model is created on first access of viewModel, so this factory is built at that
     * point.
     */
    val viewModelFactory by lazy { FeedbackActivityViewModel.FeedbackViewModelFactory(application) }

    val themeState: ThemeRepository by lazy { BaseApplication.getAppGraph().getThemeRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This styles the bars from the current theme right away, because the flow collector below
        // only starts once the activity reaches STARTED.
        applySystemBars(themeState.appThemeFlow.value)
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            AppThemeContainer(state = themeState) {
                FeedbackScreen(
                    uiState = uiState,
                    onEvent = viewModel::onEvent,
                    onClose = ::finish,
                )
            }
        }
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and relaunched
            // on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The theme collector runs in a child coroutine because collect suspends. Without
                // it, the effects collection would never begin.
                launch {
                    themeState.appThemeFlow.collect(::applySystemBars)
                }

                viewModel.effects.collect(::handleEffect)
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        DeviceUtils.hideKeyboard(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(event: MessageEvent) {
        when (event.getCommand()) {
            // Command 50 closes the activity; every other command is ignored.
            50 -> finish()
        }
    }

    private fun applySystemBars(theme: AppTheme) {
        if (theme.isDark()) {
            val style = SystemBarStyle.dark(Color.TRANSPARENT)
            enableEdgeToEdge(
                statusBarStyle = style,
                navigationBarStyle = style,
            )
        } else {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.light(
                    Color.TRANSPARENT, Color.TRANSPARENT
                ),
                navigationBarStyle = SystemBarStyle.light(
                    Color.TRANSPARENT, SCRIM_COLOR
                )
            )
        }
    }



    private fun handleEffect(effect: FeedbackEffect) {
        when (effect) {
            is FeedbackEffect.ShowMessage -> {
                Toaster.show(this, getString(effect.messageRes))
            }
            is FeedbackEffect.OpenStore -> {
                openStoreRating(effect.storeType)
            }
            FeedbackEffect.Close -> {
                finish()
            }
        }
    }
    
    private fun openStoreRating(storeType: StoreType) {
        // Each branch assigns action exactly once. BAZAAR opens with ACTION_EDIT and sends an
        // analytics event first, while GOOGLE_PLAY uses ACTION_VIEW with no tracking.
        val action: String
        when (storeType) {
            StoreType.BAZAAR -> {
                AnalyticsTracker.getInstance(this).trackEvent("belrotro_bazaar_rating", null)
                action = Intent.ACTION_EDIT
            }
            StoreType.GOOGLE_PLAY -> {
                action = Intent.ACTION_VIEW
            }
        }
        val uriString = storeType.info().uriFor(packageName)
        // When uriFor returns null, the intent carries no data URI, only the action and the target
        // package.
        val uri = uriString?.let { Uri.parse(it) }
        // setPackage limits resolution to that store's app. If the app is missing, startActivity
        // throws ActivityNotFoundException, which is logged, and StoreOpened is not sent.
        val intent = Intent(action, uri).setPackage(storeType.info().packageId())
        try {
            startActivity(intent)
            viewModel.onEvent(FeedbackEvent.StoreOpened)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e)
        }
    }

}
