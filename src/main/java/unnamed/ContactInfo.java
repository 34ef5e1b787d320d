/*
 * Immutable pair of display name and phone number; both fields are final and set only by the
 * constructor.
 */
package unnamed;

/**
 * One phone contact: display name and number.
 */
public class ContactInfo {
    private final String name;
    private final String phoneNumber;

    public ContactInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
