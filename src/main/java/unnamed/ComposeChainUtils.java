/*
 * Builds erc chains that hold factory elements (zm3), then swaps each such element for the erc its
 * factory produces for a given Composer. withComposeFactory appends a zm3 holding inspectorInfo
 * and factory. resolveComposed folds the chain, calls each factory and resolves the factory's
 * output again, so a factory that returns more zm3 elements is expanded as well. resolveGroup does
 * the same work between composer.U and composer.O calls.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class ComposeChainUtils {
        public static final erc withComposeFactory(erc modifier, Function1<? super LabeledValueHolder, Unit> inspectorInfo, Function2Lambda<? super erc, ? super Composer, ? super Integer, ? extends erc> factory) {
                return modifier.d(new zm3(inspectorInfo, factory));
        }

        /**
         * Bit 0 of mask set means inspectorInfo was left out: mask 1 uses DefaultCallbackHolder's
         * callback, and mask 0 keeps the argument. obj is not read.
         */
        public static erc withComposeFactory$default(erc modifier, Function1 inspectorInfo, Function2Lambda factory, int mask, Object obj) {
                if ((mask & 1) != 0) {
                        inspectorInfo = DefaultCallbackHolder.getDefaultCallback();
                }
                return withComposeFactory(modifier, inspectorInfo, factory);
        }

        public static final erc resolveComposed(Composer composer, erc modifier) {
                // When f with isPlainElement returns true, the input comes back unchanged and the
                // composer is not called. Otherwise the fold starts from erc.a_4 and appends each
                // element again through applyElement, between composer.A with a fixed key and
                // composer.S.
                if (!modifier.f(ComposeChainUtils::isPlainElement)) {
                        composer.A(1219399079);
                        erc result = modifier.k(erc.a_4, (acc, body) -> applyElement(composer, (erc) acc, body));
                        composer.S();
                        return result;
                }
                return modifier;
        }

        public static erc applyElement(Composer composer, erc acc, erc.b body) {
                erc next = body;
                if (body instanceof zm3) {
                        Function2Lambda factory = ((zm3) body).q();
                        // The factory is called with erc.a_4, the composer and 0. Its result goes
                        // back through resolveComposed before it is appended, and non-zm3 elements
                        // are appended as they are.
                        erc composed = (erc) ((Function2Lambda) ifm.e(factory, 3)).q(erc.a_4, composer, 0);
                        next = resolveComposed(composer, composed);
                }
                return acc.d(next);
        }

        public static final erc resolveGroup(Composer composer, erc modifier) {
                composer.U(439770924);
                erc result = resolveComposed(composer, modifier);
                composer.O();
                return result;
        }

        public static boolean isPlainElement(erc.b element) {
                return !(element instanceof zm3);
        }
}
