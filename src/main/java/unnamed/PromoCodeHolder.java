/*
 * Manages a pool of promo codes stored as children of one Firebase database node. fetch and
 * requestPromoCode both go through reserve, which uses a transaction to lock the first free code
 * to the user's loyalty card and records it in currentPromoCode. activate overwrites a code's
 * entry, and release unlocks an entry that was never activated. requestPromo scans the node for a
 * code already activated for the current card. Each database call reaches the node through
 * codes(), and callers are answered through PromoCodeCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PromoCode;
import ua.selnezo.data.UserProfile;

/**
 * The queue promo codes: a shared pool in the Firebase database (node "PromoCodes", one child per
 * code, keyed by the code). A free code is reserved for the user's loyalty card (locked), then
 * activated with its date and documents, or released back to the pool when it was not used.
 */
public final class PromoCodeHolder {

    private static final String NODE = "PromoCodes";

    /** The code reserved for this user, or null. */
    public static volatile PromoCode currentPromoCode;

    private PromoCodeHolder() {
    }

    private interface ReserveResult {
        void onReserved(PromoCode promoCode);

        void onNone();

        void onError();
    }

    /** Reserves a code before the queue screens open. */
    public static void fetch(final PromoCodeCallback callback) {
        // No network stops the call before the database is touched; here it is reported as
        // onNetworkError, while requestPromoCode reports the same case as onRequestError.
        if (!NovaPoshtaApp.isNetworkAvailable()) {
            callback.onNetworkError();
            return;
        }
        // A reserved code maps to onPromoCodeReceived, an empty pool or aborted transaction to
        // onServiceUnavailable, and a database error to onRequestError.
        reserve(new ReserveResult() {
            @Override
            public void onReserved(PromoCode promoCode) {
                callback.onPromoCodeReceived(promoCode);
            }

            @Override
            public void onNone() {
                callback.onServiceUnavailable();
            }

            @Override
            public void onError() {
                callback.onRequestError();
            }
        });
    }

    /** Reserves a code for the current loyalty card. */
    public static void requestPromoCode(final PromoCodeCallback callback) {
        if (!NovaPoshtaApp.isNetworkAvailable()) {
            callback.onRequestError();
            return;
        }
        // Uses the same reservation as fetch, but a reserved code is reported through onActivated
        // and no free code through onCheckError; at this point the entry is only locked and has no
        // activation date.
        reserve(new ReserveResult() {
            @Override
            public void onReserved(PromoCode promoCode) {
                callback.onActivated(promoCode);
            }

            @Override
            public void onNone() {
                callback.onCheckError();
            }

            @Override
            public void onError() {
                callback.onRequestError();
            }
        });
    }

    /** Stores the code with its activation date and documents. */
    public static void activate(final PromoCode promoCode, final PromoCodeCallback callback) {
        DatabaseReference codes = codes();
        // The code string is the child key, so an empty one cannot be written and is reported as
        // an activation error.
        if (codes == null || TextUtils.isEmpty(promoCode.getPromoCode())) {
            callback.onActivationError();
            return;
        }
        // setValue replaces the whole child with the object's fields, and currentPromoCode changes
        // only once the write succeeds.
        codes.child(promoCode.getPromoCode()).setValue(promoCode, (error, ref) -> {
            if (error != null) {
                Logger3.log("PromoCodeHolder", "activate(): " + error);
                callback.onActivationError();
            } else {
                currentPromoCode = promoCode;
                callback.onActivated(promoCode);
            }
        });
    }

    /** Forgets the code; one that was never activated goes back to the pool. */
    public static void release(PromoCode promoCode) {
        if (promoCode == null) {
            return;
        }
        // Compared by reference, so only the very object held in currentPromoCode clears it.
        if (promoCode == currentPromoCode) {
            currentPromoCode = null;
        }
        DatabaseReference codes = codes();
        // An activated code stays with its user and is not returned to the pool, and an empty code
        // string has no child to write.
        if (codes == null || !TextUtils.isEmpty(promoCode.getActivatedDate()) || TextUtils.isEmpty(promoCode.getPromoCode())) {
            return;
        }
        // Unlocking the entry and removing the card make it pass reserve's free-code test again; a
        // failed write is only logged.
        promoCode.setLocked(false);
        promoCode.setLoyaltyCard(null);
        codes.child(promoCode.getPromoCode()).setValue(promoCode, (error, ref) -> {
            if (error != null) {
                Logger3.log("PromoCodeHolder", "release(): " + error);
            }
        });
    }

    /** Looks up the code already activated for the current loyalty card. */
    public static void requestPromo(final PromoCodeCallback callback) {
        callback.onStart();
        DatabaseReference codes = codes();
        if (codes == null) {
            callback.onError();
            return;
        }
        final String card = UserProfile.getInstance().loyaltyCardNumber;
        codes.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The first child that has an activation date and whose card equals the user's
                // non-empty card wins; a user without a card never matches.
                for (DataSnapshot child : snapshot.getChildren()) {
                    PromoCode promoCode = child.getValue(PromoCode.class);
                    if (promoCode != null && !TextUtils.isEmpty(card)
                            && TextUtils.equals(card, promoCode.getLoyaltyCard())
                            && !TextUtils.isEmpty(promoCode.getActivatedDate())) {
                        callback.onPromoReceived(promoCode);
                        return;
                    }
                }
                callback.onNoPromo();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Logger3.log("PromoCodeHolder", "requestPromo(): " + error);
                callback.onError();
            }
        });
    }

    private static DatabaseReference codes() {
        try {
            // Any runtime exception while getting the database is logged and turned into null,
            // which every caller treats as an error.
            return FirebaseDatabase.getInstance().getReference().child(NODE);
        } catch (RuntimeException e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /**
     * Takes the first free code (not locked, never activated) in one transaction, so two users
     * never get the same code.
     */
    private static void reserve(final ReserveResult result) {
        DatabaseReference codes = codes();
        if (codes == null) {
            result.onError();
            return;
        }
        final String card = UserProfile.getInstance().loyaltyCardNumber;
        // A one-element array lets the transaction handler pass its pick on to onComplete.
        final PromoCode[] reserved = new PromoCode[1];
        codes.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                // Reset on each run because the transaction function can be called again with
                // fresh data, and a pick from an earlier run must not survive.
                reserved[0] = null;
                // Free means not locked and without an activation date; the first such child is
                // locked to the card and written back within the same transaction.
                for (MutableData child : data.getChildren()) {
                    PromoCode promoCode = child.getValue(PromoCode.class);
                    if (promoCode != null && !promoCode.isLocked() && TextUtils.isEmpty(promoCode.getActivatedDate())) {
                        promoCode.setLocked(true);
                        promoCode.setLoyaltyCard(card);
                        if (TextUtils.isEmpty(promoCode.getPromoCode())) {
                            promoCode.setPromoCode(child.getKey());
                        }
                        child.setValue(promoCode);
                        reserved[0] = promoCode;
                        return Transaction.success(data);
                    }
                }
                // With no free code, an empty node (as the local cache may report before server
                // data arrives) commits unchanged, while a non-empty node without free codes
                // aborts; both end in onNone.
                return data.getValue(Object.class) == null ? Transaction.success(data) : Transaction.abort();
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
                if (error != null) {
                    Logger3.log("PromoCodeHolder", "reserve(): " + error);
                    result.onError();
                } else if (!committed || reserved[0] == null) {
                    result.onNone();
                } else {
                    currentPromoCode = reserved[0];
                    result.onReserved(reserved[0]);
                }
            }
        });
    }
}
