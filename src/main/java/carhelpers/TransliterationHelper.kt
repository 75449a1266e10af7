package carhelpers

import androidx.core.os.ConfigurationCompat
import carrenderer.ContextHolder

/**
 * Street names come in Persian. When the app runs in another language they are shown in Latin
 * letters, so that a driver who cannot read the Persian script can still match them to the signs.
 */
class TransliterationHelper(private val contextHolder: ContextHolder) {
    /** [name] as it is in Persian, else letter by letter in Latin. */
    fun transliterate(name: String): String {
        val language = ConfigurationCompat.getLocales(contextHolder.context.resources.configuration)[0]?.language
        if (language == PERSIAN) return name
        val result = StringBuilder(name.length)
        for (char in name) {
            result.append(LETTERS[char] ?: char)
        }
        return result.toString()
    }

    private companion object {
        const val PERSIAN = "fa"

        val LETTERS: Map<Char, String> =
            mapOf(
                'ا' to "a", 'آ' to "a", 'أ' to "a", 'ب' to "b", 'پ' to "p", 'ت' to "t", 'ث' to "s",
                'ج' to "j", 'چ' to "ch", 'ح' to "h", 'خ' to "kh", 'د' to "d", 'ذ' to "z", 'ر' to "r",
                'ز' to "z", 'ژ' to "zh", 'س' to "s", 'ش' to "sh", 'ص' to "s", 'ض' to "z", 'ط' to "t",
                'ظ' to "z", 'ع' to "'", 'غ' to "gh", 'ف' to "f", 'ق' to "gh", 'ک' to "k", 'ك' to "k",
                'گ' to "g", 'ل' to "l", 'م' to "m", 'ن' to "n", 'و' to "v", 'ه' to "h", 'ی' to "i",
                'ي' to "i", 'ئ' to "'", 'ء' to "'", '‌' to " ",
                '۰' to "0", '۱' to "1", '۲' to "2", '۳' to "3", '۴' to "4",
                '۵' to "5", '۶' to "6", '۷' to "7", '۸' to "8", '۹' to "9",
            )
    }
}
