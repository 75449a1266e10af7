/*
 * Keeps the home address, the work address and the other saved addresses in memory, each in a
 * MutableStateFlow exposed as a read-only StateFlow. The setters filter by address type. The saved
 * list drops HOME and WORK entries, and the home and work setters ignore an address of the wrong
 * type but accept null to clear the value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LocationService implements LocationStore {
   public final MutableStateFlow<SavedAddress> homeAddress = FlowFactory.mutableStateFlow(null);
   public final MutableStateFlow<SavedAddress> workAddress = FlowFactory.mutableStateFlow(null);
   public final MutableStateFlow<List<SavedAddress>> savedAddresses = FlowFactory.mutableStateFlow(Lists.emptyList());

   // Keeps only addresses that are neither home nor work.
   @Override
   public void setSavedAddresses(List<SavedAddress> addresses) {
      MutableStateFlow<List<SavedAddress>> savedAddresses = this.savedAddresses;
      Iterable<SavedAddress> iterable = (Iterable) addresses;
      // A new list is built on each call and replaces the flow value; for example, [HOME, other,
      // WORK] becomes [other].
      Collection collection = new ArrayList<>();
      for (Object element : iterable) {
         SavedAddress address = (SavedAddress) element;
         if (address.getType() != SavedAddress.AddressType.HOME && address.getType() != SavedAddress.AddressType.WORK) {
            collection.add(element);
         }
      }
      ((MutableStateFlow) savedAddresses).setValue(collection);
   }

   @Override
   public StateFlow<SavedAddress> getWorkAddress() {
      return this.workAddress;
   }

   @Override
   public void setHomeAddress(SavedAddress address) {
      // A non-null address of another type is dropped silently and the previous home value stays;
      // null passes through and clears it.
      if (address != null && address.getType() != SavedAddress.AddressType.HOME) {
         return;
      }
      this.homeAddress.setValue(address);
   }

   @Override
   public StateFlow<List<SavedAddress>> getSavedAddresses() {
      return this.savedAddresses;
   }

   @Override
   public StateFlow<SavedAddress> getHomeAddress() {
      return this.homeAddress;
   }

   @Override
   public void setWorkAddress(SavedAddress address) {
      // The same rule as setHomeAddress applies, with WORK as the only accepted type.
      if (address != null && address.getType() != SavedAddress.AddressType.WORK) {
         return;
      }
      this.workAddress.setValue(address);
   }
}
