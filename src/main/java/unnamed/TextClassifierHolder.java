/*
 * Holds a TextView and an optional TextClassifier override. getTextClassifier returns the override
 * when it is set. Otherwise it looks up the TextClassificationManager from the view's context on
 * each call, using that manager's classifier, or TextClassifier.NO_OP when no manager is
 * available. Setting null restores the lookup.
 */
package unnamed;

import androidx.core.util.Preconditions;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
   public TextClassifier classifier;
   public TextView textView;

   public TextClassifierHolder(TextView view) {
      // A null view is rejected here because create later reads its context.
      this.textView = Preconditions.checkNotNull(view);
   }

   public TextClassifier getTextClassifier() {
      TextClassifier classifier = this.classifier;
      TextClassifier result = classifier;
      if (classifier == null) {
         result = Api26Impl.create(this.textView);
      }

      return result;
   }

   public void setTextClassifier(TextClassifier classifier) {
      this.classifier = classifier;
   }

   public static final class Api26Impl {
      public static TextClassifier create(TextView view) {
         TextClassificationManager manager = view
                 .getContext()
                 .getSystemService(TextClassificationManager.class);
         TextClassifier result;
         if (manager != null) {
            result = manager.getTextClassifier();
         } else {
            result = TextClassifier.NO_OP;
         }

         return result;
      }
   }
}
