/*
 * A bound function reference to an AddCommentActivity. invoke casts its argument to a SingleEvent,
 * forwards it to the activity's static handleFinishFragmentEvent and returns Unit. The activity
 * wraps it in an EventObserver on the history's removed-tag stream.
 */
package org.zenvevex.gamification.addComment.views.activites;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import unnamed.SingleEvent;

public final class FinishFragmentEventHandler extends FunctionReferenceImpl implements Function1 {
   @Override
   public final Object invoke(Object argument) {
      ((FinishFragmentEventHandler) this).handleEvent((SingleEvent) argument);
      return Unit.INSTANCE;
   }

   public final void handleEvent(SingleEvent<String> event) {
      AddCommentActivity.handleFinishFragmentEvent((AddCommentActivity) receiver, event);
   }

   public FinishFragmentEventHandler(Object receiver) {
      // Arity 1 with a bound receiver; the name and signature strings identify the referenced
      // function.
      super(1, receiver, AddCommentActivity.class, "handleFinishFragmentEvent", "handleFinishFragmentEvent(Lorg/zenvevex/gamification/utils/events/SingleEvent;)V", 0);
   }
}
