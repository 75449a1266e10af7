/*
 * Immutable value describing one point's tag page: a hashed id, lists of questions, ratings and
 * hint questions, and an edit source. Equality, hashing and the text form all use the same five
 * fields in the same order, so two pages are equal only when every field is equal.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PointTagPage2 {

    /**
     * Has no getter; it is read through the public field and by equals, hashCode and toString.
     */
    public final String pointHashedId;

    public final List<PointTagQuestion> questions;

    public final List<Rating> ratings;

    public final List<HintQuestion> hintQuestions;

    public final String editSource;

    /**
     * Stores the lists as given, without copying. Later changes to a passed list therefore show
     * through the getters and change the results of equals and hashCode.
     */
    public PointTagPage2(String pointHashedId, List<PointTagQuestion> questions, List<Rating> ratings, List<HintQuestion> hintQuestions, String editSource) {
        this.pointHashedId = pointHashedId;
        this.questions = questions;
        this.ratings = ratings;
        this.hintQuestions = hintQuestions;
        this.editSource = editSource;
    }

    public final String getEditSource() {
        return this.editSource;
    }

    public final List<HintQuestion> getHintQuestions() {
        return this.hintQuestions;
    }

    public final List<PointTagQuestion> getQuestions() {
        return this.questions;
    }

    public final List<Rating> getRatings() {
        return this.ratings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointTagPage2)) {
            return false;
        }
        PointTagPage2 pointTagPage = (PointTagPage2) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so list
        // fields are compared element by element, in order.
        if (!Intrinsics.areEqual(this.pointHashedId, pointTagPage.pointHashedId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questions, pointTagPage.questions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ratings, pointTagPage.ratings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hintQuestions, pointTagPage.hintQuestions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editSource, pointTagPage.editSource)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with a multiplier of 31, in declaration order. Every field is
        // dereferenced, so all five must be non-null here. Example: field hashes 1, 2, 3, 4 and 5
        // give ((((1*31+2)*31+3)*31+4)*31+5) = 986115.
        return ((((this.pointHashedId.hashCode() * 31 + this.questions.hashCode()) * 31) + this.ratings.hashCode()) * 31 + this.hintQuestions.hashCode()) * 31 + this.editSource.hashCode();
    }

    @Override
    public String toString() {
        String str = this.pointHashedId;
        List list = this.questions;
        List list2 = this.ratings;
        List list3 = this.hintQuestions;
        String str2 = this.editSource;
        // The printed label reads PointTagPage, without the digit that ends the class name.
        return "PointTagPage(pointHashedId=" + str + ", questions=" + list + ", ratings=" + list2 + ", hintQuestions=" + list3
                + ", editSource=" + str2 + ")";
    }
}
