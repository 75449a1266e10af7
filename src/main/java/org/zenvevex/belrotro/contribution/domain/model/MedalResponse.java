package org.zenvevex.belrotro.contribution.domain.model;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Iterator;
import java.util.List;


/**
 * Medal categories plus a flag for whether old badges exist. The list is held by reference and
 * update() changes it in place.
 */
public class MedalResponse {
    private final List<MedalCategory> medalCategoryList;
    private final boolean hasOldBadges;

    public MedalResponse(List<MedalCategory> medalCategoryList, boolean hasOldBadges) {
        this.medalCategoryList = medalCategoryList;
        this.hasOldBadges = hasOldBadges;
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
        // Compares the flag and the list contents.
        return obj instanceof MedalResponse && this.hasOldBadges == ((MedalResponse) obj).hasOldBadges &&
                Objects.equals(this.medalCategoryList, ((MedalResponse) obj).medalCategoryList);
    }

    /**
     * @param page page number
     * @return medal categories, with a legacy card added at the start of page 0 or the end of page 1
     */
    public List<MedalCategory> getMedalCategoryList(int page, boolean isGuest, boolean defaultParam) {
        // A null list is returned as null, and no card is added.
        if (medalCategoryList == null) {
            return null;
        }
        // A card is added only for non-guests, when defaultParam is true, and only if old badges
        // exist.
        boolean canEnableLegacyCard = (!isGuest && defaultParam);
        // The card goes into a copy, so the stored list stays as it is. With [A, B]: page 0 gives
        // [card, A, B], page 1 gives [A, B, card], and other pages leave it unchanged.
        List<MedalCategory> list = new ArrayList<>(medalCategoryList);
        if (hasOldBadges && canEnableLegacyCard) {
            if (page == 0) {
                list.add(0, MedalCategory.createCard());
            } else if (page == 1)
                list.add(MedalCategory.createCard());
        }

        return list;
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
        return Objects.hash(medalCategoryList, hasOldBadges);
    }

    /**
     * Removes, in place, the categories whose medals are null or empty. Removing through the
     * iterator avoids ConcurrentModificationException. Returns this for chaining. The legacy card
     * is only in the list getMedalCategoryList returns, so this never drops it.
     */
    public MedalResponse update() {
        if (medalCategoryList != null) {
            Iterator<MedalCategory> iterator = medalCategoryList.iterator();
            while (iterator.hasNext()) {
                MedalCategory medalCategory = iterator.next();
                if (medalCategory.medals == null || medalCategory.medals.isEmpty()) {
                    iterator.remove();
                }
            }
        }
        return this;
    }
}
