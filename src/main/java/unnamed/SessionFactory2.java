package unnamed;

import android.content.Context;

/**
 * Builds a new TtsAudioBuilder on every get(). The context, audio merger, text converter and text
 * normalizer are each pulled fresh from their providers and passed in that order. newInstance
 * takes ready values instead.
 */
public final class SessionFactory2 implements Provider5<TtsAudioBuilder> {
    public final Provider2<Context> contextProvider;
    public final Provider2<AudioMerger> audioMergerProvider;
    public final Provider2<TextConverter> textConverterProvider;
    public final Provider2<TextNormalizer> textNormalizerProvider;

    public SessionFactory2(Provider2<Context> contextProvider, Provider2<AudioMerger> audioMergerProvider, Provider2<TextConverter> textConverterProvider, Provider2<TextNormalizer> textNormalizerProvider) {
        this.contextProvider = contextProvider;
        this.audioMergerProvider = audioMergerProvider;
        this.textConverterProvider = textConverterProvider;
        this.textNormalizerProvider = textNormalizerProvider;
    }

    public static SessionFactory2 create(Provider2<Context> contextProvider, Provider2<AudioMerger> audioMergerProvider, Provider2<TextConverter> textConverterProvider, Provider2<TextNormalizer> textNormalizerProvider) {
        return new SessionFactory2(contextProvider, audioMergerProvider, textConverterProvider, textNormalizerProvider);
    }

    public static TtsAudioBuilder newInstance(Context context, AudioMerger audioMerger, TextConverter textConverter, TextNormalizer textNormalizer) {
        return new TtsAudioBuilder(context, audioMerger, textConverter, textNormalizer);
    }

    @Override
    public TtsAudioBuilder get() {
        return newInstance(contextProvider.get(), audioMergerProvider.get(), textConverterProvider.get(), textNormalizerProvider.get());
    }
}
