package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.mapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.shortcut.StaticShortcutResource;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.CategoryWithShortcutsUiState;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutCategoryResource;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutUiState;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import shortcutdomain.SearchShortcut;
import shortcutdomain.ShortcutCategory;
import shortcutdomain.ShortcutCategoryGroup;

public final class ShortcutUiMapperKt {
   public static final List<CategoryWithShortcutsUiState> toUi(List<ShortcutCategoryGroup> groups) {
      // collectionSizeOrDefault presizes the list; because groups is a List this is its size, and
      // 10 would apply only to a non-Collection iterable.
      List<CategoryWithShortcutsUiState> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));

      for (ShortcutCategoryGroup group : groups) {
         result.add(new CategoryWithShortcutsUiState(toUi(group.getCategory()), ShortcutListToUi(group.getShortcuts())));
      }

      return result;
   }

   private static final ShortcutCategoryResource toUi(ShortcutCategory category) {
      // Maps each domain category one-to-one to the UI category of the same name; a null category
      // throws NullPointerException in the switch before default is reached.
      switch (category) {
         case FOOD_AND_DRINK:
            return ShortcutCategoryResource.FOOD_AND_DRINK;
         case FUN_AND_ENTERTAINMENT:
            return ShortcutCategoryResource.FUN_AND_ENTERTAINMENT;
         case DAILY_NEEDS:
            return ShortcutCategoryResource.DAILY_NEEDS;
         case CAR_RELATED:
            return ShortcutCategoryResource.CAR_RELATED;
         case PUBLIC_TRANSPORTATION:
            return ShortcutCategoryResource.PUBLIC_TRANSPORTATION;
         case TRAVEL:
            return ShortcutCategoryResource.TRAVEL;
         case HEALTH_AND_TREATMENT:
            return ShortcutCategoryResource.HEALTH_AND_TREATMENT;
         case DYNAMIC:
            return ShortcutCategoryResource.DYNAMIC;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Only static UI states can be mapped back, since a dynamic state carries just a name and icon
    * URL.
    */
   public static final SearchShortcut.StaticShortcut toDomain(ShortcutUiState.Static staticState) {
      return staticState.getShortcutResource().getShortcut();
   }

   private static final List<ShortcutUiState> ShortcutListToUi(List<? extends SearchShortcut> shortcuts) {
      List<ShortcutUiState> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shortcuts, 10));

      for (SearchShortcut shortcut : shortcuts) {
         ShortcutUiState state;
         if (shortcut instanceof SearchShortcut.StaticShortcut) {
            state = new ShortcutUiState.Static(StaticShortcutResource.Companion.from((SearchShortcut.StaticShortcut) shortcut));
         } else {
            // Only the static and dynamic subtypes are handled, so adding a new shortcut kind
            // means adding a branch here or the mapping throws.
            if (!(shortcut instanceof SearchShortcut.DynamicShortcut)) {
               throw new NoWhenBranchMatchedException();
            }

            SearchShortcut.DynamicShortcut dynamicShortcut = (SearchShortcut.DynamicShortcut) shortcut;
            state = new ShortcutUiState.Dynamic(dynamicShortcut.getName(), dynamicShortcut.getIconUrl());
         }
         result.add(state);
      }

      return result;
   }
}
