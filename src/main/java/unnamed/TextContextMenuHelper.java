/*
 * Collects context-menu contributions from ancestor modifier nodes into TextContextMenuData.
 * createFilteredData makes a PathBuilder, then bindFilter visits ancestors under
 * TextContextMenuTraverseKey. Each builder node's builder is applied to that PathBuilder and each
 * filter node's filter is added to it, and finally the PathBuilder is built.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TextContextMenuHelper {
    public static boolean traverseNode(Function1<? super Function1<? super PathBuilder, Unit>, Unit> onInvoke, Function1<? super Function1<? super ContextMenuComponent, Boolean>, Unit> onNodeVisit, ModifierNode node) {
        // Both recognised node types return true. Any other node under this key is reported
        // through Failures.fail, and false is returned if that call comes back.
        if (node instanceof ContextMenuBuilderNode) {
            onInvoke.a(((ContextMenuBuilderNode)node).getBuilder());
            return true;
        } else if (node instanceof ContextMenuFilterNode) {
            onNodeVisit.a(((ContextMenuFilterNode)node).getFilter());
            return true;
        } else {
            Failures.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            return false;
        }
    }

    public static final TextContextMenuData createFilteredData(ModifierHolder node) {
        PathBuilder data = new PathBuilder();
        // Acts as a bound reference to data.addFilter: a(filter) forwards the filter and returns
        // Unit.
        final class AddFilterFunction extends DefaultValueBinding implements Function1 {
            public AddFilterFunction(Object receiver) {
                super(1, receiver, PathBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0);
            }

            @Override
            public Object a(Object filter) {
                this.invokeAddFilter((Function1)filter);
                return Unit.INSTANCE;
            }

            public final void invokeAddFilter(Function1<? super ContextMenuComponent, Boolean> p1) {
                ((PathBuilder)this.receiver).addFilter(p1);
            }
        }
        // Filters and builders land on the same PathBuilder, in the order the ancestors are
        // visited, before build() runs.
        bindFilter(node, new AddFilterFunction(data), builder -> applyToBuilder(data, builder));
        return data.build();
    }

    /**
     * Runs the builder lambda against data.
     */
    public static final Unit applyToBuilder(PathBuilder data, Function1 builder) {
        builder.a(data);
        return Unit.INSTANCE;
    }

    public static final void bindFilter(ModifierHolder node, Function1<? super Function1<? super ContextMenuComponent, Boolean>, Unit> onAddFilter, Function1<? super Function1<? super PathBuilder, Unit>, Unit> onInvoke) {
        ModifierNodeTraversalKt.visitAncestorsByKey(node, TextContextMenuTraverseKey.INSTANCE, visited -> traverseNode(onInvoke, onAddFilter, visited));
    }
}
