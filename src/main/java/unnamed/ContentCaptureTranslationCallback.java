/*
 * Stateless shared instance that forwards the platform's clear, hide and show translation
 * callbacks to the content capture manager of the view. The view must be an AndroidComposeView or
 * the cast throws ClassCastException, and each callback returns true to report the event handled.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ContentCaptureTranslationCallback implements ViewTranslationCallback {

   public static final ContentCaptureTranslationCallback INSTANCE = new ContentCaptureTranslationCallback();


   public boolean onClearTranslation(View view) {
	  ((AndroidComposeView)view).getContentCaptureManager$ui().r();
	  return true;
   }

   public boolean onHideTranslation(View view) {
	  ((AndroidComposeView)view).getContentCaptureManager$ui().u();
	  return true;
   }

   public boolean onShowTranslation(View view) {
	  ((AndroidComposeView)view).getContentCaptureManager$ui().x();
	  return true;
   }
}
