/*
 * Holds an immutable vector graphic: its name, intrinsic and viewport sizes, a root VectorGroup
 * tree, tint and mirroring, plus an int id. Its nested builder keeps a stack of mutable GroupNode
 * records with the root at the bottom. pushGroup opens a nested group, addPath adds a path to the
 * innermost open group, and popGroup turns the top node into a VectorGroup and attaches it to its
 * parent. build closes any groups still open, wraps the root, takes an id from the shared
 * synchronized counter and then locks the builder against reuse. equals and hashCode ignore the
 * id, so the comparison is by content only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An ImageVector is a vector graphic holder made of a root group of groups and paths.
 */
public final class ImageVector {

    /**
     * Builder used to construct an [ImageVector]. Groups and paths are added to the
     * ImageVector Builder, instead of manually creating
     * and adding these child nodes to the tree.
     *
     * Every [ImageVectorBuilder] should be used exactly once to create exactly one [ImageVector].
     */
    public static final class ImageVectorBuilder {

        public final String name;
        public final float defaultWidth;
        public final float defaultHeight;
        public final float viewportWidth;
        public final float viewportHeight;
        public final long tintColor;
        public final int tintBlendMode;
        public final boolean autoMirror;

        /**
         * Stack of open groups. The root is always at the bottom, and the top is where addPath
         * adds paths.
         */
        public final ArrayList<GroupNode> groupStack;

        /**
         * Keeps the root node separately so build can turn it into the root VectorGroup after
         * everything above it has been popped.
         */
        public  GroupNode currentGroup;

        /**
         * Set by build; after that, every mutating call fails in ensureNotBuilt.
         */
        public  boolean built;


        public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight,
                                  float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror) {
            this.name = name;
            this.defaultWidth = defaultWidth;
            this.defaultHeight = defaultHeight;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.tintColor = tintColor;
            this.tintBlendMode = tintBlendMode;
            this.autoMirror = autoMirror;
            groupStack = new ArrayList<GroupNode>();
            // Mask 1023 sets all ten default bits, so the root gets name "", rotation 0, pivots 0,
            // scales 1, translations 0, an empty clip path and a fresh children list.
            currentGroup = new GroupNode(null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null, null, 1023, null);
            // The root must sit at the bottom of the stack, so that addPath works before any push
            // and build can stop popping at size 1.
            ListStack.push(groupStack, currentGroup);
        }

