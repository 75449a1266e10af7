/*
 * Copies a registrar's components into a new list in their original order. Each component with a
 * name is replaced by one whose factory pushes that name onto ComponentTrace while the original
 * factory runs. Unnamed components pass through unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarWrapper implements RegistrarProcessor {
    @Override
    public List<FirebaseComponent<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List components = new ArrayList<>();
        for (FirebaseComponent<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                FirebaseComponent original = component;
                // Traces the creation of named components.
                component = original.withFactory(container -> {
                    try {
                        ComponentTrace.push(name);
                        return original.getFactory().create(container);
                    } finally {
                        // pop runs in finally, so every push is matched even when the factory
                        // throws.
                        ComponentTrace.pop();
                    }
                });
            }
            components.add(component);
        }
        return components;
    }
}
