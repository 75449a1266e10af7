package org.zenvevex.belrotro.contribution.domain.model;

import java.util.Objects;
import java.util.List;


/**
 * A titled group of medals. displayType decides whether it is a top achievement group or a legacy
 * card.
 */
public class MedalCategory {
    public String title;
    public List<Medal> medals;
    public DisplayType displayType;

    public enum DisplayType {
        TOP_ACHIEVEMENT,
        LEGACY_CARD
    }

    /**
     * Only displayType is set; title and medals stay null. MedalResponse adds the card only to the
     * list it hands out, so MedalResponse.update() never meets it.
     */
    public static MedalCategory createCard() {
        MedalCategory medalCategory = new MedalCategory();
        medalCategory.displayType = DisplayType.LEGACY_CARD;
        return medalCategory;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Lists compare element by element in order using Medal.equals, so a focus change in any
        // medal makes two categories unequal.
        return obj instanceof MedalCategory && Objects.equals(this.title, ((MedalCategory) obj).title) &&
                Objects.equals(this.medals, ((MedalCategory) obj).medals) &&
                Objects.equals(this.displayType, ((MedalCategory) obj).displayType);
    }

    /**
     * Returns a hash code value for this object. This method is
     * supported for the benefit of hash tables such as those provided by
     * {@link java.util.HashMap}.
     * <p>
     * The general contract of {@code hashCode} is:
     * <ul>
     * <li>Whenever it is invoked on the same object more than once during
     * an execution of a Java application, the {@code hashCode} method
     * must consistently return the same integer, provided no information
     * used in {@code equals} comparisons on the object is modified.
     * This integer need not remain consistent from one execution of an
     * application to another execution of the same application.
     * <li>If two objects are equal according to the {@code equals(Object)}
     * method, then calling the {@code hashCode} method on each of
     * the two objects must produce the same integer result.
     * <li>It is <em>not</em> required that if two objects are unequal
     * according to the {@link Object#equals(Object)}
     * method, then calling the {@code hashCode} method on each of the
     * two objects must produce distinct integer results.  However, the
     * programmer should be aware that producing distinct integer results
     * for unequal objects may improve the performance of hash tables.
     * </ul>
     * <p>
     * As much as is reasonably practical, the hashCode method defined by
     * class {@code Object} does return distinct integers for distinct
     * objects. (This is typically implemented by converting the internal
     * address of the object into an integer, but this implementation
     * technique is not required by the
     * Java&trade; programming language.)
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     * @see System#identityHashCode
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal categories hash equally.
        return Objects.hash(title, medals, displayType);
    }

    public boolean isLegacyCard() {
        // The constant comes first, so a null displayType gives false instead of throwing.
        return DisplayType.LEGACY_CARD.equals(displayType);
    }

    public boolean isTopAchievement() {
        return DisplayType.TOP_ACHIEVEMENT.equals(displayType);
    }

}
