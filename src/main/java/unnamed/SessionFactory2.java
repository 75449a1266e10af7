/*
 * Dagger factory that builds a new TtsAudioBuilder from a Context, an AudioMerger, a TextConverter
 * and a TextNormalizer, calling each of the four providers on every get. create wraps the
 * providers, and newInstance builds directly from given values.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory2 implements Factory<TtsAudioBuilder> {
    public final Provider<Context> contextProvider;
    public final Provider<AudioMerger> audioMergerProvider;
    public final Provider<TextConverter> textConverterProvider;
    public final Provider<TextNormalizer> textNormalizerProvider;

    public SessionFactory2(Provider<Context> contextProvider, Provider<AudioMerger> audioMergerProvider, Provider<TextConverter> textConverterProvider, Provider<TextNormalizer> textNormalizerProvider) {
        this.contextProvider = contextProvider;
        this.audioMergerProvider = audioMergerProvider;
        this.textConverterProvider = textConverterProvider;
        this.textNormalizerProvider = textNormalizerProvider;
    }

    public static SessionFactory2 create(Provider<Context> contextProvider, Provider<AudioMerger> audioMergerProvider, Provider<TextConverter> textConverterProvider, Provider<TextNormalizer> textNormalizerProvider) {
        return new SessionFactory2(contextProvider, audioMergerProvider, textConverterProvider, textNormalizerProvider);
    }

    public static TtsAudioBuilder newInstance(Context context, AudioMerger audioMerger, TextConverter textConverter, TextNormalizer textNormalizer) {
        return new TtsAudioBuilder(context, audioMerger, textConverter, textNormalizer);
    }

    @Override
    public TtsAudioBuilder get() {
        // Arguments are fetched left to right in constructor order, so the Context provider is
        // called first; no instance is cached, and each get returns a new builder.
        return newInstance(contextProvider.get(), audioMergerProvider.get(), textConverterProvider.get(), textNormalizerProvider.get());
    }
}
