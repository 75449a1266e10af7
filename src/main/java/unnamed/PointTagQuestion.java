/*
 * Holds one question: an id, a prompt, a flag for multi-select and its options. Value-style
 * equality, hashing and text form cover all four fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PointTagQuestion {
    public final String tagId;

    public final String prompt;

    public final boolean multiSelect;

    /**
     * Stored as given, so a caller that later changes this list changes the question, along with
     * its equality and hash.
     */
    public final List<PointTagOption> options;

    public PointTagQuestion(String tagId, String prompt, boolean multiSelect, List<PointTagOption> options) {
        this.tagId = tagId;
        this.prompt = prompt;
        this.multiSelect = multiSelect;
        this.options = options;
    }

    public final String getTagId() {
        return this.tagId;
    }

    public final boolean isMultiSelect() {
        return this.multiSelect;
    }

    public final List<PointTagOption> getOptions() {
        return this.options;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    @Override
    public boolean equals(Object o) {
        // A non-PointTagQuestion or null argument gives false; string and list fields are compared
        // with a null-tolerant equality.
        if (this == o) {
            return true;
        }
        if (o instanceof PointTagQuestion) {
            PointTagQuestion pointTagQuestion = (PointTagQuestion)o;
            if (Intrinsics.areEqual(this.tagId, pointTagQuestion.tagId)) {
                if (Intrinsics.areEqual(this.prompt, pointTagQuestion.prompt)) {
                    if (this.multiSelect == pointTagQuestion.multiSelect) {
                        if (Intrinsics.areEqual(this.options, pointTagQuestion.options)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences tagId, prompt and options directly, so any null among
        // them throws a NullPointerException here. Example: multiSelect contributes 1231 when true
        // and 1237 when false.
        return ((((this.tagId.hashCode() * 31 + this.prompt.hashCode()) * 31 + Boolean.hashCode(this.multiSelect)) * 31 + this.options.hashCode()));
    }

    @Override
    public String toString() {
        // The tag id is shown under the label id, not tagId.
        StringBuilder sb = new StringBuilder("PointTagQuestion(id=");
        sb.append(this.tagId);
        sb.append(", prompt=");
        sb.append(this.prompt);
        sb.append(", multiSelect=");
        sb.append(this.multiSelect);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(')');
        return sb.toString();
    }
}
