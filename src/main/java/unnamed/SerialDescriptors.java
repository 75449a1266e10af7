/*
 * Builds serial descriptors after rejecting blank names. Primitive descriptors come from
 * PrimitiveDescriptors. Other descriptors come from running a builder action on a
 * DescriptorBuilder, and buildDescriptor refuses the kind equal to
 * RouteSuggestionEvent.Dismiss.INSTANCE. The default-argument variant uses a no-op builder action
 * when the mask has 8 set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SerialDescriptors {
    public static final Unit emptyBuilder(DescriptorBuilder builder) {
        return Unit.INSTANCE;
    }

    public static final ReflectElement buildSerialDescriptor(String serialName, PrimitiveKind kind) {
        if (!TextChecks.isBlank(serialName)) {
            return PrimitiveDescriptors.create(serialName, kind);
        }
        ArgumentErrors.fail("Blank serial names are prohibited");
        return null;
    }

    public static final ReflectElement buildDescriptor(String serialName, SerialKind kind, ReflectElement[] typeParameters, Function1<? super DescriptorBuilder, Unit> builderAction) {
        if (!TextChecks.isBlank(serialName)) {
            if (!Intrinsics.areEqual(kind, RouteSuggestionEvent.Dismiss.INSTANCE)) {
                DescriptorBuilder builder = new DescriptorBuilder(serialName);
                builderAction.invoke(builder);
                // The element count is read from the builder's element names after the action
                // runs, so a no-op action yields 0 elements; the type parameters are turned into a
                // list.
                return new BuiltSerialDescriptor(serialName, kind, builder.getElementNames().size(), ArrayLists.toList(typeParameters), builder);
            }
            ArgumentErrors.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
        ArgumentErrors.fail("Blank serial names are prohibited");
        return null;
    }

    public static ReflectElement buildDescriptor$default(String serialName, SerialKind kind, ReflectElement[] typeParameters, Function1 builderAction, int mask, Object marker) {
        return buildDescriptor(serialName, kind, typeParameters, (mask & 8) != 0 ? SerialDescriptors::emptyBuilder : builderAction);
    }
}
