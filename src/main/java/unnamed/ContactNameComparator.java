/*
 * Orders contacts alphabetically by userName, ignoring case; readContacts uses it to sort the
 * loaded list.
 */
package unnamed;

import java.util.Comparator;

import ua.selnezo.data.Contact;

class ContactNameComparator implements Comparator {

    final ContactsFragment contactsFragment;

    ContactNameComparator(ContactsFragment contactsFragment) {
        this.contactsFragment = contactsFragment;
    }

    public int compareByName(Contact contact, Contact other) {
        return contact.userName.compareToIgnoreCase(other.userName);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The Comparator is raw, so the arguments are cast; anything other than a Contact throws
        // ClassCastException.
        return compareByName((Contact) o1, (Contact) o2);
    }
}
