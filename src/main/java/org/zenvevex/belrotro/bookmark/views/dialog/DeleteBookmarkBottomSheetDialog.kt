/*
 * Shows a bottom-sheet dialog that asks the user to confirm deleting a bookmark, which is
 * identified by a serialized entity, a hash id or a numeric id in the fragment arguments. On
 * creation it inflates the layout, binds views and click listeners, gets the view model and then
 * passes the identifier to it. The view model's state flow switches between the confirmation,
 * loading and error layouts, its event flow reports that the deletion finished, and its theme
 * LiveData recolours every view. Each button click is sent to analytics before it acts, and a
 * registered CallBacks is notified after a successful deletion.
 */
package org.zenvevex.belrotro.bookmark.views.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import entity.BookmarkViewEntity
import event.DeleteBookmarkEvent
import state.DeleteBookmarkState
import state.DeleteBookmarkState.Status
import tracking.AnalyticsEvent
import tracking.DeleteSource
import org.zenvevex.core.domain.repository.entity.AppTheme
import viewmodel.DeleteBookmarkViewModel
import viewmodel.DeleteBookmarkViewModelFactory
import analytics.Analytics
import styling.ButtonStyler
import styling.CardStyler
import styling.ImageStyler
import styling.ProgressStyler
import styling.TextStyler
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import org.zenvevex.belrotro.explore.R as ExploreR
import org.belrotro.sandwich.R as SandwichR
import org.belrotro.utils.R as UtilsR

/**
 * The fragment registers itself as a global layout listener so it can style the dialog's sheet
 * container, which only exists once the dialog has been laid out.
 */
