/*
 * Resolves a TypefaceRequest's font family into a Typeface wrapped in ValueHolder2.DefaultValue. A
 * null family or a DefaultFontFamily uses the loader's default for the requested weight and style.
 * A ResourceFontFamily is loaded through the typeface loader. An AsyncFontFamily calls its own
 * FontLoader with weight, style and synthesis. Any other family gives null.
 */
package unnamed;

import android.graphics.Typeface;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TypefaceResolver {
   
   public final TypefaceLoader typefaceLoader;

   public TypefaceResolver() {
      this.typefaceLoader = TypefaceLoaderFactory.create();
   }

   public ValueHolder2 resolve(TypefaceRequest request, ResourceLoader loader, Function1<? super ValueHolder2.DefaultValue, Unit> onAsyncCompletion, Function1<? super TypefaceRequest, ? extends Object> onInstantLoad) {
      
      final FontFamily fontFamily = request.getFontFamily();
      final Typeface typeface;
      
      // A null family takes the same default path as DefaultFontFamily.
      if (fontFamily != null && !(fontFamily instanceof DefaultFontFamily)) {
         if (fontFamily instanceof ResourceFontFamily) {
            
            final TypefaceLoader typefaceLoader = this.typefaceLoader;
            final ResourceFontFamily resourceFontFamily = (ResourceFontFamily)request.getFontFamily();
            
            typeface = typefaceLoader.loadResource(resourceFontFamily, request.getFontWeight(), request.getFontStyle());
            
         } else {
            // Any family other than the three handled types returns null instead of a holder.
            if (!(fontFamily instanceof AsyncFontFamily)) {
               return null;
            }

            // The async family's loader is cast to FontLoader, so a loader of any other type
            // throws ClassCastException.
            final Object obj = ((AsyncFontFamily)request.getFontFamily()).getLoader();
            final Typeface typeface2 = ((FontLoader)obj).load(request.getFontWeight(), request.getFontStyle(), request.getFontSynthesis());
            
            typeface = typeface2;
         }
      } else {
         typeface = this.typefaceLoader.loadDefault(request.getFontWeight(), request.getFontStyle());
      }

      return new ValueHolder2.DefaultValue(typeface, false, 2, null);
   }
}
