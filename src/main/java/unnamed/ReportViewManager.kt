/*
 * Drives a report UI from ReportTabModel flows. Three collectors run only while lifecycleOwner is
 * at least STARTED: sheet state shows an inline TextReportView and a tagged bottom sheet, Track
 * events go to RuleChecker, and view states become toasts, confirm dialogs or snackbars. Dialog
 * results come back through handleResult. reportViewModel and themeViewModel must be assigned
 * before the collectors first run, and dispose stops the collectors before tearing down the UI.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

/**
 * ReportViewManager: Manages report-related UI components.
 * Handles bottom sheets, snackbars, and dialogs for report actions.
 */
class ReportViewManager(
    private val controller: ReportController,
    private val container: FrameLayout,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val anchorView: View? = null
) {
    /**
     * This scope is owned by the manager rather than by lifecycleOwner, so it lives until dispose
     * cancels it. SupervisorJob keeps one failed collector from cancelling the other two.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Created lazily on the first visible state and kept until removeReportPanel, so repeated
     * states reuse one view.
     */
    private var reportPanel: TextReportView? = null
    private var activeSnackbar: CustomSnackbar? = null

    /**
     * It is read inside coroutines dispatched to Dispatchers.Main, which run after the constructor
     * returns. The caller must assign it on the main thread right after construction.
     */
    lateinit var reportViewModel: ReportTabModel
    lateinit var themeViewModel: HintSource
    /**
     * When null, Track events are still collected but dropped.
     */
    var analyticsTracker: RuleChecker? = null

    init {
        controller.setTracker(this)

        // Observe sheet state
        scope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels this block below STARTED and relaunches it on return, so
            // sheetState is collected again after each return.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                reportViewModel.sheetState.collect { state -> updateSheet(state) }
            }
        }

        // Observe events
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished trackEvent when a newer event arrives.
                // Events other than Track are ignored.
                reportViewModel.events.collectLatest { event ->
                    if (event is ReportEvent.Track) {
                        trackEvent(event.action, event.location)
                    }
                }
                // The events flow is a SharedFlow, so collecting it never returns normally
                error("SharedFlow never completes, this call should never return.")
            }
        }

        // Observe view states
        scope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                reportViewModel.viewState.collectLatest { state -> showMessage(state) }
            }
        }

        // Listen for dialog results
        ActionBlockedSheet.registerResultListener(fragmentManager, lifecycleOwner) { result ->
            handleResult(result)
        }
    }

    /**
     * Only the login dialog's key triggers a command. Any other result, such as the incognito key,
     * does nothing here.
     */
    private fun handleResult(result: String) {
        when (result) {
            "report_login" -> {
                reportViewModel.sendCommand(ReportCommand.Login)
            }
        }
    }

    private suspend fun trackEvent(action: Int?, marker: LatLng) {
        // action must be non-null for every Track event, because !! throws otherwise. The marker
        // position is passed on as given.
        analyticsTracker?.checkRule(MarkerOptions("ga", marker, null, action!!, 40f))
    }

    fun dispose() {
        // Cancelling first stops the collectors, so a late sheet state cannot re-add the panel or
        // reopen the sheet after they are removed below.
        scope.cancel()
        activeSnackbar?.dismiss()
        activeSnackbar = null

        dismissBottomSheet()
        removeReportPanel()
    }

    /**
     * Panel and sheet are decided independently. For example, panel visible with sheet hidden
     * shows the container holding the reused panel and dismisses any open sheet.
     */
    private fun updateSheet(state: SheetState) {
        if (state.isPanelVisible()) {
            getReportPanel()
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
        }

        if (state.isSheetVisible()) {
            showBottomSheet()
        } else {
            dismissBottomSheet()
        }
    }

    private fun showBottomSheet() {
        val existingSheet = fragmentManager.findFragmentByTag("ReportBottomSheet")
        // The tag lookup keeps a re-emitted visible state, such as one after a return to STARTED,
        // from adding a second sheet.
        if (existingSheet == null) {
            ReportBottomSheet().r0(fragmentManager, "ReportBottomSheet")
        }
    }

    private fun dismissBottomSheet() {
        val sheet = fragmentManager.findFragmentByTag("ReportBottomSheet")
        // A missing fragment, or one of another type, leaves this a no-op.
        if (sheet is BottomSheetDialogFragment) {
            sheet.b0()
        }
    }

    private fun getReportPanel(): TextReportView {
        // The view is added to the container only when it is created, so later calls reuse it
        // without adding it again.
        return reportPanel ?: TextReportView(
            controller,
            container.context
        ).also {
            reportPanel = it
            container.addView(it)
        }
    }

    private fun removeReportPanel() {
        reportPanel?.let {
            container.removeView(it)
        }
        reportPanel = null
    }

    private fun showMessage(state: ViewState) {
        val context = container.context
        // Sent and Failed show toasts, the two Required states open confirm dialogs, and Info and
        // Warning show themed snackbars.
        when (state) {
            ViewState.Sent -> {
                Toaster.show(context, context.getString(R.string.report_sent_message))
            }

            ViewState.Failed -> {
                Toaster.show(context, context.getString(R.string.report_failed_message))
            }

            ViewState.LoginRequired -> showLoginDialog(context)
            ViewState.IncognitoRequired -> showIncognitoDialog(context)
            ViewState.Info -> {
                showSnackbar(context, context.getString(R.string.report_info_message), ReportIcons.info)
            }

            ViewState.Warning -> {
                showSnackbar(context, context.getString(R.string.report_warning_message), ReportIcons.warning)
            }
        }
    }

    private fun showIncognitoDialog(context: Context) {
        // getText keeps any styling spans in the body resource, unlike the plain string used by
        // the login dialog.
        ActionBlockedSheet.showConfirmDialog(
            fragmentManager = fragmentManager,
            requestKey = "report_incognito",
            iconRes = ReportIcons.incognito,
            title = context.getString(R.string.incognito_dialog_title),
            body = context.getText(R.string.incognito_dialog_body),
            cancelLabel = context.getString(R.string.incognito_dialog_cancel),
            confirmLabel = "",
            isError = false,
            style = createStyle(context.resources)
        )
    }

    private fun showLoginDialog(context: Context) {
        ActionBlockedSheet.showConfirmDialog(
            fragmentManager = fragmentManager,
            requestKey = "report_login",
            iconRes = ReportIcons.login,
            title = context.getString(R.string.login_dialog_title),
            body = context.getString(R.string.login_dialog_body),
            cancelLabel = context.getString(R.string.login_dialog_cancel),
            confirmLabel = context.getString(R.string.login_dialog_confirm),
            isError = false,
            style = createStyle(context.resources)
        )
    }

    /**
     * Values are read from resources on every call, so each dialog uses the values for the current
     * configuration.
     */
    private fun createStyle(res: Resources) = BottomSheetStyle(
        bodyTextAlignment = res.getInteger(R.integer.sheet_body_text_alignment),
        iconSize = res.getDimensionPixelSize(R.dimen.sheet_icon_size),
        leftMargin = res.getDimensionPixelSize(R.dimen.sheet_left_margin)
    )

    private fun showSnackbar(context: Context, message: String, customIconRes: Int) {
        // Returns without showing anything when no Activity is found in the context's wrapper
        // chain.
        val activity = findActivity(context) ?: return
        // Reads the theme state's current value at call time instead of observing it.
        val isDarkTheme = themeViewModel.hintFlow().value.isDark()

        val bgColor = ContextCompat.getColor(
            context,
            if (isDarkTheme) R.color.snackbar_background_dark else R.color.snackbar_background_light
        )
        val textColor = ContextCompat.getColor(
            context,
            if (isDarkTheme) R.color.snackbar_text_dark else R.color.snackbar_text_light
        )

        // Dismissing the previous snackbar keeps at most one snackbar from this manager on screen.
        activeSnackbar?.dismiss()

        val snackbar = CustomSnackbar.Builder(activity)
            .setText(message)
            .setDuration(3000)
            .setIconRes(customIconRes)
            .setBackgroundTint(bgColor)
            .setTextColor(textColor)
            .setIconTint(textColor)
            .setAnchorView(anchorView)
            .build()

        snackbar.show()
        activeSnackbar = snackbar
    }

    private fun findActivity(context: Context): Activity? {
        var ctx = context
        // Unwraps wrappers until an Activity appears. For example, a theme wrapper around an
        // Activity yields the Activity after one step, while an application context ends at a
        // non-wrapper base and gives null.
        while (ctx !is Activity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        return ctx as? Activity
    }

    companion object {
    }
}
