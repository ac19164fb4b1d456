/*
 * Gson fills these ints by their @SerializedName keys. A key missing from the JSON leaves its
 * field at 0.
 */
package ua.selnezo.api;

import com.google.gson.annotations.SerializedName;


public class DeclaredValueConfig {
    @SerializedName("default_value")
    public int defaultValue;
    @SerializedName("cargo_weight_limit_kg")
    public int cargoWeightLimiter;
    @SerializedName("Postomat_limit")
    public int postomatLimit;
    @SerializedName("PostBranch_limit")
    public int postBranchLimit;
    @SerializedName("PUDO_limit")
    public int pudoLimit;
    @SerializedName("CargoBranch_limit")
    public int cargoBranchLimit;
}
