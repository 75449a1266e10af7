/*
 * Produces a traversal order for a tree of TextViewHolder nodes. collectSortedNodes walks the
 * given nodes with collectNodes, which gathers qualifying nodes into a flat list. For each node
 * marked with the group key, collectNodes instead sorts that node's children recursively into a
 * separate list, stored in a map under the node's id. sortAndFlatten then buckets the flat list
 * into groups of vertically overlapping bounds, orders the groups, sorts each group with a
 * comparator chosen by layout direction and reorders everything by order-key value. Last, it
 * splices each group's sorted list in after its owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class SemanticsSorter {
    /**
     * Index 0 starts with RightToLeftComparator and index 1 with LeftToRightComparator; each falls
     * back to the sort-key comparison, then to ids.
     */
    public static final Comparator<TextViewHolder>[] comparators = new Comparator[]{
            new IdTieBreakComparator<>(new ChainedComparator<>(RightToLeftComparator.INSTANCE, androidx.compose.ui.node.f.J1.b())),
            new IdTieBreakComparator<>(new ChainedComparator<>(LeftToRightComparator.INSTANCE, androidx.compose.ui.node.f.J1.b()))
    };

    public static final Function2<TextViewHolder, TextViewHolder, Integer> nodeComparator =
            SemanticsSorter::compareNodes;

    /**
     * Orders two nodes by the float value stored under the order key, treating a missing value as 0.
     */
    public static int compareNodes(TextViewHolder a, TextViewHolder b){
        return Float.compare(
                a.getSemanticsConfiguration().m(SemanticsKeys.INSTANCE.getOrderKey(), () ->
                        0.0f),
                b.getSemanticsConfiguration().m(SemanticsKeys.INSTANCE.getOrderKey(), () ->
                        0.0f)
        );
    }

    /**
     * Fallback for the group-key read in collectNodes, so a node without that key is treated as
     * not grouped.
     */
    public static boolean shouldSkipChildren(){
        return false;
    }

    public static final void collectNodes(TextViewHolder node, ArrayList<TextViewHolder> result,
                                           final Function1<? super TextViewHolder, Boolean> includeChildren,
                                           final Function1<? super TextViewHolder, Boolean> unordered,
                                           final ObjectScatterMap<List<TextViewHolder>> groupsMap){

        boolean getSkipChildren = (Boolean) node.getSemanticsConfiguration().
                m(SemanticsKeys.INSTANCE.getGroupKey(),
                        SemanticsSorter::shouldSkipChildren
                )

                ;
        // A node enters result when includeChildren accepts it and it is either grouped or
        // accepted by unordered. Example: a grouped node that includeChildren rejects stays out of
        // result, but its subtree is still sorted and stored below.
        if ( (getSkipChildren || unordered.invoke(node).booleanValue()) &&
                    includeChildren.invoke(node).booleanValue() ) {

                result.add(node);

            }

            // A grouped node keeps its subtree sorted separately under its id
            if (getSkipChildren) {

                // The children are sorted with this node as holder, so they use its layout
                // direction. They are not added to result; they come back only through the splice
                // in sortAndFlatten.
                List<TextViewHolder> sortedNodes = collectSortedNodes(node, includeChildren, unordered, node.getChildren());
                groupsMap.putUnchecked(node.getId(), sortedNodes);
                return;
            }

            List<TextViewHolder> children = node.getChildren();
            int size = children.size();
            for (int index = 0; index < size; index++) {

                collectNodes(children.get(index), result, includeChildren, unordered, groupsMap);

            }

    }

    /**
     * Adds node to the first group, in list order, whose non-empty vertical span overlaps the
     * node's, and returns true. Spans with top >= bottom never match, and an empty group list
     * returns false at once.
     */
    public static final boolean tryAddToGroup(ArrayList<Pair<TextMetrics, List<TextViewHolder>>> mutableGroups, TextViewHolder node) {
        float top = node.getBounds().getTop();
        float bottom = node.getBounds().getBottom();
        boolean boundsAreEmpty = (top >= bottom);

        int lastIndex = CollectionsKt.getLastIndex(mutableGroups);
        if (lastIndex < 0) {
           return false;
        }
        int i = 0;
        while (true) {
            Pair<TextMetrics, List<TextViewHolder>> pair3 = mutableGroups.get(i);
            TextMetrics groupBounds = pair3.getFirst();
            boolean groupBoundsAreEmpty = (groupBounds.getTop() >= groupBounds.getBottom());

            if (!boundsAreEmpty && !groupBoundsAreEmpty) {
                float top1 = groupBounds.getTop();
                float bottom1 = groupBounds.getBottom();
                if (Math.max(top, top1) < Math.min(bottom, bottom1)) {
                    // The group's bounds are narrowed to the overlap with the node. Example: a
                    // group spanning 10–30 and a node spanning 20–40 overlap, since 20 < 30, and
                    // the group becomes 20–30.
                    TextMetrics newTextMetrics = groupBounds.copy(0.0f, Math.max(top, top1), Float.POSITIVE_INFINITY, Math.min(bottom, bottom1));
                    // Only top and bottom come from the overlap; the first and third arguments are
                    // fixed at 0 and positive infinity.
                    Pair<TextMetrics, List<TextViewHolder>> pair3New = new Pair(newTextMetrics, mutableGroups.get(i).getSecond());
                    mutableGroups.set(i, pair3New);
                    mutableGroups.get(i).getSecond().add(node);

                    return true;
                }
            }
            if (i == lastIndex) {
                return false;
            }
            i++;
        }
    }

    /**
     * Nodes are bucketed in input order: the first node starts a group, and each later node joins
     * the first overlapping group or starts a new one. holder only supplies the layout direction.
     */
    public static final List<TextViewHolder> sortAndFlatten(TextViewHolder holder, List<TextViewHolder> nodes,
                                                             final Function1<? super TextViewHolder, Boolean> includeChildren,
                                                             IntObjectMap<List<TextViewHolder>> groupsMap) {
        int isRtl =  holder.getLayoutNode().getLayoutDirection() == LayoutDirection.Rtl ? 1 : 0;
        ArrayList<Pair<TextMetrics, List<TextViewHolder>>> mutableGroups = new ArrayList<>(nodes.size() / 2);

        int lastIndex = CollectionsKt.getLastIndex(nodes);
        if( lastIndex >= 0){
            int index = 0;
            do{
                TextViewHolder textViewHolder = nodes.get(index);

                if (index == 0 || !tryAddToGroup(mutableGroups, textViewHolder)){
                   TextMetrics bounds = textViewHolder.getBounds();
                    Pair bundle = new Pair(
                            bounds,
                            CollectionsKt.mutableListOf(textViewHolder)
                    );
                    mutableGroups.add(
                            bundle
                    );
                }

            } while ((index++) != lastIndex);
        }

        // Groups are ordered with BoundsComparators.DEFAULT before their members are sorted and
        // appended, so group order sets the coarse order of flattened.
        ListSorts.sortWith(mutableGroups, BoundsComparators.DEFAULT);
        final ArrayList flattened = new ArrayList<>();

        // isRtl ^ 1 maps right-to-left (1) to index 0 and left-to-right (0) to index 1.
        Comparator<TextViewHolder> nonNullableComparator = comparators[isRtl ^ 1];
        for(Object group : mutableGroups){
            Pair<TextMetrics, List<TextViewHolder>> groupPair = (Pair<TextMetrics, List<TextViewHolder>>) group;
            ListSorts.sortWith(groupPair.getSecond(), nonNullableComparator);
            flattened.addAll(
                    groupPair.getSecond()
            );
        }


        // This sort spans the whole list, so order-key values can move nodes across groups; nodes
        // without the key all compare as 0.
        ListSorts.sortWith(flattened, (given0, given1) ->
            nodeComparator.invoke((TextViewHolder) given0, (TextViewHolder) given1)
        );

        // Splice each grouped node's sorted subtree in after it
        int i = 0;
        // The bound is read again on each pass because removing and inserting change the list's
        // size.
        while( i <= CollectionsKt.getLastIndex(flattened)){
           List<TextViewHolder> children = groupsMap.get( ((TextViewHolder) flattened.get(i)).getId() );
           if( children != null){
              // An owner rejected by includeChildren is removed and its children take its place;
              // otherwise i steps past it. Example: [A, G, B], where G's group is [x, y], becomes
              // [A, G, x, y, B], and i then points at B.
              if(!(Boolean) ((Function1) includeChildren).invoke(flattened.get(i))){
                flattened.remove(i);
              } else{
                  i += 1;
              }
               flattened.addAll(i, children);
               // i skips the inserted children, so their ids are not looked up here; nested groups
               // were spliced when their own list was built.
               i += children.size();
           } else{
               i += 1;
           }
        }

        return flattened;

    }

    /**
     * Each call starts a fresh group map, so groups found under these nodes are spliced only into
     * this call's result.
     */
    public static final List<TextViewHolder> collectSortedNodes(TextViewHolder holder,
                                                                final Function1<? super TextViewHolder, Boolean> includeChildren,
                                                                final Function1<? super TextViewHolder, Boolean> unordered,
                                                                List<TextViewHolder> nodes) {
        final ObjectScatterMap<List<TextViewHolder>> groupsMap = Maps.newScatterMap();
        ArrayList<TextViewHolder> copy = new ArrayList<>();
        int size = nodes.size();
        for(int index = 0; index < size; index++){
            collectNodes(nodes.get(index), copy, includeChildren, unordered, groupsMap);
        }
        return sortAndFlatten(holder, copy, unordered, groupsMap);
    }

}
