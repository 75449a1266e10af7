/*
 * Draw node that builds a DrawResult once through the buildDrawCache lambda and reuses it on each
 * draw until the cache is invalidated. The constructor links the shared DrawCacheScope back to
 * this node for its parameters and for a lazily created graphics context. Changes to density,
 * layout direction, measure result or observed reads, as well as a reset or a new lambda, all go
 * through invalidateDrawCache. That method flushes the graphics context, clears the stored result
 * and requests a redraw, so the next draw rebuilds.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DrawingNode extends Modifier.BaseAction implements CacheDrawNode, ObserverNode, DrawCacheParams {
   public final DrawCacheScope cacheScope;
   public Function1<? super DrawCacheScope, DrawResult> buildDrawCache;
   public DelegatingGraphicsContext cache;
   public boolean cacheValid;

   public DrawingNode(DrawCacheScope cacheScope, Function1<? super DrawCacheScope, DrawResult> buildDrawCache) {
      super();
      this.cacheScope = cacheScope;
      this.buildDrawCache = buildDrawCache;
      // The scope reads size, density and layout direction through this node, and gets its
      // graphics context from getOrCreateCache only when asked.
      this.cacheScope.setCacheParams(this);
      this.cacheScope.setGraphicsContextProvider(() -> getCacheOf(this));
   }

   public static StateHolder3 getCacheOf(DrawingNode node) {
      return node.getOrCreateCache();
   }



   public static final Unit runBuildDrawCache(DrawingNode node, DrawCacheScope scope) {
      node.buildDrawCache.invoke(scope);
      return Unit.INSTANCE;
   }

   /**
    * The context is created on first use and then kept. Its delegate is filled from the node's
    * requirements only while it is still unset, so later calls reuse the same delegate.
    */
   public final StateHolder3 getOrCreateCache() {
      DelegatingGraphicsContext context;
      if (this.cache == null) {
         context = new DelegatingGraphicsContext();
         this.cache = context;
      } else {
         context = this.cache;
      }

      DelegatingGraphicsContext graphicsContext = context;
      if (context.getDelegate() == null) {
         graphicsContext.setDelegate(NodeRequirements.requireGraphicsContext(this));
      }

      return context;
   }

   public final DrawResult buildDrawResult(ContentDrawScope scope) {
      if (!this.cacheValid) {
         // The result is cleared first, so the null check below can tell whether this build
         // actually set one.
         this.cacheScope.setDrawResult((DrawResult)null);
         this.cacheScope.setContentDrawScope(scope);
         // The build runs under observeReads for this node, and this node's onObservedReadsChanged
         // invalidates the cache.
         ObserverNodes.observeReads(this, () -> runBuildDrawCache(this, this.cacheScope));
         // A build lambda that never sets a draw result ends in an IllegalStateException rather
         // than drawing nothing.
         if (this.cacheScope.getDrawResult() == null) {
            ThrowHelpers.throwIllegalState("DrawResult not defined, did you forget to call onDraw?");
            CoroutineIntrinsics2.unreachable();
            return null;
         }

         // From here on, draws reuse the stored result without running the lambda until
         // invalidateDrawCache clears this flag.
         this.cacheValid = true;
      }

      DrawResult drawResult = this.cacheScope.getDrawResult();

      return drawResult;
   }

   /**
    * Swapping the lambda invalidates the cache, so the next draw runs the new one.
    */
   public final void setBuildDrawCache(Function1<? super DrawCacheScope, DrawResult> value) {
      this.buildDrawCache = value;
      this.invalidateDrawCache();
   }

   @Override
   public void draw(ContentDrawScope scope) {
      DrawResult drawResult = this.buildDrawResult(scope);
      Function1 block = drawResult.getBlock();
      block.invoke(scope);
   }

   @Override
   public long getSize() {
      return IntSizes.toSize(NodeRequirements.requireCoordinator(this, NodeKinds.of(4)).getSize());
   }

   @Override
   public void invalidateDrawCache() {
      DelegatingGraphicsContext context = this.cache;
      if (context != null) {
         context.flush();
      }

      this.cacheValid = false;
      this.cacheScope.setDrawResult((DrawResult)null);
      DrawNodes.invalidateDraw(this);
   }

   @Override
   public Density getDensity() {
      return NodeRequirements.requireDensity(this);
   }

   @Override
   public LayoutDirection getLayoutDirection() {
      return NodeRequirements.requireLayoutDirection(this);
   }

   @Override
   public void onDensityChange() {
      this.invalidateDrawCache();
   }

   /**
    * Detaching flushes the context but leaves cacheValid as it is.
    */
   @Override
   public void onDetach() {
      super.onDetach();
      DelegatingGraphicsContext context = this.cache;
      if (context != null) {
         context.flush();
      }

   }

   @Override
   public void onLayoutDirectionChange() {
      this.invalidateDrawCache();
   }

   @Override
   public void onReset() {
      super.onReset();
      this.invalidateDrawCache();
   }

   @Override
   public void onMeasureResultChanged() {
      this.invalidateDrawCache();
   }

   @Override
   public void onObservedReadsChanged() {
      this.invalidateDrawCache();
   }
}
