package ua.selnezo.api;

import unnamed.ApiFieldName;

/**
 * JSON keys mix cases and differ from the field names. The annotation string, not the Java name,
 * has to match the payload.
 */
public class DeclaredValueConfig {
    @ApiFieldName("default_value")
    public int defaultValue;
    @ApiFieldName("cargo_weight_limit_kg")
    public int cargoWeightLimiter;
    @ApiFieldName("Postomat_limit")
    public int postomatLimit;
    @ApiFieldName("PostBranch_limit")
    public int postBranchLimit;
    @ApiFieldName("PUDO_limit")
    public int pudoLimit;
    @ApiFieldName("CargoBranch_limit")
    public int cargoBranchLimit;
}
