/*
 * Drives a tick-based transition of a SceneView's input toward a target source. start snapshots
 * the values of both sides, enables the input if it is off, and schedules tick on a FrameTicker;
 * tick then asks the subclass's computeState which phase applies. A Begin result notifies
 * listeners and calls onBegin, a Running result reports the current stage, and an End result calls
 * end, which runs onEnding and then terminate(true); stop runs terminate(false). terminate cancels
 * the ticker, restores the input's enabled state, notifies listeners, calls onFinished and clears
 * the references, so the instance can be started again.
 */
package unnamed;

public abstract class BaseTransition extends AnimationBase implements Transition2 {
    public FrameTicker ticker;
    /**
     * Only positive values are stored, and only while the transition is not running; initialize
     * resets it to 3.0.
     */
    public float strength;
    /**
     * Reported to listeners on update and on cancel; in this class only start and initialize (both
     * resetting it to 0) and setStage change it.
     */
    public int stage;
    public SceneView target;
    public IndexedSource sourceState;
    public IndexedSource targetState;

    public TransitionValues startValues;

    public TransitionValues endValues;

    /**
     * Records whether the source input was enabled when start ran, so terminate disables the input
     * again only if start had to enable it.
     */
    public boolean wasEnabled;

    /**
     * Guards start, setListener, setStrength and releaseIfIdle, and makes tick, end and terminate
     * do nothing once it is false.
     */
    public boolean running;

    /**
     * Becomes true at the Begin phase and false again in terminate; isValid exposes it.
     */
    public boolean valid;

    /**
     * This single listener is notified before the listener group at every phase.
     */
    public TransitionListener listener;

    public ListenerGroup listeners;


    public BaseTransition(float strength) {
        setStrength(strength);
    }

    @Override
    public boolean start(SceneView sceneView, IndexedSource indexedSource) {
        // All four conditions must hold, otherwise nothing changes and false is returned, so a
        // second start while running is refused.
        if ((!this.running) && sceneView != null && sceneView.getInput() != null && indexedSource != null) {
            this.running = true;
            this.target = sceneView;
            this.sourceState = sceneView.getInput();

            // Both value snapshots are taken before onPrepare, so the subclass sees them from the
            // first hook onward.
            this.startValues = new TransitionValuesImpl(this.sourceState.getValues());

            this.wasEnabled = this.sourceState.isEnabled();
            this.targetState = indexedSource;

            this.endValues = new TransitionValuesImpl(this.targetState.getValues());
            this.stage = 0;

            // The input is switched on for the length of the transition; terminate turns it back
            // off only in this case.
            if (!this.wasEnabled) {
                this.sourceState.setEnabled(true);
            }
            onPrepare(this.target, this.sourceState, this.targetState, startValues, endValues);
            // The first argument is the reciprocal of getTickInterval, 1/30 with the default
            // interval of 30, and the callback only forwards each tick to tick().
            FrameTicker createdTicker = FrameTicker.create(1f / (float) getTickInterval(),
                    new FrameTicker.TickCallback() {
                        @Override
                        public void onTick(FrameTicker sender, Object[] userData) {
                            tick();
                        }
                    },
                    null, true);
            // setTicker cancels any earlier ticker before storing this one.
            setTicker(createdTicker);
            return true;
        } else {
            return false;
        }
    }

    @Override

    public IndexedSource getSourceState() {
        return this.sourceState;
    }

    @Override
    public void releaseIfIdle() {
        // References are kept while running because tick and terminate still read them.
        if (!running) {
            this.target = null;
            this.targetState = null;
            this.sourceState = null;
        }
    }

    @Override
    public IndexedSource getTargetState() {
        return this.targetState;
    }

    @Override
    public void initialize() {
        // Returns every field to its idle default and gives the instance a fresh, empty listener
        // group.
        this.ticker = null;
        this.strength = 3.0f;
        this.stage = 0;
        this.target = null;
        this.targetState = null;
        this.sourceState = null;
        this.endValues = null;
        this.startValues = null;

        this.valid = false;
        this.running = false;
        this.wasEnabled = false;
        this.listener = null;
        this.listeners = new ListenerGroupImpl();

    }

    @Override
    public TransitionValues getStartValues() {
        return this.startValues;
    }

    public void onEnding(SceneView sceneView, IndexedSource indexedSource, IndexedSource indexedSource1, TransitionValues transitionValues, TransitionValues transitionValues1) {

    }

    public void onPrepare(SceneView sceneView, IndexedSource indexedSource, IndexedSource indexedSource1, TransitionValues transitionValues, TransitionValues transitionValues1) {

    }

    public float getStrength() {
        return this.strength;
    }

    @Override
    public void setListener(TransitionListener transitionListener) {
        // A null listener is ignored, and the listener cannot be replaced while a transition runs.
        if ((!this.running) && transitionListener != null) {
            this.listener = transitionListener;
        }
    }

    public int getTickInterval() {
        return 30;
    }

