/*
 * Shows the poll for one parcel and sends the user's answer. The PollRequest is read once when the
 * view is created, from the fragment arguments or else from the activity's intent extras; without
 * one the screen finishes at once. The send button stays off until a rating above zero is set.
 * Sending builds a PollAnswer from the request and the inputs and posts it through ReviewApi,
 * finishing on success and re-enabling the button on failure.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.Serializable;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.data.PollAnswer;
import ua.selnezo.data.PollRequest;

/**
 * The service poll for a parcel (PollActivity, opened from the poll dialog with the PollRequest
 * under "PollRequest"): the office and operator it is about, a mark from 1 to 5 and a comment,
 * sent as the poll answer.
 */
public class PollFragment extends BaseFragment {

    private PollRequest pollRequest;
    private RatingBar ratingBar;
    private EditText commentInput;
    private View sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poll, container, false);
        pollRequest = readPollRequest();
        // No views are wired in this case; the bare layout is returned while the screen finishes.
        if (pollRequest == null) {
            onFinish();
            return view;
        }
        TextView titleText = view.findViewById(R.id.poll_title);
        TextView addressText = view.findViewById(R.id.poll_address);
        ratingBar = view.findViewById(R.id.poll_rating);
        commentInput = view.findViewById(R.id.poll_comment);
        sendButton = view.findViewById(R.id.poll_send);

        titleText.setText(pollRequest.getDocNumber());
        // Falls back to the warehouse text when the short address is empty or null.
        addressText.setText(TextUtils.isEmpty(pollRequest.shortAddress) ? pollRequest.wareHouse : pollRequest.shortAddress);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> sendButton.setEnabled(rating > 0));
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this::onSendClicked);
        return view;
    }

    private PollRequest readPollRequest() {
        Bundle args = getArguments();
        if (args == null && getActivity() != null) {
            args = getActivity().getIntent().getExtras();
        }
        Serializable request = args != null ? args.getSerializable("PollRequest") : null;
        return request instanceof PollRequest ? (PollRequest) request : null;
    }

    private void onSendClicked(View view) {
        PollAnswer answer = new PollAnswer();
        answer.setNumber(pollRequest.getDocNumber());
        answer.setClientType(pollRequest.isSender() ? "Sender" : "Recipient");
        // Rounds the float rating to a whole mark, so 3.5 becomes 4.
        answer.setMark(Math.round(ratingBar.getRating()));
        answer.setComment(String.valueOf(commentInput.getText()));
        // Disabled for the length of the request so a second tap cannot send the answer twice;
        // only the failure path turns it back on.
        sendButton.setEnabled(false);
        showProgress();
        ReviewApi.sendPollAnswer(answer, new ReviewApi.PollAnswerCallback() {
            @Override
            public void onSuccess() {
                // The reply may arrive after the fragment is detached, and then no screen work is
                // done.
                if (!isAttached()) {
                    return;
                }
                startTimer();
                onFinish();
            }

            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                sendButton.setEnabled(true);
                handleApiError(error);
            }
        });
    }
}
