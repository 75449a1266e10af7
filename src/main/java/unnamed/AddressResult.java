package unnamed;

/**
 * The reverse-geocoding answer for one position. The address is null when the server has none.
 */
public class AddressResult {
    public String address;

    public String getAddress() {
        return address;
    }
}
