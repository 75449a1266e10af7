/*
 * Bridges a legacy text input service to a node-based input session. startInput launches a session
 * coroutine on the current node, builds and attaches a LegacyInputSession, and stores it in
 * session only while startInputMethod runs. The layout, rect and state callbacks forward to that
 * stored session and are ignored when there is none. requestFrame emits into a lazily made shared
 * flow that a coroutine inside the session collects after the first frame. stopInput and dispose
 * cancel the session job.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class AndroidLegacyPlatformTextInputServiceAdapter(
) : LegacyPlatformTextInputServiceAdapter() {
    /**
     * Created by channel() and kept across sessions; with replay 1, a request emitted before the
     * collector starts is still delivered once collection begins.
     */
    private var sessionChannel: MutableSharedFlow<Unit>? = null
    private var session: LegacyInputSession? = null

    private var job: Job? = null

    override fun startInput(
        layoutResult: LegacyCoreMutableLayoutResult,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditOp>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    ) = startSession { session ->
        session.attach(
            textLayoutResult = layoutResult,
            textInputNode = currentNode(),
            imeOptions = imeOptions,
            onEditCommand = onEditCommand,
            onImeActionPerformed = onImeActionPerformed,
        )
    }

    /**
     * Cancels the current session.
     */
    override fun stopInput() {
        // Cancelling the job ends startInputMethod, and its finally block then clears session.
        job?.cancel()
        job = null
    }

    override fun dispose() {
        job?.cancel()
        job = null
        // Clearing the replay cache keeps a pending frame request from being replayed to a later
        // session's collector.
        channel()?.resetReplayCache()
    }

    override fun onLayoutChanged(inputMetrics: LegacyCoreMutableLayoutResult, outputMetrics: LegacyCoreMutableLayoutResult) {
        session?.updateLayout(inputMetrics = inputMetrics, outputMetrics = outputMetrics)
    }

    override fun onRectChanged(cursorRect: TextMetrics) {
        session?.updateRect(cursorRect)
    }

    override fun onStateChanged(
        value: LegacyCoreMutableLayoutResult,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        textFieldToRootTransform: (Matrix) -> Unit,
        cursorRect: TextMetrics,
        handles: TextMetrics
    ) {
        session?.updateState(
            value,
            offsetMapping,
            textLayoutResult,
            cursorRect,
            handles
        )
    }

    override fun requestFrame() {
        // Does nothing when the flag is off; tryEmit never suspends, and with DROP_LATEST a
        // request made while the collector is still busy is dropped.
        channel()?.tryEmit(Unit)
    }

    private fun channel(): MutableSharedFlow<Unit>? {
        sessionChannel?.let { return it }

        // Nothing is cached when the flag is off, so a later call can still create the flow once
        // the flag is enabled.
        if (!ComposeFlags.isEnabled()) return null

        return MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        ).also { sessionChannel = it }
    }

    private fun startSession(onSession: ((session: LegacyInputSession) -> Unit)?) {
        // Without a current node, no session starts and job keeps its previous value.
        val node = currentNode()
            ?: return

        job = node.launchTextInputSession {
            coroutineScope {
            val inputService = getViewFactory().invoke(this@launchTextInputSession.view)

            val session = LegacyInputSession(
                view = this@launchTextInputSession.view,
                onEditCommand = {matrix->
                    node.eventData()?.takeIf {it.isAttached}?.apply {
                        this.updateMatrix(matrix)
                    }

                },
                platformTextInput = inputService,
            )

            if (ComposeFlags.isEnabled()) {
                // After the first frame, forward every frame request to the input service.
                launch {
                    withFrameNanos { }
                    // If channel() returns null here, this collector simply ends and frame
                    // requests are not handled.
                    val frameEvents = channel() ?: return@launch
                    frameEvents.collect {
                        with(inputService) { hideSoftwareKeyboard() }
                    }
                }
            }

            // The session is stored only after onSession runs, so the forwarding callbacks never
            // reach a session that has not yet been attached.
            onSession?.invoke(session)
            this@AndroidLegacyPlatformTextInputServiceAdapter.session = session
            try {
                // startInputMethod suspends for the whole session, and finally clears session on a
                // normal end and on cancellation alike.
                this@launchTextInputSession.startInputMethod(session)
            } finally {
                this@AndroidLegacyPlatformTextInputServiceAdapter.session = null
            }
        }
    }
}
}
