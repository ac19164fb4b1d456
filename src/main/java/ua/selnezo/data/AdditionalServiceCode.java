/*
 * Five int constants, 0 through 4, used as additional-service codes.
 */
package ua.selnezo.data;

public interface AdditionalServiceCode {
	
	int DEFAULT = 0;
	
	int RETURN = 1;
	
	int REDIRECT = 2;
	
	int READDRESS = 3;

	int CHANGE_EW_DATA = 4;
}
