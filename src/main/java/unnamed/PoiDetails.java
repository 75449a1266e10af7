package unnamed;

/**
 * A point as the review check returns it: its address and whether it can be picked.
 */
public class PoiDetails {
    public AddressInfo addressInfo;
    public boolean selectable;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * The address part of a point.
     */
    public static class AddressInfo {
        public String address;

        public String getAddress() {
            return address;
        }
    }
}
