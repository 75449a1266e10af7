/*
 * A bound function reference to an AddCommentActivity. invoke casts its argument to a SingleEvent,
 * forwards it to the static handleOpenFragmentEvent and returns Unit. The activity observes the
 * current-tag stream through it, wrapped in an EventObserver.
 */
package org.zenvevex.gamification.addComment.views.activites;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import unnamed.SingleEvent;

public final class OpenFragmentEventHandler extends FunctionReferenceImpl implements Function1 {
   @Override
   public final Object invoke(Object argument) {
      ((OpenFragmentEventHandler) this).handleEvent((SingleEvent) argument);
      return Unit.INSTANCE;
   }

   public final void handleEvent(SingleEvent<String> event) {
      AddCommentActivity.handleOpenFragmentEvent((AddCommentActivity) receiver, event);
   }

   public OpenFragmentEventHandler(Object receiver) {
      // Arity 1 with a bound receiver; the name and signature strings identify the referenced
      // function.
      super(1, receiver, AddCommentActivity.class, "handleOpenFragmentEvent", "handleOpenFragmentEvent(Lorg/zenvevex/gamification/utils/events/SingleEvent;)V", 0);
   }
}
