package ua.selnezo.data;

import java.util.List;

import unnamed.ApiFieldName;

@SuppressWarnings("WeakerAccess")
public class LightReturnResponse {
    /**
     * Outer keys are camelCase, while the nested entries use capitalized keys; each annotation
     * must match the response exactly.
     */
    @ApiFieldName("isPossibilityLightReturn")
    public boolean isPossibilityLightReturn;
    @ApiFieldName("reasonLightReturn")
    public String reasonLightReturn;
    @ApiFieldName("subReasonsLightReturn")
    public List<SubReasonsLightReturn> subReasonsLightReturn;

    /**
     * An inner, not static, class, so each instance is tied to an enclosing LightReturnResponse.
     */
    public class SubReasonsLightReturn {
        @ApiFieldName("ReasonRef")
        public String reasonRef;
        @ApiFieldName("Description")
        public String description;
        @ApiFieldName("Ref")
        public String ref;
    }
}
