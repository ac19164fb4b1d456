package ua.selnezo.api;

import unnamed.ApiFieldName;

/**
 * Fields are matched by their ApiFieldName keys. Defaults are "" or a null Ref, so absent fields
 * don't read as null.
 */
public class UserData {

    @ApiFieldName("UserName")   private String userName = "";
    @ApiFieldName("SessionToken")  private String token = "";
    @ApiFieldName("City")        private Ref city = Ref.newNull();
    @ApiFieldName("Settlement")     private Ref settlement = Ref.newNull();
    @ApiFieldName("Warehouse")     private Ref warehouse = Ref.newNull();
    @ApiFieldName("Staff")       private Ref staff = Ref.newNull();
    @ApiFieldName("MaxCostCashToDoorsValidate")private int costCashValidate;
    @ApiFieldName("MaxCostCardToDoorsValidate")private int costCardValidate;
    @ApiFieldName("CashMode")       private String cashMode;
    @ApiFieldName("TwoFactor")       private String twoFactor;
    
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
     * The token can be null after deserialization or refreshFields. Callers always get "" instead.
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
     * True when TwoFactor is absent or empty.
     */
    public boolean isWithoutCodeVerification(){
        return twoFactor == null || twoFactor.equals("");
    }

    public static RequestBody getRequestBody(String L, String pw){ return new RequestBody(L,pw); }

    /**
     * Copies every field except twoFactor, which keeps its current value. The argument must be
     * non-null.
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
