/*
 * Serializable holder for a time interval whose JSON keys Ref and Time are mapped by Gson onto the
 * ref and time fields.
 */
package ua.selnezo.data;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class TimeInterval implements Serializable{

    @SerializedName("Ref")
    private String ref;
    @SerializedName("Time")
    private String time;

    public String getRef() {
        return ref;
    }

    public String getTime() {
        return time;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
