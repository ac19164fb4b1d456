/*
 * Maps a Gson response that says whether a light return is possible and gives its reason and a
 * list of sub-reasons. Each sub-reason carries its ReasonRef, Description and Ref values.
 */
package ua.selnezo.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;


@SuppressWarnings("WeakerAccess")
public class LightReturnResponse {
    @SerializedName("isPossibilityLightReturn")
    public boolean isPossibilityLightReturn;
    @SerializedName("reasonLightReturn")
    public String reasonLightReturn;
    @SerializedName("subReasonsLightReturn")
    public List<SubReasonsLightReturn> subReasonsLightReturn;

    public class SubReasonsLightReturn {
        @SerializedName("ReasonRef")
        public String reasonRef;
        @SerializedName("Description")
        public String description;
        @SerializedName("Ref")
        public String ref;
    }
}
