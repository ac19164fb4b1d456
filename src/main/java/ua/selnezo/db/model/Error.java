package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import com.google.gson.annotations.SerializedName;


/**
 * Realm row for one API error message. messageCode is the primary key, so only one row can exist
 * per code.
 */
@RealmClass
public class Error implements RealmModel {
    public Error() {
    }

    /**
     * The SerializedName value, not the Java field name, is the external key for each field. Java
     * fields can be renamed freely, but the annotation strings must stay as they are.
     */
    @PrimaryKey
    @SerializedName("MessageCode")
    private String messageCode;
    @SerializedName("MessageDescriptionRU")
    private String messageDescriptionRU;
    @SerializedName("MessageDescriptionUA")
    private String messageDescriptionUA;
    @SerializedName("MessageText")
    private String messageText;

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessageDescriptionRU() {
        return messageDescriptionRU;
    }

    public String getMessageDescriptionUA() {
        return messageDescriptionUA;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessageDescriptionRU(String messageDescriptionRU) {
        this.messageDescriptionRU = messageDescriptionRU;
    }

    public void setMessageDescriptionUA(String messageDescriptionUA) {
        this.messageDescriptionUA = messageDescriptionUA;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
