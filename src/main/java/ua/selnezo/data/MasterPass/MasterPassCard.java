/*
 * Saved payment card entry that Gson fills from the alias, id, pan and retRefVal keys, while sid
 * and favorite carry no key annotation. Equality and ordering both rest on pan and the favorite
 * flag: favorites sort before the rest, then cards follow pan text order.
 */
package ua.selnezo.data.MasterPass;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.CardItem;
import com.google.gson.annotations.SerializedName;

public class MasterPassCard implements Serializable, CardItem {
    @SerializedName("alias")
    private String alias;
    @SerializedName("id")
    private String id;
    @SerializedName("pan")
    private String pan;
    @SerializedName("retRefVal")
    private String retRefVal;
    private String sid;
    boolean favorite;


    @Override
    public boolean equals(Object o){
        // Needs the exact class, so subclasses never match; two cards match when pan followed by
        // alias gives the same text and the favorite flags agree.
        if(!o.getClass().equals(MasterPassCard.class)){
            return false;
        }
        String oldCard = pan + alias;
        String newCard = ((MasterPassCard) o).pan + ((MasterPassCard) o).alias;
        return TextUtils.equals(oldCard, newCard) && ((MasterPassCard) o).favorite == favorite;
    }

    public String getAlias() {
        return alias;
    }

    public String getId() {
        return id;
    }

    public String getPan() {
        return pan;
    }

    public String getRetRefVal() {
        return retRefVal;
    }

    public String getSid() {
        return sid;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRetRefVal(String retRefVal) {
        this.retRefVal = retRefVal;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public int compareTo(CardItem other) {
        // Other card kinds always give -1. Cards with the same favorite flag are ordered by pan,
        // and otherwise the favorite card is smaller, so a favorite compared with a plain card
        // returns -1.
        if(!other.getClass().equals(MasterPassCard.class)) return -1;
        MasterPassCard that = (MasterPassCard)other;
        if(that.favorite == favorite){
            return pan.compareTo(that.getPan());
        }
        else if(!favorite) return 1;
        else return -1;
    }
}
