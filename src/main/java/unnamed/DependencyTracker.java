/*
 * Collects the dependencies reported while tracking is on and answers, for each one, whether it
 * should count as new. The first dependency sits in a single field, and a set replaces it once a
 * second one arrives. The answer comes from the excluded set when there is one, or else from
 * matching a single pending current dependency. Static accessors read and write the same public
 * fields from outside. Set tracking to true before calling addDependency.
 */
package unnamed;

public final class DependencyTracker {
    /**
     * Holds the only dependency while just one has been added. An add that finds this non-null
     * moves it into dependencySet and clears it, so after that add only the set holds values.
     */
    public Dependency singleDependency;
    public DependencySet<Dependency> dependencySet;
    public DependencySet<Dependency> excludedDependencies;
    public Dependency currentDependency;
    public boolean tracking;

    /**
     * Stores the dependency, then returns false when it is in excludedDependencies. With no
     * excluded set, it also returns false when it is the same object as currentDependency, and
     * then clears currentDependency so a repeat gives true. Example: with currentDependency = d,
     * add(d) returns false and a second add(d) returns true.
     */
    public final boolean addDependency(Dependency dependency) {
        if (!this.tracking) {
            Preconditions.check("Only add dependencies during a tracking");
        }

        if (this.dependencySet != null) {
            this.dependencySet.add(dependency);
        } else if (this.singleDependency != null) {
            // Builds the set from the held dependency and the new one before clearing
            // singleDependency, so the first dependency is not lost.
            DependencySet<Dependency> newSet = DependencySetFactory.create();
            newSet.add(this.singleDependency);
            newSet.add(dependency);
            this.dependencySet = newSet;
            this.singleDependency = null;
        } else {
            this.singleDependency = dependency;
        }

        if (this.excludedDependencies != null) {
            return !this.excludedDependencies.contains(dependency);
        } else if (currentDependency != dependency) {
            return true;
        } else {
            currentDependency = null;
            return false;
        }
    }

    /**
     * These static accessors take the tracker as their first argument and touch only its matching
     * field.
     */
    public static final Dependency getSingleDependency(DependencyTracker $this) {
        return $this.singleDependency;
    }

    public static final void setSingleDependency(DependencyTracker $this, Dependency $this$singleDependency) {
        $this.singleDependency = $this$singleDependency;
    }

    public static final DependencySet<Dependency> getDependencySet(DependencyTracker $this) {
        return $this.dependencySet;
    }

    public static final DependencySet<Dependency> getExcludedDependencies(DependencyTracker $this) {
        return $this.excludedDependencies;
    }

    public static final void setExcludedDependencies(DependencyTracker $this, DependencySet<Dependency> $this$excludedDependencies) {
        $this.excludedDependencies = $this$excludedDependencies;
    }

    public static final Dependency getCurrentDependency(DependencyTracker $this) {
        return $this.currentDependency;
    }

    public static final void setCurrentDependency(DependencyTracker $this, Dependency $this$currentDependency) {
        $this.currentDependency = $this$currentDependency;
    }

    public static final void setTracking(DependencyTracker $this, boolean $this$tracking) {
        $this.tracking = $this$tracking;
    }
}
