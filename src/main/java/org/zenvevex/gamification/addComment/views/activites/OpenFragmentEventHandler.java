package org.zenvevex.gamification.addComment.views.activites;

import unnamed.Event;
import kotlin.jvm.functions.Function1;
import unnamed.FunctionReference;
import kotlin.Unit;

/**
 * Adapts a one-argument call to AddCommentActivity.handleOpenFragmentEvent on the given receiver.
 */
public final class OpenFragmentEventHandler extends FunctionReference implements Function1 {
   @Override
   public final Object invoke(Object argument) {
      ((OpenFragmentEventHandler) this).handleEvent((Event) argument);
      // The argument must be an Event and the receiver an AddCommentActivity, or the casts throw.
      return Unit.INSTANCE;
   }

   public final void handleEvent(Event<String> event) {
      AddCommentActivity.handleOpenFragmentEvent((AddCommentActivity) receiver, event);
   }

   public OpenFragmentEventHandler(Object receiver) {
      super(1, receiver, AddCommentActivity.class, "handleOpenFragmentEvent", "handleOpenFragmentEvent(Lorg/zenvevex/gamification/utils/events/SingleEvent;)V", 0);
   }
}
