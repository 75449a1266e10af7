/*
 * Gson-mapped response holding a list of items, a list of questions and an edit source string,
 * each of which may be null. Value equality, hashCode and toString cover all three fields,
 * null-safely.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PointTagResponse {

    /**
     * JSON keys come from SerializedName, so the Java field names can change without changing
     * which keys are read.
     */
    @SerializedName("editSource")
    private final String editSource;

    @SerializedName("items")
    private final List<PointTagItem> items;

    @SerializedName("questions")
    private final List<PointTagQuestion> questions;

    public PointTagResponse() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields default to null.
        this(null, null, null, 7, null);
    }

    public PointTagResponse(List<PointTagItem> list, List<PointTagQuestion> list2, String str) {
        this.items = list;
        this.questions = list2;
        this.editSource = str;
    }

    public PointTagResponse(List list, List list2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument constructor: each set bit replaces the matching argument with
        // null. Example: i = 2 keeps list and str but makes the questions null.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : list2, (i & 4) != 0 ? null : str);
    }

    public final String getEditSource() {
        return this.editSource;
    }

    public final List<PointTagItem> getItems() {
        return this.items;
    }

    public final List<PointTagQuestion> getQuestions() {
        return this.questions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointTagResponse)) {
            return false;
        }
        PointTagResponse pointTagResponse = (PointTagResponse) other;
        // Lists compare with their own equals, so two responses with equal element sequences are
        // equal even if they are different list objects.
        if (!Intrinsics.areEqual(this.items, pointTagResponse.items) || !Intrinsics.areEqual(this.questions, pointTagResponse.questions) || !Intrinsics.areEqual(this.editSource, pointTagResponse.editSource)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PointTagItem> list = this.items;
        int i = 0;
        // A null field contributes 0, so a response with all three fields null hashes to 0.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List<PointTagQuestion> list2 = this.questions;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str = this.editSource;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        List<PointTagItem> list = this.items;
        List<PointTagQuestion> list2 = this.questions;
        String str = this.editSource;
        return "PointTagResponse(items=" + list + ", questions=" + list2 + ", editSource=" + str + ")";
    }
}
