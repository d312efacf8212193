package base.eventbus;

/**
 * A location fix: "lat,lng" and the address found for it.
 */
public class AddressEvent {
    private String latLng;
    private String address;

    /**
     * Set only here with no setters, so a posted event never changes.
     */
    public AddressEvent(String latLng, String address) {
        this.latLng = latLng;
        this.address = address;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }
}
