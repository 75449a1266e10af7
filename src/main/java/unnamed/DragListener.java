/*
 * Receives Android drag events from a view and passes each to one shared drag-state object,
 * choosing the handler by the event's action. Listeners added through a() are notified when a drag
 * starts and are all removed when it ends. The state observer hands out that same drag-state
 * instance, so both paths act on one object.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DragListener implements View.OnDragListener, wt5 {
    public final Function3<cu5, tzj, Function1<? super iv5, Unit>, Boolean> callback;
    public final zt5 dragState;
    public final fq0<bu5> listeners;
    public final erc stateObserver;

    public DragListener(Function3<? super cu5, ? super tzj, ? super Function1<? super iv5, Unit>, Boolean> callback) {
        this.callback = (Function3<cu5, tzj, Function1<? super iv5, Unit>, Boolean>) (Function3) callback;
        this.dragState = new zt5(null, null, 3, null);
        this.listeners = new fq0<>(0, 1, null);
        // The observer equals only itself but hashes like the drag state. create() returns the
        // existing state rather than a new one, and update() ignores its argument.
        this.stateObserver = new urc<zt5>() {
            @Override
            public boolean equals(Object obj) {
                return obj == this;
            }

            @Override
            public int hashCode() {
                return DragListener.this.dragState.hashCode();
            }

            @Override
            public zt5 create() {
                return DragListener.this.dragState;
            }

            @Override
            public void update(zt5 state) {
            }
        };
    }

    @Override
    public void a(bu5 listener) {
        this.listeners.add(listener);
    }

    @Override
    public boolean b(bu5 listener) {
        return this.listeners.contains(listener);
    }

    public erc getStateObserver() {
        return this.stateObserver;
    }

    @Override // android.view.View.OnDragListener
    public boolean onDrag(View view, DragEvent dragEvent) {
        vt5 event = new vt5(dragEvent);
        switch (dragEvent.getAction()) {
            // ACTION_DRAG_STARTED: the state decides acceptance first, then every registered
            // listener is told about the start.
            case 1:
                boolean accepted = this.dragState.D2(event);
                Iterator<bu5> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().y0(event);
                }
                return accepted;
            case 2:
                this.dragState.F1(event);
                return false;
            // Only the drop result goes back to the framework; location, enter and exit always
            // return false.
            case 3:
                return this.dragState.L0(event);
            // On ACTION_DRAG_ENDED the listener set is cleared, so listeners must be added again
            // through a() for the next drag.
            case 4:
                this.dragState.a0(event);
                this.listeners.clear();
                return false;
            case 5:
                this.dragState.U(event);
                return false;
            case 6:
                this.dragState.z1(event);
                return false;
            default:
                return false;
        }
    }
}
