/*
 * Turns a CsatFormResponse into a CsatForm, or returns null for a null record. It also returns
 * null when id, type, title, description or submit text is null or blank, or when QuestionType
 * does not recognize the type. Options and metadata are passed through without checks.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class RecordConverter {
    public static CsatForm convert(CsatFormResponse record) {
        if (record == null) return null;

        // isBlank also rejects whitespace-only text, so a title of "  " makes the whole form null.
        if (record.getId() == null || StringsKt.isBlank(record.getId()) ||
                record.getType() == null || StringsKt.isBlank(record.getType()) ||
                record.getTitle() == null || StringsKt.isBlank(record.getTitle()) ||
                record.getDescription() == null || StringsKt.isBlank(record.getDescription()) ||
                record.getSubmitText() == null || StringsKt.isBlank(record.getSubmitText())) {
            return null;
        }

        QuestionType questionType = QuestionType.Companion.fromValue(record.getType());
        if (questionType == null) return null;

        return new CsatForm(
                record.getId(),
                questionType,
                record.getTitle(),
                record.getDescription(),
                record.getSubmitText(),
                record.getOptions(),
                record.getMetadata()
        );
    }

}
