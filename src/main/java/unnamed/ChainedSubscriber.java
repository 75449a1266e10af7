/*
 * Wraps a parent node, or the registry root when the parent is null, as a child with its own
 * merged read observer that hands identity and state questions back to that parent. The
 * constructor merges the given action with the parent's read observer, or with the root's observer
 * chain, into transformer, which createChild and getReadObserver then use. Id, read-only state, id
 * set, modification records and initialization all come from getParentOrRoot, and subscribe and
 * unsubscribe are refused with an exception.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ChainedSubscriber extends Node {

    public final Node parent;
    public final boolean reuseParent;
    public final boolean propagateCancel;
    public final long creationTime;
    public final Node self;

    public Function1<Object, Unit> transformer;

    public Function1<Object, Unit> rootTransform;
    public ChainedSubscriber(Node parent, Function1<Object, Unit> action,
                             boolean reuseParent, boolean propagateCancel) {
        // The id taken here is not what getId reports, because getId returns the parent's or
        // root's id.
        super(NodeRegistry.nextId(), IdSet.Companion.getEmpty(), null);
        this.parent = parent;
        this.reuseParent = reuseParent;
        this.propagateCancel = propagateCancel;

        Function1<Object, Unit> parentTransform;

        // The root's observer chain is used when there is no parent or the parent has no read
        // observer.
        if (this.parent == null ||
                (parentTransform = this.parent.getReadObserver()) == null) {
            parentTransform = NodeRegistry.root().getObserverChain();
        }

        this.transformer = NodeRegistry.mergeObservers(action, parentTransform, reuseParent);
        this.creationTime = TimeSource.currentTime();
        this.self = this;
    }

    @Override
    public void recordModified(StateObject request) {
        getParentOrRoot().recordModified(request);
    }

    @Override
    public long getId() {
        return this.getParentOrRoot().getId();
    }

    @Override
    public boolean isReadOnly() {
        return this.getParentOrRoot().isReadOnly();
    }
    @Override
    public void dispose() {
        setDisposed(true);

        // Disposal reaches the parent only when propagateCancel is set; with no parent, the root
        // is left alone.
        if (propagateCancel) {
            if (this.parent != null) {
                this.parent.dispose();
            }
        }
    }
    @Override
    public IdSet getIdSet() {
        return getParentOrRoot().getIdSet();
    }

    @Override
    public void notifyInitialized() {
        getParentOrRoot().notifyInitialized();
    }

    @Override
    public Function1<Object, Unit> getWriteObserver() {
        return this.rootTransform;
    }
    @Override
    public Node createChild(Function1<Object, Unit> action) {
        // The mask 4 marks the third argument as defaulted, so the false passed here is replaced
        // by the callee's default.
        final var transform = NodeRegistry.mergeObservers$default(action, this.getTransform(), false, 4, null);
        // Without reuseParent, a plain child of the parent or root is wrapped in a transparent
        // node that carries the merged transform; with it, the transform goes to the parent's own
        // createChild.
        if (!this.reuseParent) {
            return NodeRegistry.createTransparent(getParentOrRoot()
                    .createChild(null), transform, true);
        } else {
            return getParentOrRoot()
                    .createChild(transform);
        }
    }

    @Override
    public Function1 getReadObserver() {
        return this.getTransform();
    }
    @Override
    public void subscribe(Node request) {
        rejectSubscribe(request);
    }
    @Override
    public void unsubscribe(Node request) {
        rejectUnsubscribe(request);
    }
    public final Node getParentOrRoot() {
        if (parent != null) return parent;

        return NodeRegistry.root();
    }
    public Function1<Object, Unit> getTransform() {
        return this.transformer;
    }
    /**
     * Declared to return Void but never returns: it throws after Sentinel.unsupported runs.
     */
    public Void rejectSubscribe(Node request) {
        Sentinel.unsupported();
        throw new IllegalInternalStateException();
    }
    public Void rejectUnsubscribe(Node request) {
        Sentinel.unsupported();
        throw new IllegalInternalStateException();
    }
    public void setTransform(Function1<Object, Unit> transformer) {
        this.transformer = transformer;
    }
    public final long getCreationTime() {
        return this.creationTime;
    }
    }
