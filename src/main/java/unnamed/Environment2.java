/*
 * Implements one level of a nested variable scope for a script interpreter. Each level keeps its
 * own values and locked names and links to a parent. Lookups walk up the parent chain, and
 * evaluation is delegated to the shared Interpreter with this scope passed along.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Environment2 {

    public final Environment2 parent;
    public final Map<String, JsValue> values = new HashMap<String, JsValue>();
    public final Map<String, Boolean> locked = new HashMap<String, Boolean>();
    public final Interpreter interpreter;

    public Environment2(Environment2 parent, Interpreter interpreter) {
        this.parent = parent;
        this.interpreter = interpreter;
    }

    public Environment2 createChild() {
        return new Environment2(this, this.interpreter);
    }

    public JsValue evaluate(JsValue node) {
        return this.interpreter.evaluate(this, node);
    }

    public JsValue evaluateList(JsArray list) {
        // An empty list yields NOOP. Otherwise the last result is returned, and the loop stops
        // early at the first JsControlSignal so that signal reaches the caller.
        JsValue result = JsValue.NOOP;
        Iterator iter = list.indices();
        while (iter.hasNext()) {
            int i = (Integer) iter.next();
            result = evaluate(list.get(i));
            if (result instanceof JsControlSignal) break;
        }
        return result;
    }

    public JsValue get(String name) {
        if (this.values.containsKey(name)) return this.values.get(name);

        if (this.parent != null) return this.parent.get(name);

        ScriptErrors.report("%s is not defined", new Object[]{name});

        return null;
    }

    public void set(String name, JsValue value) {
        if (this.locked.containsKey(name)) return;

        if (value == null) {
            this.values.remove(name);
        } else {
            this.values.put(name, value);
        }
    }

    public void define(String name, JsValue value) {
        set(name, value);
        this.locked.put(name, true);
    }

    public void assign(String name, JsValue value) {
        // When the name is not local but an ancestor defines it, the write goes to the nearest
        // defining ancestor. Otherwise it lands in this level under the same lock and null rules
        // as set.
        if (!this.values.containsKey(name)
                && this.parent != null && this.parent.isDefined(name)) {
            this.parent.assign(name, value);
            return;
        }

        if (this.locked.containsKey(name)) return;

        if (value == null) {
            this.values.remove(name);
        } else {
            this.values.put(name, value);
        }
    }

    public boolean isDefined(String name) {
        if (this.values.containsKey(name)) return true;

        if (this.parent != null) return this.parent.isDefined(name);

        return false;
    }
}
