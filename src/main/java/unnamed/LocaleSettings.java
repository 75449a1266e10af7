package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import java.util.Locale;

/**
 * The app's own language, chosen in the settings and kept apart from the device's. applyLocale
 * reads the stored language and gives a context whose resources use it; the code is cached so
 * getLanguage can be read without a context. Language indices follow the languageNames array.
 */
public final class LocaleSettings {

    private static final String KEY_LANGUAGE = "language";
    private static final String[] LANGUAGES = {"fa", "en", "ar"};

    /**
     * The language in use; "fa" until applyLocale or setLanguage reads or sets another.
     */
    public static String currentLanguage = LANGUAGES[0];

    private LocaleSettings() {
    }

    /**
     * Reads the stored language and returns a context configured with its locale.
     */
    public static Context applyLocale(Context context) {
        currentLanguage = PrefsManager.getInstance(context).getString(PrefKey.Setting, KEY_LANGUAGE, currentLanguage);
        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language; it takes effect on contexts made by applyLocale from now on.
     */
    public static void setLanguage(Context context, String language) {
        PrefsManager.getInstance(context).putString(PrefKey.Setting, KEY_LANGUAGE, language);
        currentLanguage = language;
    }

    public static String getLanguage() {
        return currentLanguage;
    }

    /**
     * @return the index of the current language, or 0 if it is not one of the app's languages
     */
    public static int getLanguageIndex() {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(currentLanguage)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An index outside the app's languages throws ArrayIndexOutOfBoundsException.
     */
    public static String getLanguageCode(int index) {
        return LANGUAGES[index];
    }
}
