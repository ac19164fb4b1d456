package ua.selnezo.data;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


/**
 * One paid service of a document: its name, its cost and the part of it already paid.
 */
public class ServicesList implements Serializable {

    @SerializedName("ServiceName")
    private String serviceName;

    @SerializedName("Cost")
    private float cost;

    @SerializedName("Paid")
    private float paid;

    public String getServiceName() {
        return serviceName;
    }

    public float getCost() {
        return cost;
    }

    public float getPaid() {
        return paid;
    }
}
