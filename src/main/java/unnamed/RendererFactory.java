/*
 * Creates a Content renderer from a Lottie drawable, composition and base layer.
 */
package unnamed;

public interface RendererFactory {
    Content createRenderer(
        LottieDrawable drawable, 
        LottieComposition composition,
        BaseLayer baseLayer
    );
}
