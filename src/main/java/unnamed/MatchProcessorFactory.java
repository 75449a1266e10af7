package unnamed;

public final class MatchProcessorFactory implements Provider5<MatchProcessor> {
    public final Provider2<MatchResultEvaluator> evaluatorProvider;
    public final Provider2<MatchClassifier> classifierProvider;

    public MatchProcessorFactory(Provider2<MatchResultEvaluator> evaluatorProvider, Provider2<MatchClassifier> classifierProvider) {
        this.evaluatorProvider = evaluatorProvider;
        this.classifierProvider = classifierProvider;
    }

    public static MatchProcessorFactory create(Provider2<MatchResultEvaluator> evaluatorProvider, Provider2<MatchClassifier> classifierProvider) {
        return new MatchProcessorFactory(evaluatorProvider, classifierProvider);
    }

    public static MatchProcessor newInstance(MatchResultEvaluator matchResultEvaluator, MatchClassifier matchClassifier) {
        // This builds a MatchProcessor directly from instances, without going through providers.
        return new MatchProcessor(matchResultEvaluator, matchClassifier);
    }

    @Override
    public MatchProcessor get() {
        // Each call takes fresh values from both providers and builds a new MatchProcessor.
        return newInstance(this.evaluatorProvider.get(), this.classifierProvider.get());
    }
}
