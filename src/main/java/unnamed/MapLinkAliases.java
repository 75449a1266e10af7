/*
 * Keeps one of two activity aliases of the app enabled as the handler for map links (geo,
 * google.navigation and waze schemes). refreshAliases reads both aliases' enabled settings. If
 * they are both on or both off, it picks one using the app's running tasks. It then checks whether
 * other packages are preferred handlers for map-link filters that the current alias is not
 * preferred for. If they are, it swaps to the other alias unless a running task blocks that.
 * Preferred activities are read from PackageManager and reduced to AliasOwner records keyed by a
 * text signature of each intent filter.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class MapLinkAliases {
    public static final MapLinkAliases INSTANCE = new MapLinkAliases();

    /**
     * A preferred filter counts as a map-link filter if it declares any one of these schemes.
     */
    public static final List<String> MAP_SCHEMES = CollectionUtils.q("geo", "google.navigation", "waze");

    public static final AliasPicker ALIASES = new AliasPicker(
            "org.zenvevex.belrotro.ui.activity.MapLinkAlias1",
            "org.zenvevex.belrotro.ui.activity.MapLinkAlias2"
    );
    public static final int STABILITY = 8;

    public static final void refreshAliases(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // The task lookup is lazy and shared. It runs only when a branch needs it, and at most
            // once per refresh. NONE mode is enough because the value is read only on this call's
            // thread.
            Lazy<? extends Set<String>> runningAliases = LazyKt.lazy(
                    LazyThreadSafetyMode.NONE, () -> getActiveAliases(context));
            // For a component left at its default setting, alias 1 counts as enabled and alias 2
            // as disabled.
            boolean aliasOneEnabled = INSTANCE.isAliasEnabled(pm, "org.zenvevex.belrotro.ui.activity.MapLinkAlias1", true);
            boolean aliasTwoEnabled = INSTANCE.isAliasEnabled(pm, "org.zenvevex.belrotro.ui.activity.MapLinkAlias2", false);
            String currentOwner = aliasOneEnabled
                    ? "org.zenvevex.belrotro.ui.activity.MapLinkAlias1"
                    : "org.zenvevex.belrotro.ui.activity.MapLinkAlias2";
            // Both on or both off is not a valid single owner, so ALIASES.resolveBoth chooses
            // which alias stays enabled, using the running aliases.
            if (aliasOneEnabled == aliasTwoEnabled) {
                Set<String> runningForBoth = readRunningAliases(runningAliases);
                // Null means the ActivityManager could not be obtained. Aliases are then left
                // untouched rather than chosen blindly.
                if (runningForBoth == null) {
                    INSTANCE.logUnreadableTasks();
                    return;
                } else {
                    AliasPicker.PreferredAlias result = ALIASES.resolveBoth(aliasOneEnabled, runningForBoth);
                    INSTANCE.applyAlias(pm, result);
                    currentOwner = result.getEnabledAlias();
                    Timber.i(
                            "Both map link aliases were %s, %s answers them now",
                            aliasOneEnabled ? "on" : "off",
                            currentOwner
                    );
                }
            }
            // Competitors are computed against the alias chosen above, which may have just
            // changed.
            List<ComponentName> competingOwners = INSTANCE.findOtherOwners(pm, INSTANCE.aliasComponent(currentOwner));
            if (competingOwners.isEmpty()) {
                return;
            }
            AliasPicker pair = ALIASES;
            // If the both-equal branch already ran, this reuses the same lazily computed set.
            Set<String> running = readRunningAliases(runningAliases);
            if (running == null) {
                INSTANCE.logUnreadableTasks();
                return;
            }
            // A null replacement means no switch is made. The log below says the current alias
            // started a task, so it is kept enabled.
            AliasPicker.PreferredAlias replacement = pair.pickReplacement(currentOwner, running);
            if (replacement == null) {
                Timber.i(
                        "Map links are owned by others, but %s started a task and stays enabled",
                        currentOwner
                );
                return;
            }
            // Only after a switch are the competing owners logged, joined through describeOwner.
            INSTANCE.applyAlias(pm, replacement);
            Timber.i(
                    "Map links are owned by %s, %s answers them from now on",
                    CollectionUtils3.o0(
                            competingOwners,
                            null,
                            null,
                            null,
                            0,
                            null,
                            (Function1<ComponentName, CharSequence>) MapLinkAliases::describeOwner,
                            31,
                            null
                    ),
                    replacement.getEnabledAlias()
            );
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    public static CharSequence describeOwner(ComponentName name) {
        // The short form abbreviates the class name when it starts with the package name.
        return name.flattenToShortString();
    }

    public static CharSequence joinSorted(List list) {
        // The list is passed through C0 and then joined with commas. describeFilter uses it to
        // turn each group of filter values into one string.
        return CollectionUtils3.o0((Iterable) CollectionUtils3.C0((Iterable) list), ",", null, null, 0, null, null, 62, null);
    }

    /**
     * Returns null when no ActivityManager is available. Otherwise it returns the subset of the
     * two aliases that are the base component of one of the app's tasks, which may be empty.
     */
    public final Set<String> findRunningAliases(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        List<String> taskClassNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            // Tasks without info, base intent or component add null, which matches no alias.
            taskClassNames.add(
                    taskInfo != null
                            ? taskInfo.baseIntent != null
                                    ? taskInfo.baseIntent.getComponent() != null
                                            ? taskInfo.baseIntent.getComponent().getClassName()
                                            : null
                                    : null
                            : null
            );
        }
        Set candidates = Sets.g(new String[]{"org.zenvevex.belrotro.ui.activity.MapLinkAlias1", "org.zenvevex.belrotro.ui.activity.MapLinkAlias2"});
        Set<String> runningAliases = new HashSet<>();
        for (Object candidate : candidates) {
            String alias = (String) candidate;
            if (taskClassNames.contains(alias)) {
                runningAliases.add(alias);
            }
        }
        return runningAliases;
    }

    /**
     * Returns components from other packages that are preferred for map-link filters whose
     * signature differs from every filter our component is preferred for. For example, if our
     * alias and another package are both preferred for signature S, that package is not returned.
     * A package preferred for a different signature T is returned.
     */
    public final List<ComponentName> findOtherOwners(PackageManager pm, ComponentName ourComponent) {
        List<AliasOwner> owners = findAllMapLinkOwners(pm);
        List<AliasOwner> ourOwners = new ArrayList<>();
        for (AliasOwner owner : owners) {
            if (Intrinsics.areEqual(owner.getComponent(), ourComponent)) {
                ourOwners.add(owner);
            }
        }
        Collection<String> ourSignatureList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ourOwners, 10));
        for (AliasOwner owner : ourOwners) {
            ourSignatureList.add(owner.getFilterSignature());
        }
        Set ourSignatures = CollectionUtils3.Q0(ourSignatureList);
        List<AliasOwner> foreignOwners = new ArrayList<>();
        for (AliasOwner owner : owners) {
            // Everything in the app's own package is excluded here, including the other alias.
            if (!Intrinsics.areEqual(owner.getComponent().getPackageName(), "org.zenvevex.belrotro.traffic.tehran.navigator")) {
                foreignOwners.add(owner);
            }
        }
        List<AliasOwner> competing = new ArrayList<>();
        for (AliasOwner owner : foreignOwners) {
            if (!ourSignatures.contains(owner.getFilterSignature())) {
                competing.add(owner);
            }
        }
        Collection<ComponentName> competingComponents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(competing, 10));
        for (AliasOwner owner : competing) {
            competingComponents.add(owner.getComponent());
        }
        return CollectionUtils3.a0(competingComponents);
    }

    /**
     * Setting 1 is COMPONENT_ENABLED_STATE_ENABLED and 2 is DISABLED. The default state and the
     * other disabled states fall back to the caller's value.
     */
    public final boolean isAliasEnabled(PackageManager pm, String alias, boolean fallback) {
        ComponentName component = aliasComponent(alias);
        switch (pm.getComponentEnabledSetting(component)) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return fallback;
        }
    }

    public final void logUnreadableTasks() {
        Timber.i("Could not read the app's tasks, leaving the map link aliases as they are");
    }

    public final List<AliasOwner> findAllMapLinkOwners(PackageManager pm) {
        // With a null package name, getPreferredActivities covers all packages. Their names are
        // collected and each is queried again on its own below.
        List<AliasOwner> defaultOwners = findPreferredOwners(pm, (String) null);
        Collection<String> packageNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultOwners, 10));
        for (AliasOwner owner : defaultOwners) {
            packageNames.add(owner.getComponent().getPackageName());
        }
        Iterable packages = (Iterable) CollectionUtils3.a0(packageNames);
        List<AliasOwner> owners = new ArrayList<>();
        for (String packageName : (Iterable<String>) packages) {
            CollectionUtilsKt.C(owners, (Iterable) INSTANCE.findPreferredOwners(pm, packageName));
        }
        return owners;
    }

    /**
     * getPreferredActivities fills filters and components as parallel lists, so index i of one
     * pairs with index i of the other. The indices come from CollectionUtils.o, cast to Number.
     */
    public final List<AliasOwner> findPreferredOwners(PackageManager pm, String packageName) {
        ArrayList<IntentFilter> filters = new ArrayList<>();
        ArrayList<ComponentName> components = new ArrayList<>();
        pm.getPreferredActivities(filters, components, packageName);
        Iterable filterIndices = CollectionUtils.o(filters);
        List<Object> mapLinkFilterIndices = new ArrayList<>();
        // Keep only the filters that handle one of the map link schemes
        for (Object item : filterIndices) {
            int index = ((Number) item).intValue();
            Iterable<String> schemes = MAP_SCHEMES;
            // MAP_SCHEMES is non-empty, so this skip does not happen with the current list.
            if (schemes instanceof Collection && ((Collection) schemes).isEmpty()) {
                continue;
            }
            for (String scheme : schemes) {
                // The first matching scheme adds the index once, so a filter with both geo and
                // waze is not duplicated.
                if (filters.get(index).hasDataScheme(scheme)) {
                    mapLinkFilterIndices.add(item);
                    break;
                }
            }
        }
        List<AliasOwner> owners = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mapLinkFilterIndices, 10));
        for (Object item : mapLinkFilterIndices) {
            int index = ((Number) item).intValue();
            String filterSignature = INSTANCE.describeFilter(filters.get(index));
            ComponentName component = components.get(index);
            owners.add(new AliasOwner(filterSignature, component));
        }
        return owners;
    }

    /**
     * Builds a filter signature of four groups: actions, categories, schemes and authority hosts.
     * Each group goes through joinSorted and the groups are joined with semicolons. A filter with
     * one action, two categories, scheme geo and no authorities therefore yields four groups, the
     * last one empty. findOtherOwners compares filters by this string.
     */
    public final String describeFilter(IntentFilter filter) {
        Iterable actionIndices = RangesKt.until(0, filter.countActions());
        List<String> actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actionIndices, 10));
        Iterator actionIterator = actionIndices.iterator();
        while (actionIterator.hasNext()) {
            // The range iterator is cast to vs9 to read unboxed ints.
            actions.add(filter.getAction(((vs9) actionIterator).nextInt()));
        }
        Iterable categoryIndices = RangesKt.until(0, filter.countCategories());
        List<String> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryIndices, 10));
        Iterator categoryIterator = categoryIndices.iterator();
        while (categoryIterator.hasNext()) {
            categories.add(filter.getCategory(((vs9) categoryIterator).nextInt()));
        }
        Iterable schemeIndices = RangesKt.until(0, filter.countDataSchemes());
        List<String> schemes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schemeIndices, 10));
        Iterator schemeIterator = schemeIndices.iterator();
        while (schemeIterator.hasNext()) {
            schemes.add(filter.getDataScheme(((vs9) schemeIterator).nextInt()));
        }
        Iterable authorityIndices = RangesKt.until(0, filter.countDataAuthorities());
        List<String> authorities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authorityIndices, 10));
        Iterator authorityIterator = authorityIndices.iterator();
        while (authorityIterator.hasNext()) {
            String host = filter.getDataAuthority(((vs9) authorityIterator).nextInt()).getHost();
            authorities.add(host);
        }
        List<List> parts = CollectionUtils.q(actions, categories, schemes, authorities);
        return CollectionUtils3.o0(parts, ";", null, null, 0, null, (Function1<List, CharSequence>) MapLinkAliases::joinSorted, 30, null);
    }

    public final ComponentName aliasComponent(String alias) {
        // Aliases are always resolved inside the app's own package.
        return new ComponentName("org.zenvevex.belrotro.traffic.tehran.navigator", alias);
    }

    public final void applyAlias(PackageManager pm, AliasPicker.PreferredAlias alias) {
        // The new alias is enabled before the other one is disabled, so at no point are both off.
        setAliasEnabled(pm, alias.getEnabledAlias(), true);
        String other = alias.getDisabledAlias();
        if (other != null) {
            INSTANCE.setAliasEnabled(pm, other, false);
        }
    }

    public final void setAliasEnabled(PackageManager pm, String alias, boolean enabled) {
        // State 1 enables and 2 disables. The flag value 1 is DONT_KILL_APP, so the change does
        // not stop the running app.
        int state = enabled ? 1 : 2;
        ComponentName component = aliasComponent(alias);
        pm.setComponentEnabledSetting(component, state, 1);
    }

    public static final Set<String> readRunningAliases(Lazy<? extends Set<String>> runningAliases) {
        // The first read runs findRunningAliases, and later reads return the cached set, which may
        // be null.
        return runningAliases.getValue();
    }

    public static Set<String> getActiveAliases(Context context) {
        return INSTANCE.findRunningAliases(context);
    }

    /**
     * Pairs a preferred component with the signature of the filter it was preferred for.
     */
    public static final class AliasOwner {
        public final String filterSignature;
        public final ComponentName component;

        public AliasOwner(String filterSignature, ComponentName component) {
            this.filterSignature = filterSignature;
            this.component = component;
        }

        public final ComponentName getComponent() {
            return this.component;
        }

        public final String getFilterSignature() {
            return this.filterSignature;
        }
    }
}
