/*
 * Decides the writing direction of text from the Unicode directionality of its characters, and
 * wraps strings with embedding and mark characters so they display correctly inside a
 * left-to-right or right-to-left context. DirectionalityEstimator walks a CharSequence forward or
 * backward with one shared cursor, and can skip HTML tags and entities, to find the first and last
 * strongly directional characters. BidiFormatter combines those results with a
 * TextDirectionChecker verdict and its own context direction to choose which marks and embeddings
 * to add. BidiFormatterBuilder returns one of two shared instances unless its settings were
 * changed.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * Both default instances share this heuristic. build() compares a builder's heuristic to it by
     * identity, not equality, to decide whether a shared instance can be returned.
     */
    public static final TextDirectionChecker DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    /**
     * Flags 2 sets the bit that isAutoDetectEnabled tests, so unicodeWrap adds a leading mark when
     * isolating. The two default instances differ only in context direction.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter DEFAULT_RTL_INSTANCE = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public final int flags;
    /**
     * Direction of the surrounding text; unicodeWrap embeds any string judged to have the other
     * direction.
     */
    public final boolean isRtlContext;
    public final TextDirectionChecker textDirectionHeuristic;
    /**
     * U+200E LEFT-TO-RIGHT MARK and, on the next line, U+200F RIGHT-TO-LEFT MARK, each held as a
     * one-character string that is placed around wrapped text.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');

    /**
     * Cursor over one CharSequence. charIndex is shared by the forward and backward readers, and
     * getEntryDir and getExitDir each reset it before scanning. The byte results are
     * java.lang.Character directionality constants: 0 left-to-right; 1 and 2 right-to-left; 9
     * boundary neutral; 12 whitespace; 13 other neutrals; 14 to 17 the LRE, LRO, RLE and RLO
     * codes; 18 pop directional format.
     */
    public static class DirectionalityEstimator {
        /**
         * Characters below this value have their directionality looked up once, in the static
         * block at the end of the class. Other characters are queried each time.
         */
        private static final int DIR_TYPE_CACHE_SIZE = 1792;
        public static final byte[] DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];
        /**
         * Position between characters. nextDirectionality reads text[charIndex] and moves right;
         * previousDirectionality reads text[charIndex - 1] and moves left.
         */
        public int charIndex;
        public final boolean isHtml;
        public char lastChar;
        public final int length;
        public final CharSequence text;

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * For example, 'a' (97) is read from the table, while a character at 1792 or above goes
         * straight to Character.getDirectionality.
         */
        public static byte getCachedDirectionality(char c) {
            return c < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }

        /**
         * Requires charIndex < length. Advances by one char, or by two for a surrogate pair, and
         * returns that character's directionality. In HTML mode it may instead consume a whole tag
         * or entity.
         */
        public byte nextDirectionality() {
            this.lastChar = this.text.charAt(this.charIndex);
            if (Character.isHighSurrogate(this.lastChar)) {
                // A valid pair is read as one code point and skipped as two chars; an unpaired
                // high surrogate has charCount 1. Supplementary code points bypass the cache.
                int codePoint = Character.codePointAt(this.text, this.charIndex);
                this.charIndex += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.charIndex++;
            byte dir = getCachedDirectionality(this.lastChar);
            if (!this.isHtml) {
                return dir;
            }
            // '<' and '&' have already been consumed here, so the skip helpers start just after
            // them.
            char c = this.lastChar;
            if (c == '<') {
                return skipTagForward();
            }
            return c == '&' ? skipEntityForward() : dir;
        }

        /**
         * Consumes through the next ';' or to the end of the text, and reports the entity as
         * whitespace either way. For "&amp;x" the cursor ends on 'x'.
         */
        public final byte skipEntityForward() {
            char c;
            do {
                int index = this.charIndex;
                if (index >= this.length) {
                    return 12;
                }
                CharSequence charSequence = this.text;
                this.charIndex = index + 1;
                c = charSequence.charAt(index);
                this.lastChar = c;
            } while (c != ';');
            return 12;
        }

        /**
         * Scans from just after '<' to the matching '>', stepping over single- or double-quoted
         * attribute values so that a '>' inside quotes does not end the tag. A closed tag counts
         * as whitespace, and the cursor ends after the '>'.
         */
        public final byte skipTagForward() {
            int initialIndex = this.charIndex;
            while (true) {
                int index = this.charIndex;
                if (index >= this.length) {
                    break;
                }
                CharSequence charSequence = this.text;
                this.charIndex = index + 1;
                char charAt = charSequence.charAt(index);
                this.lastChar = charAt;
                if (charAt == '>') {
                    return 12;
                }
                if (charAt == '\"' || charAt == '\'') {
                    char quoteChar = this.lastChar;
                    // Skip the quoted attribute value
                    do {
                        int quoteIndex = this.charIndex;
                        if (quoteIndex >= this.length) {
                            break;
                        }
                        CharSequence quoted = this.text;
                        this.charIndex = quoteIndex + 1;
                        this.lastChar = quoted.charAt(quoteIndex);
                    } while (this.lastChar != quoteChar);
                }
            }
            // No closing '>' was found before the end, so the scan is undone: the '<' alone counts
            // as an other-neutral character and scanning resumes right after it.
            this.charIndex = initialIndex;
            this.lastChar = '<';
            return 13;
        }

        /**
         * Mirror of nextDirectionality. Requires charIndex > 0, steps back over a surrogate pair
         * as one code point, and in HTML mode treats '>' and ';' as the ends of a tag or entity.
         */
        public byte previousDirectionality() {
            char charAt = this.text.charAt(this.charIndex - 1);
            this.lastChar = charAt;
            if (Character.isLowSurrogate(charAt)) {
                int cp = Character.codePointBefore(this.text, this.charIndex);
                this.charIndex -= Character.charCount(cp);
                return Character.getDirectionality(cp);
            }
            this.charIndex--;
            byte dir = getCachedDirectionality(this.lastChar);
            if (!this.isHtml) {
                return dir;
            }
            char c = this.lastChar;
            if (c == '>') {
                return skipTagBackward();
            }
            return c == ';' ? skipEntityBackward() : dir;
        }

        /**
         * Called with the cursor on ';'. Scans left for '&'; if found, it leaves the cursor on it
         * and reports whitespace. Reaching another ';' or the start first restores the cursor, so
         * the ';' counts as a plain other-neutral character.
         */
        public final byte skipEntityBackward() {
            int initialIndex = this.charIndex;
            char c;
            do {
                int index = this.charIndex;
                if (index <= 0) {
                    break;
                }
                CharSequence charSequence = this.text;
                int previous = index - 1;
                this.charIndex = previous;
                c = charSequence.charAt(previous);
                this.lastChar = c;
                if (c == '&') {
                    return 12;
                }
            } while (c != ';');
            this.charIndex = initialIndex;
            this.lastChar = ';';
            return 13;
        }

        /**
         * Called with the cursor on '>'. Scans left to '<', skipping quoted values. Another
         * unquoted '>' or the start of the text means there is no tag: the cursor is restored and
         * the '>' counts as other-neutral.
         */
        public final byte skipTagBackward() {
            int initialIndex = this.charIndex;
            while (true) {
                int index = this.charIndex;
                if (index <= 0) {
                    break;
                }
                CharSequence charSequence = this.text;
                int previous = index - 1;
                this.charIndex = previous;
                char charAt = charSequence.charAt(previous);
                this.lastChar = charAt;
                if (charAt == '<') {
                    return 12;
                }
                if (charAt == '>') {
                    break;
                } else if (charAt == '\"' || charAt == '\'') {
                    char quoteChar = this.lastChar;
                    // Skip the quoted attribute value
                    do {
                        int quoteIndex = this.charIndex;
                        if (quoteIndex <= 0) {
                            break;
                        }
                        CharSequence quoted = this.text;
                        int previousQuoteIndex = quoteIndex - 1;
                        this.charIndex = previousQuoteIndex;
                        this.lastChar = quoted.charAt(previousQuoteIndex);
                    } while (this.lastChar != quoteChar);
                }
            }
            this.charIndex = initialIndex;
            this.lastChar = '>';
            return 13;
        }

        // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown
        public int getEntryDir() {
            // Scans forward until a strong character at the outer level decides the result, or
            // until the first non-neutral character inside an embedding sets
            // firstNonEmptyEmbeddingLevel. Boundary neutrals are skipped. LRE/LRO and RLE/RLO
            // raise the level and remember its direction; PDF lowers the level and forgets the
            // direction.
            this.charIndex = 0;
            int embeddingLevel = 0;
            int embeddingLevelDir = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            while (this.charIndex < this.length && firstNonEmptyEmbeddingLevel == 0) {
                byte dir = nextDirectionality();
                if (dir != 0) {
                    if (dir != 1 && dir != 2) {
                        if (dir == 9) {
                            continue;
                        }
                        switch (dir) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingLevelDir = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingLevelDir = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingLevelDir = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    return -1;
                }
                // Any other character at level 0 leaves this at 0, and the loop goes on. Inside an
                // embedding, it stops the loop.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
            }
            // The text ran out with no strong character at level 0 and no content inside an
            // embedding.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            // The last control before the content opened the embedding, so its direction is the
            // answer.
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // The last control was a PDF, so walk back to find which embedding opened the
            // content's level. For LRE, RLE, PDF, 'x': the level ends at 1 with no direction.
            // Going back, PDF raises the count to 2; RLE at 2 does not match and drops it to 1;
            // then LRE at 1 matches and returns -1.
            while (this.charIndex > 0) {
                switch (previousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return 0;
        }

        // Returns -1 for left-to-right, 1 for right-to-left and 0 when unknown
        public int getExitDir() {
            // Scans backward from the end, and a strong character at level 0 decides at once. The
            // first content met inside an embedding records its level in
            // lastNonEmptyEmbeddingLevel; the control that opened that level then gives the
            // answer. PDF raises the level here because it is met before its opener.
            this.charIndex = this.length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (true) {
                if (this.charIndex <= 0) {
                    return 0;
                }
                byte dir = previousDirectionality();
                if (dir != 0) {
                    if (dir != 1 && dir != 2) {
                        if (dir != 9) {
                            switch (dir) {
                                case 14:
                                case 15:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                // For 'a', RLE, a right-to-left letter, PDF: the PDF gives level 1
                                // and the letter records 1. RLE at level 1 then returns 1, even
                                // though 'a' is left-to-right.
                                case 16:
                                case 17:
                                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    embeddingLevel++;
                                    continue;
                                default:
                                    // Any other non-boundary character also marks the innermost
                                    // non-empty level, but only the first time. Content reached
                                    // later, which lies earlier in the text, cannot override it.
                                    if (lastNonEmptyEmbeddingLevel == 0) {
                                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                                    }
                                    continue;
                            }
                            embeddingLevel--;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    } else if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                } else if (embeddingLevel == 0) {
                    return -1;
                } else if (lastNonEmptyEmbeddingLevel == 0) {
                    lastNonEmptyEmbeddingLevel = embeddingLevel;
                }
            }
        }

        static {
            // Fills the cache once per class load. It runs after DIR_TYPE_CACHE is assigned
            // because static initializers execute in source order.
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }
    }

    /**
     * Starts from the default locale's direction, the default heuristic and flags 2. build reuses
     * a shared instance while those two settings are left unchanged.
     */
    public static final class BidiFormatterBuilder {
        public int flags;
        public TextDirectionChecker heuristic;
        public boolean isRtlDefault;

        public BidiFormatterBuilder() {
            // Reads Locale.getDefault() at construction, so a later change of default locale does
            // not affect this builder.
            initFromLocale(BidiFormatter.isLocaleRtl(Locale.getDefault()));
        }

        public static BidiFormatter getDefaultInstanceFromContext(boolean isRtlContext) {
            return isRtlContext ? BidiFormatter.DEFAULT_RTL_INSTANCE : BidiFormatter.DEFAULT_LTR_INSTANCE;
        }

        public final void initFromLocale(boolean isRtlContext) {
            this.isRtlDefault = isRtlContext;
            this.heuristic = BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC;
            this.flags = 2;
        }

        public BidiFormatter build() {
            // The heuristic check is by identity: an equal but distinct checker still produces a
            // new instance.
            if (this.flags == 2 && this.heuristic == BidiFormatter.DEFAULT_TEXT_DIRECTION_HEURISTIC) {
                return getDefaultInstanceFromContext(this.isRtlDefault);
            }
            return new BidiFormatter(this.isRtlDefault, this.flags, this.heuristic);
        }
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionChecker heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = heuristic;
    }

    public static boolean isLocaleRtl(Locale locale) {
        // A locale counts as right-to-left only when TextLayoutUtils reports layout direction 1;
        // any other value is treated as left-to-right.
        return TextLayoutUtils.getLayoutDirection(locale) == 1;
    }

    /**
     * Plain-text scans that do not skip HTML markup; they return -1, 1 or 0 as the estimator
     * methods do.
     */
    public static int firstStrongDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).getEntryDir();
    }

    public static int lastStrongDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).getExitDir();
    }

    public boolean isAutoDetectEnabled() {
        return (this.flags & 2) != 0;
    }

    /**
     * Uses this formatter's heuristic and always isolates, so the trailing mark is added.
     */
    public String unicodeWrap(String str) {
        return unicodeWrap(str, this.textDirectionHeuristic, true);
    }

    public String unicodeWrap(String str, TextDirectionChecker heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // A null input stays null; otherwise the spannable result is flattened to a plain String.
        return unicodeWrap((CharSequence) str, heuristic, isolate).toString();
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrap(str, this.textDirectionHeuristic, true);
    }

    public CharSequence unicodeWrap(CharSequence str, TextDirectionChecker heuristic, boolean isolate) {
        String leadingMark;
        if (str == null) {
            return null;
        }
        // The heuristic's verdict over the whole string decides the embedding, and decides which
        // fixed heuristic the marks use.
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The leading mark needs the auto-detect flag as well as isolate; the trailing mark below
        // needs only isolate.
        if (isAutoDetectEnabled() && isolate) {
            if (isRtl) {
                leadingMark = getLeadingMark(str, TextDirectionHeuristics.RTL);
            } else {
                leadingMark = getLeadingMark(str, TextDirectionHeuristics.LTR);
            }
            result.append((CharSequence) leadingMark);
        }
        // Text whose direction differs from the context is wrapped in RLE (U+202B) or LRE (U+202A)
        // and closed with PDF (U+202C); text that matches is appended unchanged. Example: in a
        // left-to-right formatter, text judged right-to-left becomes RLE, text, PDF.
        if (isRtl != this.isRtlContext) {
            result.append(isRtl ? (char) 8235 : 8234);
            result.append(str);
            result.append((char) 8236);
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append((CharSequence) (isRtl ? getTrailingMark(str, TextDirectionHeuristics.RTL) : getTrailingMark(str, TextDirectionHeuristics.LTR)));
        }
        return result;
    }

    /**
     * In a left-to-right context, returns LRM when the text is judged right-to-left or its first
     * strong character is right-to-left, and an empty string otherwise. In a right-to-left
     * context, returns an empty string only when the text is judged right-to-left and its first
     * strong character is not left-to-right; otherwise it returns RLM.
     */
    public final String getLeadingMark(CharSequence str, TextDirectionChecker heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!this.isRtlContext && (isRtl || firstStrongDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (!this.isRtlContext || (isRtl && firstStrongDirection(str) != -1)) {
            return "";
        }
        return RLM_STRING;
    }

    /**
     * Same rules as getLeadingMark, but using lastStrongDirection in place of the first strong
     * character.
     */
    public final String getTrailingMark(CharSequence str, TextDirectionChecker heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        if (!this.isRtlContext && (isRtl || lastStrongDirection(str) == 1)) {
            return LRM_STRING;
        }
        if (!this.isRtlContext || (isRtl && lastStrongDirection(str) != -1)) {
            return "";
        }
        return RLM_STRING;
    }

    /**
     * A fresh builder has flags 2 and the default heuristic, so this always returns
     * DEFAULT_LTR_INSTANCE or DEFAULT_RTL_INSTANCE, chosen by the default locale.
     */
    public static BidiFormatter createDefault() {
        return new BidiFormatterBuilder().build();
    }
}
