/*
 * Android view that shows the route's step list with a close button and redraws from
 * AddressPanelUiState through render. render passes on, in order, the adapter-expanded flag, the
 * step list and the expand or collapse state, and each part skips work when its input is
 * unchanged. Taps on details and the close button, and the orientation at attach time and on
 * configuration change, go back to AddressPanelViewModel as actions. The view model and the
 * step-item use case are field-injected, so injectDependencies must run before attach, render or
 * any click reaches them.
 */
package org.zenvevex.belrotro.addresspanel.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import animation.AnimatorUtils

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import javax.inject.Inject

import org.belrotro.utils.contentsEqualBy
import org.zenvevex.belrotro.addresspanel.di.AddressPanelComponent
import org.zenvevex.belrotro.addresspanel.ui.custom.StepListRecyclerView
import org.zenvevex.belrotro.addresspanel.ui.viewmodel.AddressPanelAction
import org.zenvevex.belrotro.addresspanel.ui.viewmodel.AddressPanelViewModel

import unnamed.ColorIds
import res.LayoutIds
import res.ViewIds

import scroll.ViewScrollHelper

import unnamed.StepInfo

import steplist.StepListAdapter

import uistate.AddressPanelUiState

import usecase.CreateStepItemsUseCase

/**
 * The ViewConstructor lint warning is suppressed because the only constructor takes a Context, so
 * the class cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class AddressPanelStepListView(context: Context) : FrameLayout(context) {
    @Inject
    lateinit var addressPanelViewModel: AddressPanelViewModel

    /**
     * The Start methods are called from the first lambda passed to the recycler view's animation,
     * and the End methods from the second.
     */
    interface OnExpansionChangeListener {
        fun onStepListCollapseStart()

        fun onStepListCollapseEnd()

        fun onStepListExpandStart()

        fun onStepListExpandEnd()
    }

    @Inject
    lateinit var createStepItemsUseCase: CreateStepItemsUseCase
    private var onExpansionChangeListener: OnExpansionChangeListener? = null
    private var currentStepInfoList: List<StepInfo>? = null
    /**
     * Holds the last shouldExpand applied by updateState. It is null at first, so the first call
     * always runs expand or collapse, because null never equals a Boolean.
     */
    private var lastShowLanes: Boolean? = null
    /**
     * Kept so that a new expansion animation or detaching from the window can cancel the one
     * already running.
     */
    private var expansionAnimator: ObjectAnimator? = null
    /**
     * Inflates the layout during construction. It must stay declared above the init block, because
     * setupViews reads it.
     */
    private val views = StepListViews(context, this)
    private val stepListAdapter by lazy { StepListAdapter() }

    init {
        setupViews()
    }

    /**
     * Cancels any running animator and replaces it with a new one on views.view. Expanding passes
     * the step list colour, and collapsing passes 0, each with its own numeric arguments.
     */
    private fun animateExpansion(isExpanding: Boolean) {
        expansionAnimator?.cancel()
        expansionAnimator = if (isExpanding) {
            AnimatorUtils.createAnimator(
                views.view,
                ContextCompat.getColor(context, ColorIds.stepListColor),
                400,
                300,
            )
        } else {
            AnimatorUtils.createAnimator(
                views.view,
                0,
                200,
                0,
            )
        }
    }

    fun setOnExpansionChangeListener(listener: OnExpansionChangeListener?) {
        this.onExpansionChangeListener = listener
    }

    /**
     * hasFab says whether the close button is shown. The container becomes GONE only in the second
     * lambda, so it stays visible while the collapse plays.
     */
    fun collapse(hasFab: Boolean) {
        views.stepListRecyclerview.animateCollapse(
            {
                if (hasFab) views.closeBtn.y()
                animateExpansion(isExpanding = false)
                onExpansionChangeListener?.onStepListCollapseStart()
            },
            {
                views.stepListContainer.visibility = GONE
                onExpansionChangeListener?.onStepListCollapseEnd()
            },
        )
    }

    /**
     * The container is made VISIBLE before the animation starts so the expansion can be seen, and
     * collapse hides it again only at its end.
     */
    fun expand(hasFab: Boolean) {
        views.stepListContainer.visibility = VISIBLE
        if (hasFab) {
            views.closeBtn.y()
            views.closeBtn.x()
        }
        views.stepListRecyclerview.animateExpand(
            {
                if (hasFab) views.closeBtn.G()
                animateExpansion(isExpanding = true)
                onExpansionChangeListener?.onStepListExpandStart()
            },
            {
                onExpansionChangeListener?.onStepListExpandEnd()
            },
        )
    }

    private fun setupViews() {
        stepListAdapter.setOnDetailsClickListener {
            addressPanelViewModel.onAction(AddressPanelAction.ShowDetailsAction)
        }
        views.stepListRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = stepListAdapter
            // Adds two scroll callbacks that touch the close button only while it is VISIBLE. The
            // first calls x() when z() is false, and the second calls I() when z() is true.
            ViewScrollHelper.attach(
                this,
                {
                    views.closeBtn.apply {
                        if (visibility == VISIBLE && !z()) x()
                    }
                },
                {
                    views.closeBtn.apply {
                        if (visibility == VISIBLE && z()) I()
                    }
                },
            )
        }
        views.closeBtn.setOnClickListener {
            addressPanelViewModel.onAction(AddressPanelAction.StopAction)
        }
    }

    /**
     * Must be called before the view is attached or rendered, because onAttachedToWindow and
     * render use the injected fields.
     */
    fun injectDependencies(addressPanelComponent: AddressPanelComponent) {
        addressPanelComponent.inject(this)
    }

    /**
     * Close button visibility is applied on every call, but expand or collapse runs only when
     * shouldExpand differs from the last value. For example, updateState(true, false) twice
     * expands once and shows the button both times. A following updateState(false, true) then
     * hides the button and collapses with hasFab false.
     */
    fun updateState(shouldExpand: Boolean, closeBtnShouldBeHidden: Boolean) {
        val shouldShowCloseBtn = !closeBtnShouldBeHidden
        views.closeBtn.visibility = if (shouldShowCloseBtn) VISIBLE else GONE
        if (lastShowLanes == shouldExpand) return
        lastShowLanes = shouldExpand
        if (shouldExpand) {
            expand(shouldShowCloseBtn)
        } else {
            collapse(shouldShowCloseBtn)
        }
    }

    fun setAdapterExpanded(isExpanded: Boolean) {
        stepListAdapter.setExpanded(isExpanded)
    }

    /**
     * Returns early when contentsEqualBy, given an id comparison, reports the lists equal. A
     * change in isExpanded alone therefore does not rebuild the items. A null or empty list
     * submits an empty list without calling the use case.
     */
    fun updateStepList(newSteps: List<StepInfo>?, isExpanded: Boolean) {
        if (currentStepInfoList.contentsEqualBy(newSteps) { o, n -> o.id == n.id }) return
        currentStepInfoList = newSteps
        if (!newSteps.isNullOrEmpty()) {
            stepListAdapter.submitList(createStepItemsUseCase.createStepItems(context, newSteps, isExpanded))
        } else {
            stepListAdapter.submitList(emptyList())
        }
    }

    /**
     * The adapter's expanded flag is set before items are submitted. updateStepList receives
     * uiState.showLanes as its isExpanded, while updateState receives uiState.isExpanded, and
     * isFabHidden hides the close button.
     */
    fun render(uiState: AddressPanelUiState) {
        setAdapterExpanded(uiState.isAdapterExpanded)
        updateStepList(uiState.routeState.currentStepInfoList, uiState.showLanes)
        updateState(uiState.isExpanded, uiState.isFabHidden)
    }

    /**
     * Reports the current orientation on attach, since onConfigurationChanged fires only on later
     * changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val currentOrientation = context.resources.configuration.orientation
        addressPanelViewModel.onAction(AddressPanelAction.OrientationChanged(currentOrientation))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        addressPanelViewModel.onAction(AddressPanelAction.OrientationChanged(newConfig.orientation))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the expansion animation so it does not keep running on a detached view.
        expansionAnimator?.cancel()
    }

    /**
     * Holds the inflated layout. Its three children are looked up on first access and then cached
     * by lazy.
     */
    class StepListViews(context: Context, parentView: ViewGroup) {
        /**
         * Because parentView is passed as the root, the layout is attached to it and view is this
         * panel itself. The animations in animateExpansion therefore act on the whole panel.
         */
        val view: View = View.inflate(context, LayoutIds.stepList, parentView)
        val stepListContainer: FrameLayout by lazy { view.findViewById(ViewIds.stepListContainer) }
        val stepListRecyclerview: StepListRecyclerView by lazy { view.findViewById(ViewIds.stepListRecyclerView) }
        val closeBtn: ExtendedFloatingActionButton by lazy { view.findViewById(ViewIds.closeBtn) }
    }
}
