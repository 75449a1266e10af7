package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import common.StringResources;

/**
 * UI counterpart of ShortcutCategory, pairing each category with the string resource for its
 * title. The constants match the mapper one to one.
 */
public enum ShortcutCategoryResource {
   FOOD_AND_DRINK(StringResources.foodAndDrinkTitle),
   FUN_AND_ENTERTAINMENT(StringResources.funAndEntertainmentTitle),
   DAILY_NEEDS(StringResources.dailyNeedsTitle),
   CAR_RELATED(StringResources.carRelatedTitle),
   PUBLIC_TRANSPORTATION(StringResources.publicTransportationTitle),
   TRAVEL(StringResources.travelTitle),
   HEALTH_AND_TREATMENT(StringResources.healthAndTreatmentTitle),
   DYNAMIC(StringResources.dynamicTitle);

   /**
    * Built once from values(), so getEntries() returns the same instance on every call.
    */
   private static final EnumEntries<ShortcutCategoryResource> $ENTRIES = EnumEntriesKt.enumEntries(values());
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
