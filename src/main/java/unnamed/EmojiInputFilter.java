/*
 * An InputFilter that runs EmojiCompat over text entering a TextView. Once EmojiCompat has loaded,
 * filter processes just the incoming characters. While it is loading or not yet started, filter
 * lets the text through and registers one shared EmojiInputFilterTask. When initialization
 * completes, that task posts itself to the view's handler. If this filter is still installed and
 * the view is attached, it then reprocesses the whole text and restores the selection.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
   public final TextView textView;
   /**
    * Created on first use by getCallback and reused after that, so repeated registrations pass the
    * same object.
    */
   public EmojiCompat.InitCallback callback;

   public EmojiInputFilter(TextView textView) {
      this.textView = textView;
   }

   /**
    * Valid start and end set a range. If only one is valid, a cursor is placed there; for example,
    * -1 and 5 puts it at 5. If both are negative, the selection is left unchanged.
    */
   public static void setSelectionSafely(Spannable editable, int selectionStart, int selectionEnd) {
      if (selectionStart >= 0 && selectionEnd >= 0) {
         Selection.setSelection(editable, selectionStart, selectionEnd);
      } else {
         if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
         } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
         }
      }

   }

   public EmojiCompat.InitCallback getCallback() {
      EmojiCompat.InitCallback callback;
      if (this.callback == null) {
         callback = new EmojiInputFilter.EmojiInputFilterTask(this.textView, this);
         this.callback = callback;
      } else {
         callback = this.callback;
      }

      return callback;
   }

   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // In a layout editor preview the text is passed through untouched.
      if (this.textView.isInEditMode()) {
         return source;
      } else {
         int loadState = EmojiCompat.get().getLoadState();
         // EmojiCompat load states: 0 loading, 1 succeeded, 2 failed, 3 not yet started. Failed
         // passes the text through unchanged, while loading and not started fall through to the
         // registration below.
         if (loadState != 0) {
            if (loadState == 1) {
               // The whole text is being set again; it was processed already.
               if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
                  return source;
               }

               if (source != null) {
                  // Cuts source down to start..end so only the incoming characters are processed.
                  // The returned text replaces dest between dstart and dend.
                  if (start != 0 || end != source.length()) {
                     source = source.subSequence(start, end);
                  }

                  return EmojiCompat.get().process(source, 0, source.length());
               }

               return source;
            }

            if (loadState != 3) {
               return source;
            }
         }

         // Still loading: process the text once initialization has finished.
         EmojiCompat.get().registerInitCallback(this.getCallback());
         return source;
      }
   }

   public static class EmojiInputFilterTask extends EmojiCompat.InitCallback implements Runnable {
      /**
       * Weak references stop a pending callback from keeping the view or the filter alive. Either
       * one may be gone by the time run executes.
       */
      public final Reference<TextView> viewRef;
      public final Reference<EmojiInputFilter> filterRef;

      public EmojiInputFilterTask(TextView textView, EmojiInputFilter filter) {
         this.viewRef = new WeakReference<>(textView);
         this.filterRef = new WeakReference<>(filter);
      }

      @Override
      public void onInitialized() {
         super.onInitialized();
         TextView view = this.viewRef.get();
         if (view != null) {
            // Posting moves the work onto the view's thread. A view without a handler, such as one
            // not attached to a window, gets no reprocessing.
            Handler handler = view.getHandler();
            if (handler != null) {
               handler.post(this);
            }
         }

      }

      /**
       * Checks by identity against the view's current filters. Returns false when either argument
       * is null or the filter has been removed.
       */
      public final boolean isFilterAttached(TextView view, InputFilter filter) {
         if (filter != null && view != null) {
            boolean attached = false;
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
               int index = 0;
               int count = filters.length;

               while(index < count) {
                  InputFilter current = filters[index];
                  if (current == filter) {
                     attached = true;
                     break;
                  }

                  ++index;
               }
            }

            return attached;
         } else {
            return false;
         }
      }

      public void run() {
         EmojiInputFilter filter = this.filterRef.get();
         TextView view = this.viewRef.get();
         // When isFilterAttached returns true, view is known not to be null here.
         if (this.isFilterAttached(view, filter) && view.isAttachedToWindow()) {
            CharSequence text = view.getText();
            CharSequence processed = EmojiCompat.get().process(text);
            // process returns the same instance when there is nothing to change, and then setText
            // is skipped.
            if (text != processed) {
               // The selection is read before setText, which can reset it, and put back
               // afterwards.
               int selectionStart = Selection.getSelectionStart(processed);
               int selectionEnd = Selection.getSelectionEnd(processed);
               view.setText(processed);
               if (processed instanceof Spannable) {
                  EmojiInputFilter.setSelectionSafely((Spannable)processed, selectionStart, selectionEnd);
               }
            }

         }
      }
   }
}
