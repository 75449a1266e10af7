/*
 * Shows a bottom sheet that asks the user to confirm deleting one bookmark and reports the result.
 * onCreateView inflates the layout, binds the views, wires the buttons, creates the view model and
 * starts three collectors (screen state, one-off events and theme), then reads the arguments to
 * tell the view model which bookmark to load. Screen state decides whether the content or error
 * layout is visible and whether the buttons accept input. A Deleted event closes the sheet and
 * notifies the optional dismiss callback. Window colours are set when the dialog is shown and
 * again on every theme emission, and a one-shot layout listener expands the sheet once the view is
 * attached.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import android.app.Dialog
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import styling.ButtonStyler
import styling.CardStyler
import styling.ImageStyler
import styling.ProgressStyler
import styling.TextStyler

/**
 * The fragment is its own global layout listener. onViewCreated registers it, and onGlobalLayout
 * removes it on the first layout pass where the view is attached.
 */
class DeleteBookmarkBottomSheetDialog : BottomSheetDialogFragment(),
    ViewTreeObserver.OnGlobalLayoutListener {
    private lateinit var hostActivity: AppCompatActivity
    /**
     * Stays null until the show listener stores the view returned by setupNavBarColor. Until then,
     * applyTheme's safe call skips the background update.
     */
    private var decorView: View? = null
    /**
     * Starts as white and is overwritten by both the show listener and applyTheme, which derive it
     * the same way from the dark flag.
     */
    private var windowColor = Color.WHITE
    private lateinit var cardView: MaterialCardView
    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var deleteButton: MaterialButton
    private lateinit var cancelButton: MaterialButton
    private lateinit var closeButton: AppCompatImageView
    /**
     * Optional. When null, a Deleted event only dismisses the sheet.
     */
    private var dismissListener: OnDismissCallback? = null
    private lateinit var progressIndicator: CircularProgressIndicator
    private lateinit var viewModel: DeleteBookmarkViewModel
    private lateinit var contentLayout: LinearLayout
    private lateinit var errorLayout: LinearLayout

    private lateinit var errorTitleView: TextView
    private lateinit var errorMessageView: TextView
    private lateinit var retryButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not an AppCompatActivity. onCreate runs before
        // onCreateDialog and onCreateView, so hostActivity is set before they use it.
        hostActivity = this.activity as AppCompatActivity
    }

    /**
     * The show listener reads viewModel lazily because it runs when the dialog is shown, after
     * onCreateView has set the lateinit. Reading it directly in onCreateDialog would fail.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            dialog.window?.apply {
                val isDark = viewModel.currentConfig.isDark()
                val windowColorRes = if (isDark) R.color.window_dark else R.color.window_light
                windowColor = ContextCompat.getColor(hostActivity, windowColorRes)
                // The returned view is kept so that later theme changes can recolour it without
                // going through this listener.
                this@DeleteBookmarkBottomSheetDialog.decorView = EdgeToEdgeUtils.setupNavBarColor(this)
                this@DeleteBookmarkBottomSheetDialog.decorView?.setBackgroundColor(windowColor)
                EdgeToEdgeUtils.setNavigationBarStyle(this, isDark, windowColor)
            }
        }
        return dialog
    }

    /**
     * Every lookup ends in !!, so a layout missing any of these ids throws a NullPointerException
     * while the view is being created.
     */
    private fun initViews(view: View) {
        closeButton = view.findViewById(R.id.close_button)!!
        cardView = view.findViewById(R.id.card_view)!!
        titleView = view.findViewById(R.id.title)!!
        messageView = view.findViewById(R.id.message)!!
        deleteButton = view.findViewById(R.id.delete_button)!!
        cancelButton = view.findViewById(R.id.cancel_button)!!
        progressIndicator = view.findViewById(R.id.progress_indicator)!!
        contentLayout = view.findViewById(R.id.content_layout)!!
        errorLayout = view.findViewById(R.id.error_layout)!!
        errorTitleView = view.findViewById(R.id.error_title)!!
        errorMessageView = view.findViewById(R.id.error_message)!!
        retryButton = view.findViewById(R.id.retry_button)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.delete_bookmark_dialog, container, false)
        initViews(view)
        setClickListeners()
        initViewModel()
        // Must follow initViewModel, because each branch in readArguments calls the lateinit
        // viewModel.
        readArguments()
        return view
    }

    /**
     * Delete and retry both call removeBookmark, while close and cancel both dismiss. Each handler
     * logs its analytics key before acting.
     */
    private fun setClickListeners() {
        closeButton.setOnClickListener {
            logEvent(AnalyticsKey.BELROTRO_CLOSE_DIALOG_BUTTON_CLICKED)
            dismiss()
        }
        deleteButton.setOnClickListener {
            logEvent(AnalyticsKey.BELROTRO_DELETE_BUTTON_CLICKED)
            viewModel.removeBookmark()
        }
        retryButton.setOnClickListener {
            logEvent(AnalyticsKey.BELROTRO_ERROR_TRY_AGAIN_BUTTON_CLICKED)
            viewModel.removeBookmark()
        }
        cancelButton.setOnClickListener {
            logEvent(AnalyticsKey.BELROTRO_CANCEL_BUTTON_CLICKED)
            dismiss()
        }
    }

    private fun initViewModel() {
        val factory = BookmarkViewModelFactory(hostActivity.application)
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's store lives.
        viewModel = ViewModelProvider(this, factory)[DeleteBookmarkViewModel::class.java]
        // collect suspends until its flow ends, so each collector gets its own launch. Inside a
        // single coroutine, the later collectors would wait on the first one.
        lifecycleScope.launchWhenCreated {
            launch { viewModel.state.collect { state -> renderState(state) } }
            launch { viewModel.events.collect { event -> handleDeleteEvent(event) } }
            launch { viewModel.configFlow.collect { state -> applyTheme(state) } }
        }
    }

    /**
     * The clicked item goes under item_name in the delete dialog's action event.
     */
    fun logEvent(event: AnalyticsKey) {
        // With no context, such as after the fragment is detached, the click is not logged.
        context?.let {
            Analytics.get(it).tracker().trackEventParam(
                AnalyticsKey.BELROTRO_DELETE_BOOKMARK_DIALOG_ACTION_CLICKED.getName(), "item_name", event.getName())
        }
    }

    /**
     * Only Deleted is sent. The sheet is dismissed first, then the listener is told.
     */
    private fun handleDeleteEvent(event: DeleteEvent) {
        // The when has only the Deleted branch, so it covers every event this code handles.
        when (event) {
            DeleteEvent.Deleted -> {
                dismiss()
                dismissListener?.onDismissed()
            }
        }
    }

    /**
     * Despite its name, this renders the content layout for both the idle and the deleting case,
     * and it hides the error layout.
     */
    private fun showLoadingState(state: DeleteState.Status.Content) {
        // The trimmed bookmark name from the state is formatted into the delete message.
        messageView.text = String.format(
            hostActivity.getString(R.string.delete_bookmark_message),
            state.name.trim()
        )
        contentLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        // Example: isDeleting true disables delete and cancel and shows the spinner. A second
        // delete tap cannot start another removeBookmark, but the close button is left enabled.
        if (state.isDeleting) {
            deleteButton.isEnabled = false
            cancelButton.isEnabled = false
            progressIndicator.visibility = View.VISIBLE
        } else {
            deleteButton.isEnabled = true
            cancelButton.isEnabled = true
            progressIndicator.visibility = View.GONE
        }
    }

    /**
     * Hiding the content layout leaves retry as the only path back to removeBookmark. The title
     * and message come from resource ids carried in the state.
     */
    private fun showErrorState(error: DeleteState.Status.Error) {
        contentLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorTitleView.text = hostActivity.getString(error.titleRes)
        errorMessageView.text = hostActivity.getString(error.messageRes)
    }

    private fun renderState(state: DeleteState) {
        when (val content = state.status) {
            is DeleteState.Status.Content -> showLoadingState(content)
            is DeleteState.Status.Error -> showErrorState(content)
            // Loading changes nothing, so whatever was rendered last stays on screen.
            DeleteState.Status.Loading -> {}
        }
    }

    interface OnDismissCallback {
        fun onDismissed()
    }

    /**
     * Held only in a field, not in the arguments, so a recreated instance starts with no listener
     * until this is called again.
     */
    fun setDismissListener(listener: OnDismissCallback?) {
        dismissListener = listener
    }

    /**
     * Each styler is given a light and a dark resource and picks one by isDark. The retry and
     * error texts use different pairs from the main title and message.
     */
    private fun applyTheme(state: AppTheme) {
        val isDark = state.isDark()
        TextStyler.applyTextColor(titleView, isDark, R.color.text_light, R.color.text_dark)
        TextStyler.applyTextColor(messageView, isDark, R.color.text_light, R.color.text_dark)
        TextStyler.applyButtonTextColor(
            cancelButton,
            isDark,
            R.color.text_light,
            R.color.text_dark,
            R.color.button_light,
            R.color.button_dark
        )
        TextStyler.applyButtonTextColor(
            deleteButton,
            isDark,
            R.color.button_alt_light,
            R.color.button_alt_dark,
            R.color.button_light,
            R.color.button_dark
        )
        ButtonStyler.applyButtonColor(
            cancelButton,
            isDark,
            R.color.border_light,
            R.color.border_dark,
            R.color.button_light,
            R.color.button_dark
        )
        ButtonStyler.applyButtonColor(
            deleteButton,
            isDark,
            R.color.border_light,
            R.color.border_dark,
            R.color.button_light,
            R.color.button_dark
        )
        CardStyler.applyCardColor(cardView, isDark, R.color.window_light, R.color.window_dark)
        ImageStyler.applyImageTint(closeButton, isDark, R.color.icon_light, R.color.icon_dark)
        ButtonStyler.applyPrimaryColor(retryButton, isDark, R.color.accent_light, R.color.accent_dark)
        TextStyler.applyTextColor(retryButton, isDark, R.color.sub_text_light, R.color.window_dark)
        TextStyler.applyTextColor(errorMessageView, isDark, R.color.hint_light, R.color.icon_dark)
        TextStyler.applyTextColor(errorTitleView, isDark, R.color.text_light, R.color.hint_dark)
        ProgressStyler.applyProgressColor(progressIndicator, isDark, R.color.accent_light, R.color.accent_dark)
        // Uses the same light or dark choice as the show listener, so both paths leave windowColor
        // and the decor background in agreement.
        windowColor = ContextCompat.getColor(
            hostActivity,
            if (isDark) R.color.window_dark else R.color.window_light
        )
        decorView?.setBackgroundColor(windowColor)
        dialog?.window?.let { window -> EdgeToEdgeUtils.setNavigationBarStyle(window, isDark, windowColor) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays registered until onGlobalLayout finds the view ready and removes it.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Both conditions must hold before onGlobalLayout touches the dialog. Otherwise the listener
     * waits for a later layout pass.
     */
    private fun isViewReady() = view != null && isAdded

    private fun readArguments() {
        // Without a context or arguments, no opened event is logged.
        context?.let { ctx ->
            arguments?.let { args ->
                val sourceName = requireNotNull(args.getString(SOURCE_KEY))
                // Throws IllegalArgumentException if the stored name matches no BookmarkSource
                // constant. requireNotNull throws first when SOURCE_KEY is absent, though every
                // factory method sets it.
                val source = BookmarkSource.valueOf(sourceName)
                // Where the sheet was opened from goes under nshn_origin_path, in lower case.
                Analytics.get(ctx).tracker().trackEventParam(
                    AnalyticsKey.BELROTRO_DELETE_BOOKMARK_DIALOG_OPENED.getName(), "nshn_origin_path", source.name.lowercase())
            }
        }
        // Arguments are checked in this order: a whole bookmark, then a hash id, then a bookmark
        // id. If none is present, the sheet dismisses without loading.
        if (arguments != null && arguments!!.containsKey(BOOKMARK_KEY)) {
            // API 33 and later use the typed getSerializable; older versions use the deprecated
            // untyped call with a cast.
            val noteItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(BOOKMARK_KEY, BookmarkViewEntity::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getSerializable(BOOKMARK_KEY) as BookmarkViewEntity?
            }
            if (noteItem == null) dismiss()
            viewModel.setNoteItem(requireNotNull(noteItem))
        } else if (arguments != null && arguments!!.containsKey(HASH_ID_KEY)) {
            val hashId = arguments?.getString(HASH_ID_KEY)
            // A null or empty hash id throws IllegalArgumentException before any load starts.
            require(!hashId.isNullOrEmpty()) { "hashId should not be null! " }
            viewModel.loadByKey(hashId)
        } else if (arguments?.containsKey(BOOKMARK_ID_KEY) == true) {
            // The -1 default applies only if the stored value is not a Long. The !! is needed
            // because arguments? makes the result nullable.
            val bookmarkId = arguments?.getLong(BOOKMARK_ID_KEY, -1)
            viewModel.loadBookmark(bookmarkId!!)
        } else {
            // None of the three bookmark keys is present, so there is nothing to delete.
            dismiss()
        }
    }

    private fun makeBackgroundTransparent(view: FrameLayout) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Opens the sheet fully. With skipCollapsed set, dragging it down hides it instead of stopping
     * at the peek height.
     */
    private fun configureBottomSheet(behavior: BottomSheetBehavior<*>) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    /**
     * Runs on every layout pass until the view is ready, then unregisters itself, so the dialog
     * setup below happens once.
     */
    override fun onGlobalLayout() {
        if (isViewReady()) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            val dialog = dialog as BottomSheetDialog?
            dialog?.apply {
                // Cancelling or dismissing the dialog itself also removes the fragment
                setOnCancelListener { this@DeleteBookmarkBottomSheetDialog.dismiss() }
                setOnDismissListener { this@DeleteBookmarkBottomSheetDialog.dismiss() }
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    // Clears the container's own background so that only the layout's card colour
                    // shows behind the content.
                    makeBackgroundTransparent(this)
                    val behavior = bottomSheet.let { BottomSheetBehavior.from(it) }
                    configureBottomSheet(behavior)
                }
            }
        }
    }

    /**
     * Each factory stores the source plus exactly one bookmark key, matching one branch of
     * readArguments. The keys are private, so outside code builds arguments only through these
     * methods.
     */
    companion object Factory {
        private const val SOURCE_KEY = "SOURCE_KEY"
        private const val BOOKMARK_KEY = "BOOKMARK_KEY"
        private const val HASH_ID_KEY = "HASH_ID_KEY"
        private const val BOOKMARK_ID_KEY = "BOOKMARK_ID_KEY"

        fun createForBookmarkId(bookmarkId: Long, source: BookmarkSource) =
            DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putLong(BOOKMARK_ID_KEY, bookmarkId)
                    putString(SOURCE_KEY, source.name)
                }
            }

        fun createForBookmark(bookmark: BookmarkViewEntity, source: BookmarkSource) =
            DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(BOOKMARK_KEY, bookmark)
                    putString(SOURCE_KEY, source.name)
                }
            }

        fun createForHashId(hashId: String, source: BookmarkSource) =
            DeleteBookmarkBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(HASH_ID_KEY, hashId)
                    putString(SOURCE_KEY, source.name)
                }
            }
    }
}
