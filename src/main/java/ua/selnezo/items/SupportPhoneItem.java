package ua.selnezo.items;

/**
 * Plain holder for one phone number string, with no behaviour.
 */
public class SupportPhoneItem {
	public String phone;
}