    public void tick() {
        SceneView sceneView = this.target;
        // After terminate the target is null, so a tick that still arrives does nothing.
        if (sceneView != null) {
            if (this.running) {
                // The subclass decides the phase from the target, both sources and the snapshots;
                // any result other than Running, End and Begin falls to the default case and does
                // nothing.
                TransitionResult result = computeState(sceneView, this.sourceState, this.targetState, this.startValues, this.endValues);
                switch (result) {
                    case PLTransitionProcessingTypeRunning: {
                        TransitionListener transitionListener = this.listener;
                        if (transitionListener != null) {
                            transitionListener.onTransitionUpdate(this, this.stage);
                        }
                        if (this.listeners.length() > 0) {
                            this.listeners.onTransitionUpdate(this, this.stage);
                            break;
                        }
                        break;
                    }
                    case PLTransitionProcessingTypeEnd: {
                        // end runs onEnding and then terminate(true), which cancels this ticker,
                        // so no further ticks follow.
                        end();
                        break;
                    }
                    case PLTransitionProcessingTypeBegin: {
                        TransitionListener transitionListener = this.listener;
                        if (transitionListener != null) {
                            transitionListener.onTransitionStart(this);
                        }
                        if (this.listeners.length() > 0) {
                            this.listeners.onTransitionStart(this);
                        }

                        // valid is set after the listeners hear of the start and before onBegin
                        // runs.
                        this.valid = true;
                        onBegin(this.target, this.sourceState, this.targetState, this.startValues, this.endValues);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

    }

    public void setStrength(float strength) {
        // For example, setStrength(0) or setStrength(-1) leaves the current value unchanged, as
        // does any call made while running.
        if ((!this.running) && strength > 0.0f) {
            this.strength = strength;
        }
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTicker(FrameTicker newTicker) {
        // Cancel the old ticker
        FrameTicker oldTicker = ticker;
        if (oldTicker != null) {
            oldTicker.cancel();
            this.ticker = null;
        }
        this.ticker = newTicker;
    }

    public boolean terminate(boolean completed) {
        // Returns false with no side effects when not running, so a repeated end or stop after the
        // first does nothing.
        if (this.running) {
            synchronized (this) {
                this.valid = false;
                this.running = false;
                // Passing null cancels the current ticker, so tick is no longer scheduled.
                setTicker(null);

                if (!this.wasEnabled) {
                    this.sourceState.setEnabled(false);
                }
                TransitionListener transitionListener = this.listener;

                // completed separates end(), which reports onTransitionEnd, from stop(), which
                // reports onTransitionCancel with the stage reached.
                if (completed) {
                    if (transitionListener != null) {
                        transitionListener.onTransitionEnd(this);
                    }
                    if (this.listeners.length() > 0) {
                        this.listeners.onTransitionEnd(this);
                    }
                } else {
                    if (transitionListener != null) {
                        transitionListener.onTransitionCancel(this, this.stage);
                    }
                    if (this.listeners.length() > 0) {
                        this.listeners.onTransitionCancel(this, this.stage);
                    }

                }
                // onFinished must run before the references below are cleared, since it receives
                // them.
                onFinished(this.target, this.sourceState, this.targetState, completed);

                this.target = null;
                this.targetState = null;
                this.sourceState = null;
                this.endValues = null;
                this.startValues = null;

                // The listener is dropped only when its shouldRemove says so; otherwise it stays
                // attached for the next start.
                SelfRemovingListener removableListener = this.listener;
                if (removableListener != null && removableListener.shouldRemove()) {
                    this.listener = null;
                }
            }
            return true;
        }
        return false;
    }

    public abstract void onFinished(SceneView sceneView, IndexedSource indexedSource, IndexedSource indexedSource1, boolean completed);
    public abstract void onBegin(SceneView sceneView, IndexedSource indexedSource, IndexedSource indexedSource1, TransitionValues transitionValues, TransitionValues transitionValues1);
    public abstract TransitionResult computeState(SceneView sceneView, IndexedSource indexedSource, IndexedSource indexedSource1, TransitionValues transitionValues, TransitionValues transitionValues1);

    @Override
    public boolean end() {
        if (this.running) {
            // onEnding runs while the references are still set, and only then does terminate
            // report completion.
            onEnding(this.target, this.sourceState, this.targetState, this.startValues, this.endValues);
            return terminate(true);
        } else {
            return false;
        }
    }

    @Override
    public ListenerGroup getListeners() {
        return this.listeners;
    }

    @Override
    public void finalize()throws Throwable {
        // Cancels any ticker and drops every reference before handing over to the superclass.
        setTicker(null);
        this.target = null;
        this.targetState = null;
        this.sourceState = null;
        this.endValues = null;
        this.startValues = null;
        this.listener = null;
        this.listeners = null;
        super.finalize();
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public TransitionValues getEndValues() {
        return this.endValues;
    }

    @Override
    public boolean stop() {
        // Cancels instead of completing, so listeners get onTransitionCancel and onFinished
        // receives false.
        return terminate(false);
    }
}
