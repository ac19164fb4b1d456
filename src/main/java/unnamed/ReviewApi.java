/*
 * Wraps two APIHelper calls in narrower callbacks: loading the first imperfection of a review
 * type, and sending a poll answer. Both methods accept a null callback, in which case the result
 * is simply dropped.
 */
package unnamed;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.Imperfection;
import ua.selnezo.data.PollAnswer;

public abstract class ReviewApi {

    public interface ImperfectionCallback {
        void onImperfection(Imperfection imperfection);
        void onFailure(APIError error);
    }

    public interface PollAnswerCallback {
        void onSuccess();
        void onFailure(APIError error);
    }

    public static void loadImperfections(final ImperfectionCallback callback,
                                         String imperfectionType, String question, String answer) {
        APIHelper.getReviewTypes(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                // Transport or server errors are passed through unchanged.
                if (callback != null){
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                // Only the first element of response.data is used. A null response, empty data or
                // a null parse result all end in onFailure with a no data APIError.
                if (response != null && response.data.size() > 0) {
                    Imperfection imperfection = GsonUtils.fromJsonElement(response.data.get(0), Imperfection.class);
                    if (imperfection != null){
                        if (callback != null){
                            callback.onImperfection(imperfection);
                        }
                        // Returning here keeps the fallback failure below from firing after a
                        // successful delivery.
                        return;
                    }
                }
                if (callback != null){
                    callback.onFailure(new APIError("getImperfections", "no data"));
                }
            }
        }, imperfectionType, question, answer);

    }

    public static void sendPollAnswer(PollAnswer pollAnswer, final PollAnswerCallback callback) {

        // The response body is ignored. Any success reaches callback.onSuccess.
        APIHelper.sendPollAnswer(new APICallback() {

            @Override
            public void onFailure(APIError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        }, pollAnswer);
    }

}
