/*
 * A Consumer that appends each accepted object, cast to NavigationItem, to the end of the given
 * LinkedList, so arrival order is kept.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.LinkedList;
import java.util.function.Consumer;

public final class LinkedListConsumer implements Consumer {
    public LinkedListConsumer(LinkedList linkedList) {
        this.list = linkedList;
    }

    public final LinkedList list;

    @Override
    public final void accept(Object obj) {
        // Input that is not a NavigationItem fails with ClassCastException before the list
        // changes.
        this.list.addLast((NavigationItem) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
