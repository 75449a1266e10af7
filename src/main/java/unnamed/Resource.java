/*
 * Pairs a ResourceRequest status with an optional resource value and compares as a value. The
 * constructor accepts SUCCEEDED, RUNNING or FAILED, logs and throws for CLEARED, and throws for
 * any other status, so every instance holds one of those three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<ResourceT> extends ResourceState<ResourceT> {
  public final ResourceRequest status;
  public final ResourceT resource;

  public Resource(ResourceRequest status, ResourceT resource) {
    super(null);
    this.status = status;
    this.resource = resource;
    switch(getStatus()) {
      case SUCCEEDED:
      case RUNNING:
      case FAILED: return;
      case CLEARED: {
        Logger7.log("Failed requirement.");
        throw null;
      }
      default: {
        Stubs.fail();
        throw null;
      }
    }
  }

  @Override public ResourceRequest getStatus() {
    return this.status;
  }

  public final ResourceT getResource() {
    return this.resource;
  }

  @Override public boolean equals(Object other) {
    if(this == other) return true;
    if(!(other instanceof Resource)) return false;
    Resource otherFetchResource = (Resource)other;
    // Status compares by identity, and the resource compares with areEqual, which treats two nulls
    // as equal.
    if(this.status != otherFetchResource.status) return false;
    if(!Intrinsics.areEqual(this.resource, otherFetchResource.resource)) return false;
    return true;
  }

  @Override public int hashCode() {
    // A null resource contributes 0, which matches how equals handles null.
    return this.status.hashCode() * 31 + (this.resource == null ? 0 : this.resource.hashCode());
  }

  @Override public String toString() {
    return "Resource(status=" + this.status + ", resource=" + this.resource + ")";
  }
}
