/*
 * Binds a material card from a subclass's style, title and description. bind first looks up the
 * title, description and more-details text views, then colors the card, then sets a clickable
 * more-details link, and finally sets the texts. The three view fields are shared state filled
 * only by findViews, so every later bind step relies on findViews having run first and found all
 * three views. Subclasses supply getStyle, getTitle and getDescription.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;

public abstract class CardDetailsBinder {
   public TextView titleView;
   public TextView descriptionView;
   public TextView moreDetailsView;
   public static final int MAX_LINES = 8;
   public static final CardDetailsBinder.Companion Companion = new CardDetailsBinder.Companion(null);

   public abstract CardStyle getStyle();

   public abstract String getTitle(Context context);

   public abstract String getDescription(Context context);

   /**
    * Stops at the first view it cannot find, reports it to Failures and leaves the later fields as
    * they were. The card is made visible (0 is View.VISIBLE) only when all three views are found.
    */
   public final void findViews(MaterialCardView card) {
      TextView title = (TextView)card.findViewById(ViewIds2.cardTitle);
      if (title == null) {
         Failures.report("Title view not found");
      } else {
         this.titleView = title;
         TextView description = (TextView)card.findViewById(ViewIds2.cardDescription);
         if (description == null) {
            Failures.report("Description view not found");
         } else {
            this.descriptionView = description;
            TextView moreDetails = (TextView)card.findViewById(ViewIds2.cardMoreDetails);
            if (moreDetails == null) {
               Failures.report("More details Text View not found");
            } else {
               this.moreDetailsView = moreDetails;
               card.setVisibility(0);
            }
         }
      }
   }

   /**
    * Only the title and description get the text color. The more-details view keeps the link color
    * set in bindMoreDetailsLink.
    */
   public final void bindColors(MaterialCardView card, CardStyle style, boolean isNightMode) {
      Context context = card.getContext();
      CardColors colors = style.resolveColors(context, isNightMode);
      this.titleView.setTextColor(colors.getTextColor());
      this.descriptionView.setTextColor(colors.getTextColor());
      card.setCardBackgroundColor(colors.getBackgroundColor());
      card.setStrokeColor(colors.getStrokeColor());
   }

   public final void bindMoreDetailsLink(Context context, boolean isNightMode) {
      SpannableStringBuilder span = new SpannableStringBuilder(context.getString(StringIds.moreDetailsLink));
      int linkColor;
      if (isNightMode) {
         linkColor = ContextCompat.getColor(context, ColorIds.linkColorNight);
      } else {
         linkColor = ContextCompat.getColor(context, ColorIds.linkColorDay);
      }

      Object colorSpan = new MoreDetailsLinkSpan(context, linkColor);
      // The span covers the whole string. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
      // inserted at either edge is not pulled into the link.
      span.setSpan(colorSpan, 0, span.length(), 33);
      this.moreDetailsView.setText(span);
      // Without LinkMovementMethod the ClickableSpan would not receive taps.
      this.moreDetailsView.setMovementMethod(LinkMovementMethod.getInstance());
      // A transparent highlight stops the link from showing a background color while pressed.
      this.moreDetailsView.setHighlightColor(0);
   }

   public final void bindTexts(Context context) {
      this.titleView.setText(this.getTitle(context));
      this.descriptionView.setText(this.getDescription(context));
   }

   public final void bind(MaterialCardView card, boolean isNightMode) {
      this.findViews(card);
      this.bindColors(card, this.getStyle(), isNightMode);
      Context context = card.getContext();
      this.bindMoreDetailsLink(context, isNightMode);
      context = card.getContext();
      this.bindTexts(context);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
