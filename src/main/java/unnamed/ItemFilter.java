/*
 * Chooses which fonts best match a requested gv7 weight and a value i. Fonts matching both exactly
 * win outright. Otherwise candidates are narrowed to those passing zu7.f, and one weight is chosen
 * by where the request sits relative to the bounds gv7.b.f() and gv7.b.g(). Below the lower bound
 * lighter weights are preferred, above the upper bound heavier ones, and inside the range heavier
 * weights up to the upper bound come first. Every font carrying the chosen weight is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFilter {

    public final List<ot7> filterByRange(List<? extends ot7> list, gv7 fontWeight, int i) {
        ArrayList arrayList = new ArrayList(list.size());
        for (Object obj : list) {
            ot7 font = (ot7) obj;
            if (Intrinsics.areEqual(font.b(), fontWeight) && zu7.f(font.c(), i)) {
                arrayList.add(obj);
            }
        }
        // Runs the weight searches below only when no font matched both the weight and the zu7.f
        // check.
        if (!arrayList.isEmpty()) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(list.size());
        for (Object obj2 : list) {
            if (zu7.f(((ot7) obj2).c(), i)) {
                arrayList2.add(obj2);
            }
        }
        // If no candidate passes zu7.f, the search runs over the full input list; an empty input
        // falls through, and every branch then returns an empty list.
        if (!arrayList2.isEmpty()) {
            list = arrayList2;
        }
        if (fontWeight.compareTo(gv7.b.f()) < 0) {
            // Below the range: closest lighter weight first, else the closest heavier one.
            gv7 fontWeight2 = null;
            gv7 fontWeight3 = null;
            for (Object obj3 : list) {
                gv7 weight = ((ot7) obj3).b();
                // One pass tracks the heaviest weight below the request and the lightest weight
                // above it; an exact weight sets both and stops the scan.
                if (weight.compareTo(fontWeight) < 0) {
                    if (fontWeight2 == null || weight.compareTo(fontWeight2) > 0) {
                        fontWeight2 = weight;
                    }
                } else if (weight.compareTo(fontWeight) <= 0) {
                    fontWeight2 = weight;
                    fontWeight3 = weight;
                    break;
                } else if (fontWeight3 == null || weight.compareTo(fontWeight3) < 0) {
                    fontWeight3 = weight;
                }
            }
            // Example: a request of 350 with candidates 300 and 400 picks 300, and with only 400
            // available it picks 400.
            if (fontWeight2 == null) {
                fontWeight2 = fontWeight3;
            }
            ArrayList arrayList3 = new ArrayList(list.size());
            for (Object obj4 : list) {
                // Keeps every font sharing the chosen weight, so several fonts of one weight are
                // all returned.
                if (Intrinsics.areEqual(((ot7) obj4).b(), fontWeight2)) {
                    arrayList3.add(obj4);
                }
            }
            return arrayList3;
        } else if (fontWeight.compareTo(gv7.b.g()) > 0) {
            // Above the range: closest heavier weight first, else the closest lighter one.
            gv7 fontWeight4 = null;
            gv7 fontWeight5 = null;
            for (Object obj5 : list) {
                gv7 weight2 = ((ot7) obj5).b();
                if (weight2.compareTo(fontWeight) < 0) {
                    if (fontWeight4 == null || weight2.compareTo(fontWeight4) > 0) {
                        fontWeight4 = weight2;
                    }
                } else if (weight2.compareTo(fontWeight) <= 0) {
                    fontWeight4 = weight2;
                    fontWeight5 = weight2;
                    break;
                } else if (fontWeight5 == null || weight2.compareTo(fontWeight5) < 0) {
                    fontWeight5 = weight2;
                }
            }
            // With the same example, a request of 350 against 300 and 400 picks 400 here, the
            // reverse of the lower branch.
            if (fontWeight5 != null) {
                fontWeight4 = fontWeight5;
            }
            ArrayList arrayList4 = new ArrayList(list.size());
            for (Object obj6 : list) {
                if (Intrinsics.areEqual(((ot7) obj6).b(), fontWeight4)) {
                    arrayList4.add(obj6);
                }
            }
            return arrayList4;
        } else {
            // Inside the range: search weights up to the upper bound, then weights from it upwards.
            gv7 fontWeight6 = gv7.b.g();
            gv7 fontWeight7 = null;
            gv7 heavier = null;
            for (Object obj7 : list) {
                gv7 weight3 = ((ot7) obj7).b();
                if (fontWeight6 == null || weight3.compareTo(fontWeight6) <= 0) {
                    if (weight3.compareTo(fontWeight) < 0) {
                        if (fontWeight7 == null || weight3.compareTo(fontWeight7) > 0) {
                            fontWeight7 = weight3;
                        }
                    } else if (weight3.compareTo(fontWeight) <= 0) {
                        fontWeight7 = weight3;
                        heavier = weight3;
                        break;
                    } else if (heavier == null || weight3.compareTo(heavier) < 0) {
                        heavier = weight3;
                    }
                }
            }
            // Within that limit the nearest heavier weight wins, and the nearest lighter one is
            // used only when none is heavier.
            if (heavier != null) {
                fontWeight7 = heavier;
            }
            ArrayList arrayList5 = new ArrayList(list.size());
            for (Object obj8 : list) {
                if (Intrinsics.areEqual(((ot7) obj8).b(), fontWeight7)) {
                    arrayList5.add(obj8);
                }
            }
            // Empty only when no candidate weight lies at or below the upper bound, which sends
            // the search to the weights above it.
            if (!arrayList5.isEmpty()) {
                return arrayList5;
            }
            gv7 minWeight = gv7.b.g();
            gv7 fontWeight8 = null;
            gv7 fontWeight9 = null;
            for (Object obj9 : list) {
                gv7 weight4 = ((ot7) obj9).b();
                // The request is at most the upper bound, so no weight kept here is lighter than
                // it; the pass ends on the exact weight or on the lightest weight at or above the
                // bound.
                if (minWeight == null || weight4.compareTo(minWeight) >= 0) {
                    if (weight4.compareTo(fontWeight) < 0) {
                        if (fontWeight9 == null || weight4.compareTo(fontWeight9) > 0) {
                            fontWeight9 = weight4;
                        }
                    } else if (weight4.compareTo(fontWeight) <= 0) {
                        fontWeight9 = weight4;
                        fontWeight8 = weight4;
                        break;
                    } else if (fontWeight8 == null || weight4.compareTo(fontWeight8) < 0) {
                        fontWeight8 = weight4;
                    }
                }
            }
            if (fontWeight8 != null) {
                fontWeight9 = fontWeight8;
            }
            ArrayList arrayList6 = new ArrayList(list.size());
            for (Object obj10 : list) {
                if (Intrinsics.areEqual(((ot7) obj10).b(), fontWeight9)) {
                    arrayList6.add(obj10);
                }
            }
            return arrayList6;
        }
    }
}
