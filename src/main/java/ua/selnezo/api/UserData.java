/*
 * Holds user account data that Gson fills from JSON: the name, the session token, references for
 * city, settlement, warehouse and staff, door-delivery cost limits, a cash mode and a two-factor
 * value. RequestBody carries the username and password to send. refreshFields lets an existing
 * instance take over the values of a newer one.
 */
package ua.selnezo.api;

import com.google.gson.annotations.SerializedName;


/**
 * Fields are matched by their SerializedName keys. Defaults are "" or a null Ref, so absent fields
 * don't read as null.
 */
public class UserData {

    @SerializedName("UserName")   private String userName = "";
    @SerializedName("SessionToken")  private String token = "";
    @SerializedName("City")        private Ref city = Ref.newNull();
    @SerializedName("Settlement")     private Ref settlement = Ref.newNull();
    @SerializedName("Warehouse")     private Ref warehouse = Ref.newNull();
    @SerializedName("Staff")       private Ref staff = Ref.newNull();
    /**
     * A missing key leaves these limits at 0.
     */
    @SerializedName("MaxCostCashToDoorsValidate")private int costCashValidate;
    @SerializedName("MaxCostCardToDoorsValidate")private int costCardValidate;
    /**
     * These two have no default and stay null when their keys are missing.
     */
    @SerializedName("CashMode")       private String cashMode;
    @SerializedName("TwoFactor")       private String twoFactor;
    
    public static class RequestBody{
        
        String username;
        String password;

        RequestBody(String user, String pass){
            username = user;
            password = pass;
        }
        
    }

    public String getUserName() { return userName; }

    /**
     * Returns "" even if the token has been set to null.
     */
    public String getToken() { return token == null ? "" : token; }

    public Ref getCity() { return city; }

    public Ref getSettlement() { return settlement; }

    public Ref getWarehouse() { return warehouse; }

    public Ref getStaff() { return staff; }
    
    public int getCostCashValidate(){
        return costCashValidate;
    }

    public int getCostCardValidate(){
        return costCardValidate;
    }
    
    public String getCashMode() {
        return cashMode;
    }

    /**
     * True only for a null or empty TwoFactor value. Any other text, even "0", means a code must
     * be verified.
     */
    public boolean isWithoutCodeVerification(){
        return twoFactor == null || twoFactor.equals("");
    }

    /**
     * Callers outside the package build a RequestBody through this method, because its constructor
     * is package-private.
     */
    public static RequestBody getRequestBody(String username, String password){ return new RequestBody(username,password); }

    /**
     * Copies the other instance's fields into this one by reference, so the Ref objects become
     * shared. twoFactor is not copied and keeps its current value.
     */
    public void refreshFields(UserData redactedUserData) {
        userName = redactedUserData.userName;
        token = redactedUserData.token;
        city = redactedUserData.city;
        settlement = redactedUserData.settlement;
        warehouse = redactedUserData.warehouse;
        staff = redactedUserData.staff;
        costCashValidate = redactedUserData.costCashValidate;
        costCardValidate = redactedUserData.costCardValidate;
        cashMode = redactedUserData.cashMode;
    }
    
}
