/*
 * Lists the UI shortcut categories, each tied to the string resource ID of its title, and exposes
 * them through a Kotlin EnumEntries list built once from values().
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public enum ShortcutCategoryResource {
   FOOD_AND_DRINK(R.string.foodAndDrinkTitle),
   FUN_AND_ENTERTAINMENT(R.string.funAndEntertainmentTitle),
   DAILY_NEEDS(R.string.dailyNeedsTitle),
   CAR_RELATED(R.string.carRelatedTitle),
   PUBLIC_TRANSPORTATION(R.string.publicTransportationTitle),
   TRAVEL(R.string.travelTitle),
   HEALTH_AND_TREATMENT(R.string.healthAndTreatmentTitle),
   DYNAMIC(R.string.dynamicTitle);

   /**
    * Built once when the class initialises, so getEntries returns the same list in declaration
    * order on every call.
    */
   private static final EnumEntries<ShortcutCategoryResource> $ENTRIES = EnumEntriesKt.enumEntries(values());
   /**
    * Android string resource ID used by the view to show the category title.
    */
   private final int titleResId;

   private ShortcutCategoryResource(int titleResId) {
      this.titleResId = titleResId;
   }

   public final int getTitleResId() {
      return this.titleResId;
   }

   public static EnumEntries<ShortcutCategoryResource> getEntries() {
      return $ENTRIES;
   }
}
