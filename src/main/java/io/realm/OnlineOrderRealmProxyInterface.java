/*
 * Provides the accessor pairs for a stored online order: number, city and street ids, cargo size
 * and description, an address comment, insured sum, payer, sender company, phone and user, a
 * creation time, a target URL, a message id, a place count, a type code and a new-order flag. Only
 * type, dateCreated and isNew use primitives; every other value is a String.
 */
package io.realm;

public interface OnlineOrderRealmProxyInterface {
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$city_id();
    public void realmSet$city_id(String value);
    public String realmGet$streetId();
    public void realmSet$streetId(String value);
    /**
     * weight, height, length and width are Strings, so computing a volume, for example 10 by 20 by
     * 30 giving 6000, needs each one parsed first.
     */
    public String realmGet$weight();
    public void realmSet$weight(String value);
    public String realmGet$height();
    public void realmSet$height(String value);
    public String realmGet$length();
    public void realmSet$length(String value);
    public String realmGet$width();
    public void realmSet$width(String value);
    public String realmGet$cargoDescription();
    public void realmSet$cargoDescription(String value);
    public String realmGet$adressComment();
    public void realmSet$adressComment(String value);
    /**
     * insurSum, like numberPlaces below, is text, so amounts and counts reach callers unparsed and
     * may not be numeric.
     */
    public String realmGet$insurSum();
    public void realmSet$insurSum(String value);
    public String realmGet$payer();
    public void realmSet$payer(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$senderCompany();
    public void realmSet$senderCompany(String value);
    public String realmGet$senderTel();
    public void realmSet$senderTel(String value);
    public String realmGet$senderUser();
    public void realmSet$senderUser(String value);
    /**
     * dateCreated is a long, so orders can be sorted by creation time numerically.
     */
    public long realmGet$dateCreated();
    public void realmSet$dateCreated(long value);
    public String realmGet$targetUrl();
    public void realmSet$targetUrl(String value);
    public String realmGet$messageId();
    public void realmSet$messageId(String value);
    public String realmGet$numberPlaces();
    public void realmSet$numberPlaces(String value);
    public boolean realmGet$isNew();
    public void realmSet$isNew(boolean value);
}
