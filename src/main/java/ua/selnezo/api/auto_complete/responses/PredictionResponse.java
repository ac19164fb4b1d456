/*
 * Gson fills predictions from the answer's predictions array; getStatus and isFailure, used by
 * callers, come from BaseResponse.
 */
package ua.selnezo.api.auto_complete.responses;

import java.util.ArrayList;

import ua.selnezo.api.auto_complete.model.Prediction;

public class PredictionResponse extends BaseResponse {

    private ArrayList<Prediction> predictions;

    public ArrayList<Prediction> getPredictions() {
        return predictions;
    }
}
