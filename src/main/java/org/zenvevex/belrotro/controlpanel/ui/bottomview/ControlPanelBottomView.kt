/*
 * Bottom strip of a control panel that turns three button clicks into PanelEvent values for a
 * PanelController and shows the controller's progress while the view is attached to a window.
 * Callers change its look through updateLayout, which sets button visibility plus a toggled label
 * and icon, and through updateState, which passes two flags to the view holder. The controller is
 * a lateinit field, so it must be assigned before the view is attached and before any button is
 * tapped. The click listeners are set during construction but read the field only when they fire.
 */
package org.zenvevex.belrotro.controlpanel.ui.bottomview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.BottomViewState
import unnamed.ControlPanelBottomViewHolder
import unnamed.ControlPanelComponent
import unnamed.DrawableResources
import unnamed.PanelController
import unnamed.PanelEvent
import unnamed.StringResources

class ControlPanelBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Must be set before attach and before any click, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controlPanelViewModel: PanelController
    private val viewBinding = ControlPanelBottomViewHolder(context, this)
    /**
     * Because of the SupervisorJob, a failing collector does not cancel the scope, and detach
     * cancels only the children, so the next attach can launch again.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        setupClickListeners()
    }

    fun setupClickListeners() {
        viewBinding.firstButton.setOnClickListener(this::onFirstButtonClick)
        viewBinding.thirdButton.setOnClickListener(this::onThirdButtonClick)
        viewBinding.secondButton.setOnClickListener(this::onSecondButtonClick)
    }

    fun applyAction(component: ControlPanelComponent) {
        component.setBottomView(this)
    }

    /**
     * Example: isFirstState false hides firstButton but keeps its space (INVISIBLE) and shows
     * secondButton, while isFirstState true shows firstButton and removes secondButton from layout
     * (GONE). isExpectFalse true picks the toggled-on label and icon.
     */
    fun updateLayout(isFirstState: Boolean, isExpectFalse: Boolean) {
        viewBinding.firstButton.visibility = if (isFirstState) View.VISIBLE else View.INVISIBLE
        viewBinding.secondButton.visibility = if (isFirstState) View.GONE else View.VISIBLE

        val stringRes = if (isExpectFalse) StringResources.toggledOnLabel else StringResources.toggledOffLabel
        val drawableRes = if (isExpectFalse) DrawableResources.toggledOnIcon else DrawableResources.toggledOffIcon

        val buttonText = context.getString(stringRes)
        viewBinding.labelView.text = buttonText
        viewBinding.iconView.setImageResource(drawableRes)
    }

    fun updateState(booleanA: Boolean, booleanB: Boolean) {
        // Both flags are wrapped into a BottomViewState and handed to the view holder unchanged.
        viewBinding.bindState(BottomViewState(booleanA, booleanB))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collection starts on each attach and runs until onDetachedFromWindow cancels it.
        scope.launch {
            controlPanelViewModel.progress.collect { value ->
                viewBinding.progressView.setProgress(value)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren is used instead of cancel, so the scope stays usable for the next attach.
        scope.coroutineContext.cancelChildren()
    }

    private fun onFirstButtonClick(view: View) {
        controlPanelViewModel.onEvent(PanelEvent.FirstButtonClicked)
    }

    private fun onSecondButtonClick(view: View) {
        controlPanelViewModel.onEvent(PanelEvent.SecondButtonClicked)
    }

    private fun onThirdButtonClick(view: View) {
        controlPanelViewModel.onEvent(PanelEvent.ThirdButtonClicked)
    }
}
