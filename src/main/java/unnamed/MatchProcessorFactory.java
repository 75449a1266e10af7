/*
 * A Dagger factory that builds a new MatchProcessor on each get(), taking an evaluator and a
 * classifier from its two providers at that moment. newInstance builds a processor directly from
 * given parts, and create() only wraps the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MatchProcessorFactory implements Factory<MatchProcessor> {
    public final Provider<MatchResultEvaluator> evaluatorProvider;
    public final Provider<MatchClassifier> classifierProvider;

    public MatchProcessorFactory(Provider<MatchResultEvaluator> evaluatorProvider, Provider<MatchClassifier> classifierProvider) {
        this.evaluatorProvider = evaluatorProvider;
        this.classifierProvider = classifierProvider;
    }

    public static MatchProcessorFactory create(Provider<MatchResultEvaluator> evaluatorProvider, Provider<MatchClassifier> classifierProvider) {
        return new MatchProcessorFactory(evaluatorProvider, classifierProvider);
    }

    public static MatchProcessor newInstance(MatchResultEvaluator matchResultEvaluator, MatchClassifier matchClassifier) {
        return new MatchProcessor(matchResultEvaluator, matchClassifier);
    }

    @Override
    public MatchProcessor get() {
        // The providers are asked on every call, so each MatchProcessor gets whatever those
        // providers return at that time.
        return newInstance(this.evaluatorProvider.get(), this.classifierProvider.get());
    }
}