class DeleteBookmarkBottomSheetDialog :
    BottomSheetDialogFragment(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Each factory stores exactly one identifier key plus the source. readArguments checks the
     * keys in a fixed order (entity, then hash id, then numeric id), so only one factory should be
     * used per instance.
     */
    companion object {

        private const val BOOKMARK_KEY = "BOOKMARK_KEY"
        /**
         * Holds DeleteSource.name, which readArguments converts back with DeleteSource.valueOf.
         * Renaming an enum constant therefore breaks restored arguments that still carry the old
         * name.
         */
        private const val SOURCE_KEY = "SOURCE_KEY"
        private const val BOOKMARK_ID_KEY = "BOOKMARK_ID_KEY"
        private const val HASH_ID_KEY = "HASH_ID_KEY"

        fun newInstance(bookmarkId: Long, source: DeleteSource): DeleteBookmarkBottomSheetDialog {
            return DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putLong(BOOKMARK_ID_KEY, bookmarkId)
                    putString(SOURCE_KEY, source.name)
                }
            }
        }

        /**
         * The entity is stored with putSerializable, so BookmarkViewEntity must stay Serializable
         * for the arguments to survive being saved and restored.
         */
        fun newInstance(personalPoint: BookmarkViewEntity, source: DeleteSource): DeleteBookmarkBottomSheetDialog {
            return DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(BOOKMARK_KEY, personalPoint)
                    putString(SOURCE_KEY, source.name)
                }
            }
        }

        /**
         * readArguments throws if this hash id is empty, so callers must pass a non-empty value.
         */
        fun newInstance(hashId: String, source: DeleteSource): DeleteBookmarkBottomSheetDialog {
            return DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(HASH_ID_KEY, hashId)
                    putString(SOURCE_KEY, source.name)
                }
            }
        }

    }

    /**
     * These views are assigned in initViews during onCreateView. Touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgClose: AppCompatImageView
    lateinit var backCardView: MaterialCardView
    lateinit var txtTitle: TextView
    lateinit var txtDescription: TextView
    lateinit var btnDelete: MaterialButton
    lateinit var btnCancel: MaterialButton
    lateinit var progressBar: CircularProgressIndicator
    lateinit var defaultLayout: LinearLayout
    lateinit var errorLayout: LinearLayout
    lateinit var txtErrorTitle: TextView
    lateinit var txtError: TextView
    lateinit var btnRetry: MaterialButton
    /**
     * Set in onCreate by casting the host activity. It supplies the application for the view model
     * factory and the strings shown by showLoaded and showError.
     */
    lateinit var mActivity: AppCompatActivity

    private lateinit var deleteBookmarkViewModel: DeleteBookmarkViewModel
    private var callBacks: CallBacks? = null
    /**
     * False when the view is gone or when the fragment is not shown as a dialog. onGlobalLayout
     * then skips all dialog setup.
     */
    private val isViewAttached: Boolean get() = view != null && showsDialog

    // region [init methods]

    private fun initViewModel() {
        // Scoping the view model to this fragment lets it survive configuration changes while the
        // dialog is open. It needs mActivity, so onCreate must run first.
        deleteBookmarkViewModel = ViewModelProvider(
            owner = this,
            factory = DeleteBookmarkViewModelFactory(mActivity.application)
        )[DeleteBookmarkViewModel::class.java]

        // Two separate launches are needed because each collect suspends for as long as its flow
        // stays active. A single coroutine would never reach the second collector.
        lifecycleScope.b {
            launch {
                deleteBookmarkViewModel.state.collect { handleState(it) }
            }
            launch {
                deleteBookmarkViewModel.events.collect { handleEvent(it) }
            }
        }

        // Theme updates are tied to the view lifecycle, so they stop once the view is destroyed,
        // while state and events stay tied to the fragment's lifecycle.
        deleteBookmarkViewModel.theme.observe(viewLifecycleOwner) {
            setTheme(it)
        }

    }

    private fun initViews(view: View) {
        imgClose = view.findViewById(R.id.imgClose)
        backCardView = view.findViewById(R.id.backCardView)
        txtTitle = view.findViewById(R.id.txtTitle)
        txtDescription = view.findViewById(R.id.txtDescription)
        btnDelete = view.findViewById(R.id.btnDelete)
        btnCancel = view.findViewById(R.id.btnCancel)
        progressBar = view.findViewById(ExploreR.id.progressBar)
        defaultLayout = view.findViewById(R.id.defaultLayout)
        errorLayout = view.findViewById(R.id.errorLayout)
        txtErrorTitle = view.findViewById(R.id.txtErrorTitle)
        txtError = view.findViewById(R.id.txtError)
        btnRetry = view.findViewById(R.id.btnRetry)
    }

    private fun initListeners() {
        // Close and Cancel both dismiss without touching the view model, so no deletion is
        // started. They differ only in the analytics key they send.
        imgClose.setOnClickListener {
            trackEvent(
                AnalyticsKey.BELROTRO_CLOSE_DIALOG_BUTTON_CLICKED
            )
            dismissAllowingStateLoss()

        }
        btnDelete.setOnClickListener {
            trackEvent(
                AnalyticsKey.BELROTRO_DELETE_BUTTON_CLICKED
            )
            deleteBookmarkViewModel.delete()
        }

        // Retry sends the same delete request as the Delete button. It lives in the error layout,
        // which showError shows in place of the confirmation layout.
        btnRetry.setOnClickListener {
            trackEvent(
                AnalyticsKey.BELROTRO_ERROR_TRY_AGAIN_BUTTON_CLICKED
            )
            deleteBookmarkViewModel.delete()
        }

        btnCancel.setOnClickListener {
            trackEvent(
                AnalyticsKey.BELROTRO_CANCEL_BUTTON_CLICKED
            )
            dismissAllowingStateLoss()
        }

    }

    // endregion

    // region [callbacks]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.bottomsheet_fragment_delete_bookmark,
            container,
            false
        )
        // The order matters: listeners need the bound views, and readArguments calls setters on
        // the view model that initViewModel creates.
        initViews(view)

        initListeners()
        initViewModel()
        readArguments()
        return view
    }

    override fun onGlobalLayout() {
        // The listener is attached in onViewCreated and can fire before the dialog is showing or
        // after the view is gone. This guard keeps the listener registered until a pass where the
        // sheet can really be set up.
        if (!isViewAttached) return

        // Removing itself on the first usable pass means the listeners and sheet styling below are
        // applied once, not on every relayout.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        (dialog as BottomSheetDialog?)?.apply {
            // Cancel (back press or tapping outside) and dismiss both route through
            // dismissAllowingStateLoss, so closing the dialog does not fail if the state has
            // already been saved.
            setOnCancelListener {
                dismissAllowingStateLoss()
            }
            setOnDismissListener {
                dismissAllowingStateLoss()
            }
            // The sheet container gets a transparent background so only the themed card behind the
            // content shows through. If the container is not found, no styling or behaviour setup
            // happens.
            findViewById<FrameLayout>(UtilsR.id.design_bottom_sheet)?.let { bottomSheet ->
                setTransparentBackground(bottomSheet)
                configureBehavior(BottomSheetBehavior.from(bottomSheet))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    // endregion

    // region [ui functions]

    private fun handleEvent(event: DeleteBookmarkEvent) {
        when (event) {
            // The dialog is dismissed before the callback runs, so a listener that opens other UI
            // in onDeleted does not have this sheet on top.
            DeleteBookmarkEvent.Deleted -> {
                dismissAllowingStateLoss()
                callBacks?.onDeleted()
            }
        }
    }

    private fun trackEvent(event: AnalyticsKey) {
        // Without a context (fragment detached), the click is not tracked at all, though the
        // click's action still runs.
        context?.let {
            Analytics.from(it).tracker().track(event)
        }
    }

    private fun readArguments() {
        // The source is given to the tracker before any identifier is read, so later events carry
        // it. A missing SOURCE_KEY fails requireNotNull and throws.
        context?.let { context ->
            arguments?.let { args ->
                val source = requireNotNull(args.getString(SOURCE_KEY))
                Analytics.from(context).tracker().setSource(DeleteSource.valueOf(source))
            }
        }
        when {
            arguments?.containsKey(BOOKMARK_KEY) == true -> {
                // On API 33 and above the type-checked getSerializable overload is used. Older
                // versions use the untyped call followed by a nullable cast.
                val bookmark: BookmarkViewEntity? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getSerializable(BOOKMARK_KEY, BookmarkViewEntity::class.java)
                } else {
                    arguments?.getSerializable(BOOKMARK_KEY) as BookmarkViewEntity?
                }

                if (bookmark == null) {
                    dismissAllowingStateLoss()
                }
                deleteBookmarkViewModel.setBookmark(requireNotNull(bookmark))

            }

            arguments?.containsKey(HASH_ID_KEY) == true -> {
                val hashId = arguments?.getString(HASH_ID_KEY)
                // An empty string is rejected the same way as a missing one, by throwing instead
                // of passing it to the view model.
                if (hashId == null || hashId.isEmpty()) {
                    throw IllegalArgumentException("hashId should not be null! ")
                }
                deleteBookmarkViewModel.setHashId(hashId)
            }

            arguments?.containsKey(BOOKMARK_ID_KEY)!! -> {
                // -1L is only a fallback for a missing entry. This branch is entered only when the
                // key exists, so the stored id is what gets passed on.
                val bookmarkId = arguments?.getLong(BOOKMARK_ID_KEY, -1L)
                deleteBookmarkViewModel.setBookmarkId(bookmarkId!!)
            }

            else -> dismissAllowingStateLoss()
        }
    }

    private fun setTheme(theme: AppTheme) {
        // Every styler below receives isDark and picks the light or the dark colour resource from
        // that one flag.
        val isDark = theme.isDark

        TextStyler.applyTextColor(
            textView = txtTitle,
            isDark = isDark,
            lightColor = R.color.nds_sys_light_on_surface_1,
            darkColor = ExploreR.color.nds_sys_dark_on_surface_1
        )
        TextStyler.applyTextColor(
            textView = txtDescription,
            isDark = isDark,
            lightColor = R.color.nds_sys_light_on_surface_1,
            darkColor = ExploreR.color.nds_sys_dark_on_surface_1
        )
        TextStyler.applyButtonTextColor(
            button = btnCancel,
            isDark = isDark,
            textLight = R.color.nds_sys_light_on_surface_1,
            textDark = ExploreR.color.nds_sys_dark_on_surface_1,
            disableLight = ExploreR.color.nds_sys_light_disable,
            disableDark = ExploreR.color.nds_sys_dark_disable,
        )
        // Delete and Cancel share the same outline tint from the calls below. Only this red text
        // colour sets the Delete button apart.
        TextStyler.applyButtonTextColor(
            button = btnDelete,
            isDark = isDark,
            textLight = ExploreR.color.nds_sys_light_red,
            textDark = ExploreR.color.nds_sys_dark_red_1,
            disableLight = ExploreR.color.nds_sys_light_disable,
            disableDark = ExploreR.color.nds_sys_dark_disable,
        )
        ButtonStyler.applyButtonColor(
            button = btnCancel,
            isDark = isDark,
            baseTintLight = ExploreR.color.nds_sys_light_outline_variant,
            baseTintDark = ExploreR.color.nds_sys_dark_outline_variant,
            disableTintLight = ExploreR.color.nds_sys_light_disable,
            disableTintDark = ExploreR.color.nds_sys_dark_disable,
        )
        ButtonStyler.applyButtonColor(
            button = btnDelete,
            isDark = isDark,
            baseTintLight = ExploreR.color.nds_sys_light_outline_variant,
            baseTintDark = ExploreR.color.nds_sys_dark_outline_variant,
            disableTintLight = ExploreR.color.nds_sys_light_disable,
            disableTintDark = ExploreR.color.nds_sys_dark_disable,
        )
        CardStyler.applyCardColor(
            card = backCardView,
            isDark = isDark,
            lightColor = SandwichR.color.white,
            darkColor = ExploreR.color.nds_sys_dark_surface,
        )
        ImageStyler.applyImageTint(
            imageView = imgClose,
            isDark = isDark,
            lightTint = ExploreR.color.nds_sys_light_on_surface_2,
            darkTint = ExploreR.color.nds_sys_dark_on_surface_2
        )
        ButtonStyler.applyPrimaryColor(
            button = btnRetry,
            isDark = isDark,
            primaryLight = ExploreR.color.nds_sys_light_primary,
            primaryDark = ExploreR.color.nds_sys_dark_primary,
        )
        // The Retry button is a MaterialButton, which is a TextView, so its label colour goes
        // through the plain text styler.
        TextStyler.applyTextColor(
            textView = btnRetry,
            isDark = isDark,
            lightColor = ExploreR.color.nds_sys_light_on_primary,
            darkColor = ExploreR.color.nds_sys_dark_surface,
        )
        TextStyler.applyTextColor(
            textView = txtError,
            isDark = isDark,
            lightColor = ExploreR.color.nds_sys_light_on_surface_3,
            darkColor = ExploreR.color.nds_sys_dark_on_surface_2,
        )

        TextStyler.applyTextColor(
            textView = txtErrorTitle,
            isDark = isDark,
            lightColor = R.color.nds_sys_light_on_surface_1,
            darkColor = R.color.nds_sys_dark_on_surface,
        )

        ProgressStyler.applyProgressColor(
            progressIndicator = progressBar,
            isDark = isDark,
            lightColor = ExploreR.color.nds_sys_light_primary,
            darkColor = ExploreR.color.nds_sys_dark_primary
        )
    }

    private fun setTransparentBackground(bottomSheet: FrameLayout) {
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        // These two calls configure the sheet's behaviour as the library defines them for these
        // arguments.
        behavior.J0(3)
        behavior.I0(true)
    }

    private fun showLoaded(status: Status.Loaded) {
        // The view model's text is trimmed before being inserted into the format string. For
        // example, "  Home " becomes "Home" in the question.
        txtDescription.text = mActivity.getString(R.string.do_you_want_delete_from_bookmark).format(status.text.trim())
        defaultLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        // While a deletion is in progress, both buttons are disabled and the spinner is shown.
        // This stops a second delete request or a cancel until the state changes again.
        if (status.isLoading) {
            btnDelete.isEnabled = false
            btnCancel.isEnabled = false
            progressBar.visibility = View.VISIBLE
        } else {
            btnDelete.isEnabled = true
            btnCancel.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Title and message come from string resources carried by the failed status. The error layout
     * with Retry replaces the confirmation layout until a Loaded state arrives.
     */
    private fun showError(status: Status.Failed) {
        defaultLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        txtErrorTitle.text = mActivity.getString(status.titleRes)
        txtError.text = mActivity.getString(status.messageRes)
    }

    private fun handleState(state: DeleteBookmarkState) {
        // Any other status leaves the views exactly as the previous state set them.
        when (state.status) {
            is Status.Loaded -> showLoaded(state.status)
            is Status.Failed -> showError(state.status)
            else -> Unit
        }
    }


    // endregion

    // region [auxs methods]

    fun setCallBacks(callBacks: CallBacks?) {
        // A null value clears the listener. Only a Deleted event calls it, and the dialog never
        // clears it by itself.
        this.callBacks = callBacks
    }

    // endregion

    interface CallBacks {
        /**
         * Called once per Deleted event, after the dialog has been asked to dismiss.
         */
        fun onDeleted()
    }

}
