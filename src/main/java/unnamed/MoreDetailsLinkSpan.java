/*
 * Clickable span that draws its text underlined in a given color and, when tapped, opens one fixed
 * help page through UriLauncher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class MoreDetailsLinkSpan extends ClickableSpan {
   public final Context context;
   public final int color;

   public MoreDetailsLinkSpan(Context context, int color) {
      this.context = context;
      this.color = color;
   }

   @Override
   public void onClick(View widget) {
      UriLauncher.openUri(this.context, Uri.parse("https://help.example/navigator/06d25fcde7ac44529b1fb3fc4cbf0fe6/%D8%AC%D8%B9%D9%84GPS"));
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      // super sets the default link color first, and the stored color then overrides it, so the
      // order of these calls matters.
      super.updateDrawState(ds);
      ds.setUnderlineText(true);
      ds.setColor(this.color);
   }
}
