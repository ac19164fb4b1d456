package ua.selnezo.data;

import java.io.Serializable;

import unnamed.ApiFieldName;

/**
 * Serializable holder for the API fields Ref and Time. Both stay null until set.
 */
public class TimeInterval implements Serializable{

    @ApiFieldName("Ref")
    private String ref;
    @ApiFieldName("Time")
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