        public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight,
                                  float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, DefaultConstructorMarker marker) {
            // Delegates to the main constructor; the marker only gives this overload a distinct
            // signature.
            this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror);
        }

        // Applies default values for the arguments whose bits are set in z.
        public   ImageVectorBuilder(String name, float defaultWidth, float defaultHeight,
                                    float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int z, DefaultConstructorMarker marker) {

            // Bit 1 defaults name to "", 32 the tint colour, 64 the blend mode, and 128 sets
            // autoMirror to false. The four size arguments have no defaults and are always passed
            // through.
            this(((z & 1) != 0) ? "" : name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, (z & 32) != 0 ? ColorValues.Companion.defaultColor() : tintColor, (z & 64) != 0 ? BlendModes.Companion.defaultBlendMode() : tintBlendMode, (z & 128) != 0 ? false : autoMirror);
        }


        public  ImageVectorBuilder pushGroup( String name, float rotate, float pivotX,
                                              float pivotY, float scaleX, float scaleY, float translationX, float translationY, List<? extends  PathNode> clipPathData) {
            ensureNotBuilt();
            // Mask 512 defaults only the children list, so each pushed group gets its own empty
            // list and every other argument is used as passed.
            GroupNode group = new GroupNode(name, rotate, pivotX, pivotY,scaleX, scaleY,  translationX,  translationY, clipPathData,null,512,null);
            ListStack.push(groupStack, group);
            return this;
        }

        // Applies default values for the arguments whose bits are set in n.
        public static  ImageVectorBuilder pushGroup( ImageVectorBuilder builder, String name, float rotate, float pivotX,
                                               float pivotY, float scaleX, float scaleY, float translationX, float translationY, List<? extends PathNode> clipPathData, int n, Object o) {

            // Bits map in order: 1 name "", 2 rotate 0, 4 and 8 pivots 0, 16 and 32 scales 1, 64
            // and 128 translations 0, 256 an empty clip path. For example, n = 48 keeps everything
            // passed except the scales, which become 1.
            return builder.pushGroup(   (n & 1) != 0 ? "" : name,(n & 2) != 0 ? 0f : rotate,( n & 4) != 0 ? 0f : pivotX, (n & 8) != 0 ? 0f : pivotY,( n & 16) != 0  ? 1f : scaleX, ( n & 32) != 0 ? 1f : scaleY, (n & 64) != 0 ? 0f : translationX,(n & 128) != 0 ? 0f : translationY,( n & 256) != 0 ? EmptyLists.emptyList() : clipPathData);
        }

        public   ImageVectorBuilder addPath( List<? extends  PathNode> pathData,  int pathFillType, String name, Brush fill, float fillAlpha, Brush stroke, float strokeAlpha,
                                             float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter, float trimPathStart, float trimPathEnd,
                                             float trimPathOffset) {
            ensureNotBuilt();
            // The path goes into the children of the innermost open group, which is the root when
            // no group has been pushed.
            peekGroup().getChildren().add(new VectorPath(name, pathData, pathFillType,fill,  fillAlpha, stroke, strokeAlpha,strokeLineWidth,strokeLineCap,strokeLineJoin,strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset,null));
            return this;
        }

        public  void ensureNotBuilt() {
                if (built) {
                    String message = "ImageVector.Builder is single use, create a new instance to create a new ImageVector";
                    // Passes the message to ThrowHelpersKt.throwIllegalState once the builder has
                    // been used by build.
                    ThrowHelpersKt.throwIllegalState(message);
                }

        }

        public  GroupNode peekGroup() {
            // ListStack.peek reads the top of the stack, which is the innermost open group.
            return  ListStack.peek(groupStack);
        }

        public ImageVectorBuilder popGroup() {
            ensureNotBuilt();
            // Popping before peeking is what makes peekGroup return the parent. Calls must
            // therefore be balanced: each popGroup needs an earlier pushGroup, so the root itself
            // is never popped.
            GroupNode group = ListStack.pop(groupStack);
            // The finished group is attached to its parent only at pop time, so paths added to it
            // after the push still end up inside it.
            peekGroup().getChildren().add(buildGroup(group));
            return this;
        }

        public  VectorGroup buildGroup(GroupNode params) {

            // Hands the node's current children list to the VectorGroup, so everything added
            // before this call is included.
            return new VectorGroup(params.getName(),params.getRotation(),params.getPivotX(),params.getPivotY(), params.getScaleX(),params.getScaleY(),params.getTranslationX(),params.getTranslationY(),params.getClipPathData(), params.getChildren());
        }

        public  ImageVector build() {
            ensureNotBuilt();
            // Closes any groups left open, innermost first, so each one nests into its parent. For
            // example, two pushes with no pops lead to two popGroup calls here. These calls pass
            // ensureNotBuilt because built is still false.
            while (groupStack.size() > 1) {
                popGroup();
            }
            // The id argument 0 is ignored: mask 512 (0x200) makes the constructor take
            // idGenerator.nextId() instead.
            ImageVector imageVector = new ImageVector( name, defaultWidth, defaultHeight, viewportWidth ,viewportHeight, buildGroup(currentGroup),tintColor, tintBlendMode, autoMirror, 0, 512, null);
            // Set only after the vector exists, so a failure earlier in build leaves the flag
            // unchanged.
            built = true;
            return imageVector;
        }


        /**
         * Mutable record of one open group's transform, clip path and children while the builder
         * is running.
         */
        public static final class GroupNode {


            public List<VectorNode> children;

            public   List<? extends PathNode> clipPathData;
            public  float translationY;
            public  float translationX;
            public  float scaleY;
            public  float  scaleX;
            public  float  pivotY;
            public  float  pivotX;
            public  float  rotation;

            public  String  name;



            public GroupNode(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List<? extends PathNode> clipPathData, List<VectorNode> children) {
                this.name = name;
                this.rotation = rotation;
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.scaleX = scaleX;
                this.scaleY = scaleY;
                this.translationX = translationX;
                this.translationY = translationY;
                this.clipPathData = clipPathData;
                this.children = children;
            }

            public GroupNode() {
                // Mask 1023 applies every default, the same values as the builder's root node.
                this( null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null, null, 1023, null);
            }

            // Applies default values for the arguments whose bits are set in mask.
            public GroupNode(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX,
                             float translationY, List<? extends PathNode> clipPathData, List<VectorNode> children, int mask,
                             DefaultConstructorMarker marker) {

                // Bits map in order from 1 for name to 512 for children. The defaults are "",
                // rotation 0, pivots 0, scales 1, translations 0, EmptyLists.emptyList() for the
                // clip path and a new ArrayList for children.
                this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0f : rotation, (mask & 4) != 0 ? 0f : pivotX, (mask & 8) != 0 ? 0f : pivotY, (mask & 16) != 0 ? 1f : scaleX, (mask & 32) != 0 ? 1f : scaleY,
                        (mask & 64) != 0 ? 0f : translationX, (mask & 128) != 0 ? 0f : translationY, (mask & 256) != 0 ? EmptyLists.emptyList() : clipPathData, (mask & 512) != 0 ? new ArrayList<>() : children);
            }


            public List<VectorNode> getChildren() {
                return children;
            }

            public List<PathNode> getClipPathData() {
                // Unchecked cast that widens the wildcard list type for callers; the same list
                // object is returned.
                return (List<PathNode>) clipPathData;
            }

            public String getName() {
                return name;
            }

            public float getPivotX() {
                return pivotX;
            }

            public float getPivotY() {
                return pivotY;
            }

            public float getRotation() {
                return rotation;
            }

            public float getScaleX() {
                return scaleX;
            }

            public float getScaleY() {
                return scaleY;
            }

            public float getTranslationX() {
                return translationX;
            }

            public float getTranslationY() {
                return translationY;
            }
        }
    }

    /**
     * Excluded from equals and hashCode, so it tells instances apart without affecting comparison.
     */
    public final  int id;

    /**
     * Next id that nextId will return; shared by every ImageVector and starting at 0.
     */
    public static int idCounter;

    /**
     * Must be declared before lock, because static fields initialise in order and lock copies this
     * reference.
     */
    public static final IdGenerator idGenerator = new IdGenerator(null);

    /**
     * The same object as idGenerator, so nextId effectively synchronizes on the generator itself.
     */
    public static final Object lock = idGenerator;


    public
    ImageVector(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, VectorGroup root, long tintColor, int tintBlendMode, boolean autoMirror, int id) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.root = root;
        this.tintColor = tintColor;
        this.tintBlendMode = tintBlendMode;
        this.autoMirror = autoMirror;
        this.id = id;
    }

    public ImageVector(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, VectorGroup root, long tintColor, int tintBlendMode, boolean autoMirror, int id, DefaultConstructorMarker marker) {
        this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, root, tintColor, tintBlendMode, autoMirror, id);
    }

    // Takes a fresh id from the generator when bit 0x200 is set in mask.
    public ImageVector(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, VectorGroup root, long tintColor, int tintBlendMode, boolean autoMirror, int id, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x200 is read here. When it is set, the passed id is replaced by the next value
        // from the shared counter.
        this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, root, tintColor, tintBlendMode, autoMirror, (mask & 0x200) != 0 ? idGenerator.nextId() : id, null);
    }

    /**
     * Name of the ImageVector.
     */
    public final String name;

    /**
     * Intrinsic width of the vector graphic
     *
     * @see defaultHeight
     */
    public final float defaultWidth;

    /**
     * Intrinsic height of the vector graphic
     *
     * @see defaultWidth
     */
    public final float defaultHeight;

    /**
     * Corresponding Vector asset viewport width.
     *
     * @see viewportHeight
     */
    public final float viewportWidth;

    /**
     * Corresponding vector asset viewport height.
     *
     * @see viewportWidth
     */
    public final float viewportHeight;

    /**
     * The root group in the ImageVector, containing all groups and paths in the Vector graphic
     */
    public final VectorGroup root;

    /**
     * Tint color of the vector graphic.
     */
    public final long tintColor;

    /**
     * BlendMode used to tint the [tintColor].
     */
    public final int tintBlendMode;

    /**
     * Whether to auto-mirror.
     */
    public final boolean autoMirror;

    public   boolean isAutoMirror() {
        return autoMirror;
    }

    public   float getDefaultHeight() {
        return defaultHeight;
    }

    public   float getDefaultWidth() {
        return defaultWidth;
    }

    public   int getId() {
        return id;
    }

    public   String getName() {
        return name;
    }

    public   VectorGroup getRoot() {
        return root;
    }

    public   int getTintBlendMode() {
        return tintBlendMode;
    }

    public   long getTintColor() {
        return tintColor;
    }

    public   float getViewportHeight() {
        return viewportHeight;
    }

    public   float getViewportWidth() {
        return viewportWidth;
    }

    public static final int getIdCounter() {
        return idCounter;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final void setIdCounter(int value) {
        // Changes where the counter resumes. For example, after setIdCounter(10), the next nextId
        // call returns 10.
        idCounter = value;
    }



    public static final class IdGenerator{

        public IdGenerator() {
        }

        public IdGenerator(DefaultConstructorMarker marker) {
            this();
        }



        public  int nextId() {

            // The read and the increment happen under one lock, so concurrent callers of nextId
            // never get the same value.
            synchronized(lock) {


                    int value = idCounter;
                    idCounter++;
                    // Returns the value from before the increment: the first call gives 0, the
                    // next gives 1.
                    return value;

            }

        }

    }



    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true
                    ;
        }
        if (!(other instanceof ImageVector)) {
            return false;
        }
        ImageVector o = (ImageVector)other;
        // Compares every field except id, so two separately built vectors with the same content
        // are equal. Widths use DpValues.isEqual while viewport sizes use plain float ==.
        return Intrinsics.areEqual(name, o.name) &&
                DpValues.isEqual(defaultWidth, o.defaultWidth) &&
                DpValues.isEqual(defaultHeight, o.defaultHeight) &&
                viewportWidth == o.viewportWidth &&
                viewportHeight == o.viewportHeight &&
                Intrinsics.areEqual(root, o.root) &&
                ColorValues.colorEquals(tintColor , o.tintColor) &&
                BlendModes.isEqual(tintBlendMode ,o.tintBlendMode)
                && autoMirror == o.autoMirror;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, in declaration order with multiplier 31, leaving out
        // id. name and root are dereferenced, so they must be non-null.
        return (((((((name.hashCode() * 31 + DpValues.hashOf(defaultWidth)) * 31
                + DpValues.hashOf(defaultHeight)) * 31 + Float.floatToIntBits(viewportWidth)) * 31
                + Float.floatToIntBits(viewportHeight)) * 31 + root.hashCode()) * 31
                + ColorValues.colorHash(tintColor)) * 31 + BlendModes.hashOf(tintBlendMode)) * 31
                + Boolean.hashCode(autoMirror);
    }


}
