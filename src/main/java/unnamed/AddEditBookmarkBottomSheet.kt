/*
 * A bottom sheet for adding a bookmark at a map position, or editing an existing one, with a name
 * and, for types other than HOME and WORK, a choice of four pin styles. The Builder packs the
 * inputs into an argument Bundle and a result callback. onViewCreated then binds views, reads the
 * arguments, sets the pin state, connects the view model and wires listeners, in that order. Save
 * and retry build a BookmarkViewEntity and hand it to the view model's insert or update. The view
 * model's event flow drives the loading, error and done states, and its theme state restyles every
 * view for dark or light.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import com.rallevia.core.MapPos
import org.zenvevex.belrotro.core.BaseApplication
import kotlin.Unit
import androidx.core.content.res.ResourcesCompat
import styling.BackgroundStyler
import styling.CardStyler
import styling.ImageStyler
import styling.TextInputStyler
import styling.TextStyler
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity

class AddEditBookmarkBottomSheet : BottomSheetDialogFragment() {
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var nameInputLayout: TextInputLayout? = null
    private var nameInput: TextInputEditText? = null
    private var pin1Card: MaterialCardView? = null
    private var pin2Card: MaterialCardView? = null
    private var pin3Card: MaterialCardView? = null
    private var pin4Card: MaterialCardView? = null
    private var saveButton: TextView? = null
    private var loadingView: LinearLayout? = null
    private var errorContainer: LinearLayout? = null
    private var errorTitle: TextView? = null
    private var errorMessage: TextView? = null
    private var retryButton: TextView? = null
    private var progressCard: MaterialCardView? = null
    private var pinContainer: LinearLayout? = null
    private var containerFrame: FrameLayout? = null

    /**
     * Built from the "x" and "y" arguments. It is MapPos(0.0, 0.0) when the Builder never called
     * withLocation, because Bundle.getDouble defaults to 0.0.
     */
    private var location: MapPos? = null
    /**
     * Starts as the "type" argument and is then changed by pin card clicks. HOME and WORK switch
     * the sheet into a fixed-name mode with no pin row.
     */
    private var pinType: BookmarkType? = null
    /**
     * -1 marks a new bookmark, and readArguments derives isEditMode from it.
     */
    private var bookmarkId: Long = -1
    /**
     * When this is non-empty, the name input stays disabled for pin types, both in bindPinState
     * and after loading ends.
     */
    private var hashId: String? = null
    private var isEditMode: Boolean = false
    private var viewModel: AddEditBookmarkViewModel? = null
    private var title: String? = null
    var source: BookmarkSource? = null
    /**
     * False until the first theme emission reaches setupTheme, so anything styled before that uses
     * the light colours.
     */
    private var isDarkTheme: Boolean = false

    /**
     * Receives the id and hash id of the stored bookmark just before the sheet dismisses itself.
     * It is a no-op unless build replaces it.
     */
    private var onResult: (Long, String) -> Unit = { _, _ -> }

    companion object

    /**
     * Each with* call writes one key into the same Bundle and returns this, so calls can be
     * chained. The keys must match the ones readArguments reads.
     */
    class Builder {
        private val arguments = Bundle()

        fun withId(id: Long): Builder {
            arguments.putLong("id", id)
            return this
        }

        /**
         * A null hash id leaves the key absent, so readArguments reads null and the name stays
         * editable for pin types.
         */
        fun withHashId(hashId: String?): Builder {
            if (hashId == null) return this
            arguments.putString("hashid", hashId)
            return this
        }

        /**
         * A null title is stored as given; readArguments turns it into an empty string, which
         * leaves the name input blank.
         */
        fun withTitle(title: String?): Builder {
            arguments.putString("title", title)
            return this
        }

        /**
         * Stored by enum name and read back with BookmarkType.valueOf, so only real constant names
         * round-trip.
         */
        fun withType(type: BookmarkType): Builder {
            arguments.putString("type", type.name)
            return this
        }

        fun withLocation(mapPoint: MapPos): Builder {
            arguments.putDouble("x", mapPoint.x)
            arguments.putDouble("y", mapPoint.y)
            return this
        }

        /**
         * readArguments reads this key with a non-null assertion and valueOf, so every sheet needs
         * a source before it is shown.
         */
        fun withSource(source: BookmarkSource): Builder {
            arguments.putString("source", source.name)
            return this
        }

        /**
         * The listener goes into a field rather than into the Bundle, so only the arguments travel
         * through the fragment's argument mechanism.
         */
        fun build(dismissListener: (Long, String) -> Unit): AddEditBookmarkBottomSheet {
            val dialog = AddEditBookmarkBottomSheet()
            dialog.arguments = arguments
            dialog.onResult = dismissListener
            return dialog
        }
    }

    /**
     * attachToRoot is false because the dialog fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds9.addEditBookmarkBottomSheet, container, false)

    /**
     * The soft input mode is set again on every resume, when the dialog window exists, so the
     * keyboard opens and the sheet resizes above it.
     */
    override fun onResume() {
        super.onResume()
        setSoftInputAdjust()
    }

    /**
     * readArguments must run before bindPinState, bindListeners and reportSourceEvent, because
     * each of them branches on pinType, isEditMode or source. bindViews must come before any step
     * that touches the view fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLayoutOnce(view)
        // Runs when the dialog appears. It colours the navigation bar overlay from isDarkTheme at
        // that moment and keeps the overlay in dialogBackground, so later theme changes can
        // recolour it.
        dialog?.setOnShowListener {
            dialog?.window?.let { window ->
                val overlay = EdgeToEdgeUtils.setupNavBarColor(window)
                val isNight = isDarkTheme
                overlay.setBackgroundColor(ContextCompat.getColor(window.context, if (isNight) ColorIds3.backgroundDark else ColorIds3.backgroundLight))
                dialogBackground = overlay
            }
        }
        bindViews(view)
        loadPinIcons(view)
        readArguments()
        bindPinState()
        initViewModel()
        bindListeners()
        reportSourceEvent()
    }

    /**
     * Null until the dialog has been shown; setupTheme skips the recolour while it is null.
     */
    private var dialogBackground: android.view.View? = null

    /**
     * A BottomSheetDialog using the fragment's theme, set to open fully expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun bindViews(view: View): View {
        containerFrame = view.findViewById(ViewIds.containerFrame)
        loadingView = view.findViewById(ViewIds.loadingView)
        titleView = view.findViewById(ViewIds.titleView)
        closeButton = view.findViewById(ViewIds.closeButton)
        nameInputLayout = view.findViewById(ViewIds.nameInputLayout)
        nameInput = view.findViewById(ViewIds.nameInput)
        pin1Card = view.findViewById(ViewIds.pin1Card)
        pin2Card = view.findViewById(ViewIds.pin2Card)
        pin3Card = view.findViewById(ViewIds.pin3Card)
        pin4Card = view.findViewById(ViewIds.pin4Card)
        saveButton = view.findViewById(ViewIds.saveButton)
        errorContainer = view.findViewById(ViewIds.errorContainer)
        errorTitle = view.findViewById(ViewIds.errorTitle)
        errorMessage = view.findViewById(ViewIds.errorMessage)
        retryButton = view.findViewById(ViewIds.retryButton)
        progressCard = view.findViewById(ViewIds.progressCard)
        pinContainer = view.findViewById(ViewIds.pinContainer)
        return view
    }

    /**
     * Close, save and retry each log their click through trackEvent before acting. Retry simply
     * runs the same save again.
     */
    private fun bindListeners() {
        closeButton?.setOnClickListener {
            trackEvent(AnalyticsKey.BELROTRO_CLOSE_DIALOG_BUTTON_CLICKED)
            dismiss()
        }
        saveButton?.setOnClickListener {
            trackEvent(AnalyticsKey.BELROTRO_SAVE_BUTTON_CLICKED)
            saveBookmark()
        }
        retryButton?.setOnClickListener {
            trackEvent(AnalyticsKey.BELROTRO_ERROR_TRY_AGAIN_BUTTON_CLICKED)
            saveBookmark()
        }
        nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(c: CharSequence?, s: Int, cc: Int, a: Int) {}
            override fun onTextChanged(c: CharSequence?, s: Int, b: Int, co: Int) {
                // Typing any character clears a name error that an earlier NameError state showed.
                // Clearing the field does not bring the error back.
                if (!c.isNullOrEmpty()) setNameError(false)
            }
            override fun afterTextChanged(e: Editable?) {}
        })
        // Pin clicks are registered only when the sheet opened with a pin type, so a HOME or WORK
        // sheet keeps its type. Each click updates pinType first, then restyles all four cards.
        if (isPinType(pinType)) {
            pin1Card?.setOnClickListener { pinType = BookmarkType.PIN1; updatePinSelection(pinType, isDarkTheme) }
            pin2Card?.setOnClickListener { pinType = BookmarkType.PIN2; updatePinSelection(pinType, isDarkTheme) }
            pin3Card?.setOnClickListener { pinType = BookmarkType.PIN3; updatePinSelection(pinType, isDarkTheme) }
            pin4Card?.setOnClickListener { pinType = BookmarkType.PIN4; updatePinSelection(pinType, isDarkTheme) }
        }
    }

    private fun initViewModel() {
        // When detached, viewModel stays null and the later viewModel?. calls in saveBookmark do
        // nothing.
        activity ?: return
        val factory = BookmarkViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory)[AddEditBookmarkViewModel::class.java]
        // The theme observer is bound to the view lifecycle, so it stops when the view is
        // destroyed.
        viewModel?.themeState?.observe(viewLifecycleOwner, Observer { config -> config?.let { setupTheme(it) } })
        lifecycleScope.launch {
            // The event flow is collected in the fragment's lifecycleScope. Added and Saved are
            // handled the same way: callback, toast, analytics, then dismiss.
            viewModel?.eventFlow?.collect { state ->
                when (state) {
                    is BookmarkSaveState.Added -> {
                        onResult(state.id, state.hashId)
                        showSavedToast()
                        sendAddPointAnalytics()
                        dismiss()
                    }
                    BookmarkSaveState.Idle -> setLoading(false)
                    BookmarkSaveState.LoadError, BookmarkSaveState.LoadFailed -> showLoadErrorMessage()
                    BookmarkSaveState.Loading -> setLoading(true)
                    BookmarkSaveState.NameError -> setNameError(true)
                    BookmarkSaveState.NetworkError, BookmarkSaveState.NetworkFailure -> showNetworkErrorMessage()
                    is BookmarkSaveState.Saved -> {
                        onResult(state.id, state.hashId)
                        showSavedToast()
                        sendAddPointAnalytics()
                        dismiss()
                    }
                }
            }
        }
    }

    private fun sendAddPointAnalytics() {
        val args = Bundle()
        // Maps the final pin type to one of three labels. For example, PIN3 or null both report
        // "OTHER".
        args.putString("type", if (pinType == BookmarkType.HOME) "HOME" else if (pinType == BookmarkType.WORK) "WORK" else "OTHER")
        AnalyticsTracker.getInstance(activity).trackEvent("belrotro_add_personal_point", args)
    }

    private fun saveBookmark() {
        // The name is sent as-is and may be empty.
        val noteItem = BookmarkViewEntity(bookmarkId, nameInput?.text?.toString() ?: "", location!!.x, location!!.y, pinType, hashId)
        // The pinType at click time is sent, so a card picked after opening wins over the type
        // argument.
        if (isEditMode) viewModel?.updateBookmark(noteItem) else viewModel?.insertBookmark(noteItem)
    }

    private fun readArguments() {
        // Without arguments every field keeps its default, which means add mode with a null type.
        val args = arguments ?: return
        with(args) {
        bookmarkId = getLong("id", -1)
        hashId = getString("hashid")
        title = getString("title") ?: ""
        // A missing type falls back to PIN1.
        pinType = if (getString("type") != null) BookmarkType.valueOf(getString("type")!!) else BookmarkType.PIN1
        location = MapPos(getDouble("x"), getDouble("y"))
        // For example, withId(42) gives edit mode, while an absent "id" reads -1 and gives add
        // mode.
        isEditMode = bookmarkId != -1.toLong()
        source = BookmarkSource.valueOf(getString("source")!!)
        }
    }

    /**
     * For pin types, the pin row is shown, the current card is highlighted and the name is
     * prefilled from the title. For HOME and WORK, the row is hidden and the name is fixed to the
     * localized home or work string with the input disabled.
     */
    private fun bindPinState() {
        val typePin = isPinType(pinType)
        if (typePin) {
            pinContainer?.visibility = View.VISIBLE
            updatePinSelection(pinType, isDarkTheme)
            if (title!!.isNotEmpty()) nameInput?.setText(title)
            // For example, a null or empty hashId leaves the name editable, while any other value
            // locks it.
            nameInputLayout?.isEnabled = hashId.isNullOrEmpty()
        } else {
            pinContainer?.visibility = View.GONE
            nameInputLayout?.isEnabled = false
            nameInput?.setText(if (pinType == BookmarkType.HOME) resources.getString(StringIds.home) else resources.getString(StringIds.work))
        }
        // Places the cursor after whatever text was prefilled.
        nameInput?.text?.length?.let { nameInput?.setSelection(it) }
        nameInput?.setOnFocusChangeListener { _, hasFocus -> updateNameInputStyle(hasFocus) }
        // In add mode the header keeps the text from the layout.
        if (isEditMode) titleView?.text = getString(StringIds.editBookmark)
    }

    /**
     * A null type counts as a pin type.
     */
    private fun isPinType(type: BookmarkType?): Boolean =
        type != BookmarkType.HOME && type != BookmarkType.WORK

    private fun setNameError(visible: Boolean) {
        if (visible) {
            nameInputLayout?.isErrorEnabled = true
            // The message is set only while a context is attached; the error state is enabled
            // either way.
            context?.let { nameInputLayout?.error = it.resources.getString(StringIds.bookmarkNameRequired) }
        } else {
            nameInputLayout?.isErrorEnabled = false
        }
    }

    /**
     * Always clears the name error first. Loading hides the error container, shows the progress
     * views and disables save and name. Ending a load hides only the progress card, so loadingView
     * and errorContainer keep whatever state they were left in.
     */
    private fun setLoading(loading: Boolean) {
        setNameError(false)
        if (loading) {
            loadingView?.visibility = View.VISIBLE
            errorContainer?.visibility = View.GONE
            progressCard?.visibility = View.VISIBLE
            saveButton?.isEnabled = false
            saveButton?.background = ResourcesCompat.getDrawable(resources, ResourceIds4.buttonDisabledBackground, null)
            nameInputLayout?.isEnabled = false
        } else {
            progressCard?.visibility = View.GONE
            saveButton?.isEnabled = true
            saveButton?.background = ResourcesCompat.getDrawable(resources, if (isDarkTheme) ResourceIds4.buttonBackgroundDark else ResourceIds4.buttonBackgroundLight, null)
            // Repeats the editability rule from bindPinState. For example, HOME is always false,
            // and PIN2 with no hash id is true.
            nameInputLayout?.isEnabled = isPinType(pinType) && hashId.isNullOrEmpty()
        }
    }

    private fun setupTheme(config: AppTheme) {
        // Must be set first, because every styling call below reads it.
        isDarkTheme = config.isDark()
        dialog?.window?.let { window ->
            val bg = ContextCompat.getColor(requireContext(), if (isDarkTheme) ColorIds3.backgroundDark else ColorIds3.backgroundLight)
            EdgeToEdgeUtils.setNavigationBarStyle(window, isDarkTheme, bg)
            dialogBackground?.setBackgroundColor(bg)
        }
        // Pin cards are restyled only for pin types, because HOME and WORK hide them.
        if (isPinType(pinType)) updatePinSelection(pinType, isDarkTheme)
        BackgroundStyler.applyBackground(this.containerFrame, isDarkTheme, ResourceIds4.sheetBackgroundLight, ResourceIds4.sheetBackgroundDark)
        TextStyler.applyTextColor(titleView, isDarkTheme, ColorIds3.textPrimaryLight, ColorIds3.textPrimaryDark)
        ImageStyler.applyImageTint(closeButton, isDarkTheme, ColorIds3.iconLight, ColorIds3.iconDark)
        BackgroundStyler.applyBackground(saveButton, isDarkTheme, ResourceIds4.buttonBackgroundLight, ResourceIds4.buttonBackgroundDark)
        TextStyler.applyTextColor(saveButton, isDarkTheme, ColorIds3.backgroundLight, ColorIds3.backgroundDark)
        TextStyler.applyTextColor(errorTitle, isDarkTheme, ColorIds3.textPrimaryLight, ColorIds3.textPrimaryDark)
        TextStyler.applyTextColor(errorMessage, isDarkTheme, ColorIds3.textSecondaryLight, ColorIds3.textSecondaryDark)
        BackgroundStyler.applyBackground(retryButton, isDarkTheme, ResourceIds4.buttonBackgroundLight, ResourceIds4.buttonBackgroundDark)
        TextStyler.applyTextColor(retryButton, isDarkTheme, ColorIds3.backgroundLight, ColorIds3.backgroundDark)
        CardStyler.applyStrokeColor(progressCard, isDarkTheme, ColorIds3.backgroundLight, ColorIds3.backgroundDark)
        TextInputStyler.applyHintColor(nameInputLayout, isDarkTheme, ColorIds3.hintLight, ColorIds3.hintDark)
        TextInputStyler.applyHelperTextColor(nameInputLayout, isDarkTheme, ColorIds3.hintLight, ColorIds3.hintDark)
        TextInputStyler.applyErrorColor(nameInputLayout, isDarkTheme, ColorIds3.hintLight, ColorIds3.hintDark)
        TextInputStyler.applyStrokeColors(nameInputLayout, isDarkTheme, ColorIds3.iconLight, ColorIds3.iconDark, ColorIds3.accentLight, ColorIds3.accentDark)
        TextStyler.applyInputColors(nameInput, isDarkTheme, ColorIds3.textPrimaryLight, ColorIds3.textPrimaryDark, ColorIds3.accentLight, ColorIds3.accentDark)
        TextInputStyler.applyInputStyle(nameInputLayout, isDarkTheme, ColorIds3.surfaceLight, ColorIds3.surfaceDark, ColorIds3.accentLight, ColorIds3.accentDark, ColorIds3.selectedLight, ColorIds3.selectedDark, ColorIds3.selectedLight, ColorIds3.selectedDark)
        // Reapplies the focus-dependent stroke, so the input matches its current focus in the new
        // colours.
        updateFocusState()
    }

    /**
     * The default argument reads the input's focus at each call.
     */
    private fun updateFocusState(focused: Boolean = nameInput?.isFocused == true) {
        updateNameInputStyle(focused)
    }

    /**
     * The two branches differ only in the stroke colour pair; the accent pair is the same.
     */
    private fun updateNameInputStyle(focused: Boolean) {
        if (focused) {
            TextInputStyler.applyFocusStyle(nameInputLayout, isDarkTheme, ColorIds3.selectedLight, ColorIds3.selectedDark, ColorIds3.accentLight, ColorIds3.accentDark)
        } else {
            TextInputStyler.applyFocusStyle(nameInputLayout, isDarkTheme, ColorIds3.iconLight, ColorIds3.iconDark, ColorIds3.accentLight, ColorIds3.accentDark)
        }
    }

    /**
     * Sets isSelected as well as the colours. The unselected stroke uses one colour for both
     * themes.
     */
    private fun styleCard(card: MaterialCardView, dark: Boolean, sel: Boolean) {
        card.isSelected = sel
        if (sel) {
            CardStyler.applyStrokeColor(card, dark, ColorIds3.selectedStrokeLight, ColorIds3.selectedStrokeDark)
            CardStyler.applyCardColor(card, dark, ColorIds3.selectedLight, ColorIds3.selectedDark)
        } else {
            CardStyler.applyStrokeColor(card, dark, ColorIds3.unselectedStroke, ColorIds3.unselectedStroke)
            CardStyler.applyCardColor(card, dark, ColorIds3.surfaceLight, ColorIds3.surfaceDark)
        }
    }

    /**
     * At most one card is selected. A null, HOME or WORK type leaves all four unselected.
     */
    private fun updatePinSelection(selected: BookmarkType?, dark: Boolean) {
        pin1Card?.let { styleCard(it, dark, selected == BookmarkType.PIN1) }
        pin2Card?.let { styleCard(it, dark, selected == BookmarkType.PIN2) }
        pin3Card?.let { styleCard(it, dark, selected == BookmarkType.PIN3) }
        pin4Card?.let { styleCard(it, dark, selected == BookmarkType.PIN4) }
    }

    private fun loadPinIcons(view: View) {
        // The skin comes from the application's skin store. skin is null while the application
        // holds none, and each icon call also passes the bundled pin drawable.
        val skin: SkinInfo? = (view.context.applicationContext as? BaseApplication)?.sessionStore?.observeState()?.value
        BitmapLoaders.setImage(view.findViewById(ViewIds.pin1Icon), SkinIcons.resolve(skin, LocationKind.BOOKMARK_PIN1, ResourceIds4.bookmarkPin1))
        BitmapLoaders.setImage(view.findViewById(ViewIds.pin2Icon), SkinIcons.resolve(skin, LocationKind.BOOKMARK_PIN2, ResourceIds4.bookmarkPin2))
        BitmapLoaders.setImage(view.findViewById(ViewIds.pin3Icon), SkinIcons.resolve(skin, LocationKind.BOOKMARK_PIN3, ResourceIds4.bookmarkPin3))
        BitmapLoaders.setImage(view.findViewById(ViewIds.pin4Icon), SkinIcons.resolve(skin, LocationKind.BOOKMARK_PIN4, ResourceIds4.bookmarkPin4))
    }

    /**
     * The listener removes itself first, so its body runs only on the first layout pass. The
     * dialog's bottom sheet container exists by then.
     */
    private fun observeLayoutOnce(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = this@AddEditBookmarkBottomSheet.dialog
                // Stops if the fragment lost its view, was removed, or has no dialog by the time
                // layout happens.
                if (this@AddEditBookmarkBottomSheet.view == null || !isAdded || dialog == null) return
                val bottomSheet = dialog.findViewById<FrameLayout>(DesignIds.designBottomSheet) ?: return
                // A transparent container lets the sheet background applied in setupTheme show
                // through.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = true
                // Together with the callback below, dragging down goes straight to hidden, which
                // dismisses the sheet.
                behavior.skipCollapsed = true
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // The sheet never rests collapsed or half expanded; it hides instead.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })
            }
        })
    }

    private fun setSoftInputAdjust() {
        // Shows the keyboard and resizes the window so the input stays above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * The clicked item goes under item_name, in the add or the edit dialog's action event.
     */
    private fun trackEvent(event: AnalyticsKey) {
        val ctx = context ?: return
        // The clicked item lands in the edit event or the add event depending on isEditMode; the
        // same close click logs under different keys in the two modes.
        val key = if (isEditMode) AnalyticsKey.BELROTRO_EDIT_BOOKMARK_DIALOG_ACTION_CLICKED else AnalyticsKey.BELROTRO_ADD_BOOKMARK_DIALOG_ACTION_CLICKED
        Analytics.get(ctx).tracker().trackEventParam(key.getName(), "item_name", event.getName())
    }

    /**
     * Where the sheet was opened from goes under nshn_origin_path, in lower case.
     */
    private fun reportSourceEvent() {
        val ctx = context ?: return
        val key = if (isEditMode) AnalyticsKey.BELROTRO_EDIT_BOOKMARK_DIALOG_OPENED else AnalyticsKey.BELROTRO_ADD_BOOKMARK_DIALOG_OPENED
        // A null source sends a null origin path. Otherwise, for example, a source named MAP is
        // sent as "map".
        Analytics.get(ctx).tracker().trackEventParam(key.getName(), "nshn_origin_path", source?.name?.lowercase())
    }

    private fun showNetworkErrorMessage() {
        // Hides the loading view and shows the error container with the network texts;
        // setLoading(false) does not undo this.
        loadingView?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        errorTitle?.text = resources.getString(StringIds.networkErrorTitle)
        errorMessage?.text = resources.getString(StringIds.networkErrorMessage)
    }

    private fun showLoadErrorMessage() {
        // Same layout change as the network error, with the load error texts.
        loadingView?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        errorTitle?.text = resources.getString(StringIds.loadErrorTitle)
        errorMessage?.text = resources.getString(StringIds.loadErrorMessage)
    }

    private fun showSavedToast() {
        // Skipped once detached. The text says edited or added according to isEditMode.
        if (activity == null) return
        if (isEditMode) Toaster.show(activity, requireActivity().getString(StringIds.bookmarkEdited))
        else Toaster.show(activity, requireActivity().getString(StringIds.bookmarkAdded))
    }
}
