/*
 * Editable.Factory singleton that builds editables with SpannableBuilders.create when the platform
 * class DynamicLayout$ChangeWatcher can be loaded. Otherwise it uses the default factory.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls share one
 * instance.
 */
package unnamed;

import android.text.Editable;

public final class SafeEditableFactory extends Editable.Factory {
    public static volatile Editable.Factory instance;
    public static Class<?> changeWatcherClass;
    public static final Object lock = new Object();

    public static Editable.Factory getInstance() {
        if (SafeEditableFactory.instance == null) {
            synchronized (SafeEditableFactory.lock) {
                if (SafeEditableFactory.instance == null) {
                    SafeEditableFactory.instance = new SafeEditableFactory();
                }
            }
        }
        return SafeEditableFactory.instance;
    }

    public SafeEditableFactory() {
        try {
            // The class is loaded without being initialized. Any failure is swallowed and leaves
            // changeWatcherClass null.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SafeEditableFactory.class.getClassLoader());
        }
        catch (Throwable ex) {}
    }

    @Override
    public Editable newEditable(final CharSequence charSequence) {
        if (changeWatcherClass != null) {
            return SpannableBuilders.create(changeWatcherClass, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
