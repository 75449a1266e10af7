/*
 * Finds the Java module name of a continuation's class through reflection. The first getModuleName
 * call looks up Class.getModule, Module.getDescriptor and ModuleDescriptor.name and caches them in
 * the static cachedModule, or caches the UNAVAILABLE marker when any lookup throws. Later calls
 * reuse that cache and invoke the three methods in turn, returning null at the first null step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import kotlin.coroutines.Continuation;

public final class ModuleNameResolver
{
    public static final ModuleNameResolver INSTANCE = new ModuleNameResolver();

    @Nullable
    public static ModuleInfo cachedModule;
    /**
     * All-null marker compared by identity; once it is cached, the lookups are not retried.
     */
    public static final ModuleInfo UNAVAILABLE = new ModuleInfo(null, null, null);

    @NonNull
    public final ModuleInfo initModuleMethods(@NonNull Continuation<Object> continuation)
    {
        try
        {
            Method getModuleMethod = Class.class.getDeclaredMethod("getModule", new Class[0]);
            // Loads java.lang.Module through the continuation's class loader; on a runtime without
            // it this throws and the catch caches UNAVAILABLE.
            Class moduleClass = continuation.getClass().getClassLoader().loadClass("java.lang.Module");
            Method getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor", new Class[0]);
            Class descriptorClass = continuation.getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor");
            Method nameMethod = descriptorClass.getDeclaredMethod("name", new Class[0]);
            ModuleInfo moduleInfo = new ModuleInfo(getModuleMethod, getDescriptorMethod, nameMethod);
            cachedModule = moduleInfo;
            return moduleInfo;
        }
        catch (Exception e)
        {
            // module reflection is not available on this runtime
            cachedModule = UNAVAILABLE;
            return UNAVAILABLE;
        }
    }

    @Nullable
    public final String getModuleName(@NonNull Continuation<Object> continuation)
    {
        try
        {
            ModuleInfo module = cachedModule;
            if (module == null) {
                module = initModuleMethods(continuation);
            }
            if (module == UNAVAILABLE) return null;

            Method getModuleMethod = module.getModuleMethod;
            if (getModuleMethod == null) return null;

            // getModule is invoked on the continuation's Class object; an unnamed module has a
            // null descriptor, so this returns null for it.
            Object moduleObj = getModuleMethod.invoke(continuation.getClass(), new Object[0]);
            if (moduleObj == null) return null;

            Method getDescriptorMethod = module.getDescriptorMethod;
            if (getDescriptorMethod == null) return null;

            Object descriptor = getDescriptorMethod.invoke(moduleObj, new Object[0]);
            if (descriptor == null) return null;

            Method nameMethod = module.nameMethod;
            Object name = nameMethod != null ? nameMethod.invoke(descriptor, new Object[0]) : null;

            return name instanceof String ? (String) name : null;
        }
        catch (Throwable th) {
            // sneakyThrow always throws, so this throw is never reached; the caught Throwable
            // propagates unwrapped.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked reflection exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original Throwable is thrown without a
        // throws clause for checked types.
        throw (T) thrown;
    }

    /**
     * Holds the three looked-up methods; each may be null, and getModuleName returns null when it
     * meets a null one.
     */
    public static final class ModuleInfo
    {
        @Nullable
        public final Method getModuleMethod;
        @Nullable
        public final Method getDescriptorMethod;
        @Nullable
        public final Method nameMethod;

        public ModuleInfo(@Nullable Method getModuleMethod, @Nullable Method getDescriptorMethod, @Nullable Method nameMethod)
        {
            this.getModuleMethod = getModuleMethod;
            this.getDescriptorMethod = getDescriptorMethod;
            this.nameMethod = nameMethod;
        }
    }
}
