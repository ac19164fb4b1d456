package unnamed;

import java.util.Comparator;

import ua.selnezo.data.Contact;

class ContactNameComparator implements Comparator {

    final ContactsFragment contactsFragment;

    ContactNameComparator(ContactsFragment contactsfragment) {
        contactsFragment = contactsfragment;
    }

    /**
     * Names differing only in case compare equal, and Collections.sort is stable, so such contacts
     * keep their read order.
     */
    public int compareByName(Contact contact, Contact contact1) {
        return contact.userName.compareToIgnoreCase(contact1.userName);
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByName((Contact) obj, (Contact) obj1);
    }
}
