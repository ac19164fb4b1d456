/*
 * Stores one message record as a Realm object keyed by a required hash string, with its type,
 * document number, body, click and background actions, message id, target URL and creation time.
 * Two flags and a try counter record whether it needs confirming, whether it is confirmed, and how
 * many confirmation tries were made. Every value arrives through a setter after the no-argument
 * constructor; nothing here derives or checks one.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class Fcm implements RealmModel {

    /**
     * Realm needs this public no-argument constructor; hash must be set before the object is
     * saved, because the key cannot be null.
     */
    public Fcm() {
    }

    /**
     * Primary key: Realm keeps at most one Fcm per hash value.
     */
    @PrimaryKey
    @Required
    private String hash;
    private String type;
    private String docNumber;
    private String body;
    private String clickAction;
    private String backgroundAction;
    private String messageId;
    private long createdTime;
    private String targetUrl;
    private boolean isConfirmed;
    private boolean mustBeConfirmed;
    /**
     * Starts at 0; setConfirmTries stores any int unchecked, and nothing in this class increments
     * it.
     */
    private int confirmTries;

    public String getBackgroundAction() {
        return backgroundAction;
    }

    public String getBody() {
        return body;
    }

    public String getClickAction() {
        return clickAction;
    }

    public int getConfirmTries() {
        return confirmTries;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getHash() {
        return hash;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getType() {
        return type;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isMustBeConfirmed() {
        return mustBeConfirmed;
    }

    public void setBackgroundAction(String backgroundAction) {
        this.backgroundAction = backgroundAction;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setConfirmTries(int confirmTries) {
        this.confirmTries = confirmTries;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMustBeConfirmed(boolean mustBeConfirmed) {
        this.mustBeConfirmed = mustBeConfirmed;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
