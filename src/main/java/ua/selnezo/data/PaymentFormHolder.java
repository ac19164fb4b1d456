/*
 * Lazily created single holder for a PaymentFormUA result set and a PaymentFormRU result set,
 * which callers fill through the setters and read back through the getters.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.PaymentFormRU;
import ua.selnezo.db.PaymentFormUA;

public class PaymentFormHolder implements BasicDataHolder {

    private static PaymentFormHolder paymentFormHolder;
    RealmResults<PaymentFormUA> paymentFormUA;
    RealmResults<PaymentFormRU> paymentFormRu;

    /**
     * Builds the instance on the first call only; every later call gets that same object and its
     * stored results.
     */
    public static PaymentFormHolder getInstance() {
        if (paymentFormHolder == null) {
            paymentFormHolder = new PaymentFormHolder();
            return paymentFormHolder;
        } else {
            return paymentFormHolder;
        }
    }

    @Override
    public RealmResults<PaymentFormUA> getRealmUa() {
        return paymentFormUA;
    }

    /**
     * Takes a raw RealmResults, so the element type is not checked when storing and the typed
     * getter returns whatever was stored.
     */
    @Override
    public void setRealmUa(RealmResults paymentFormUa) {
        paymentFormUA = paymentFormUa;
    }

    @Override
    public RealmResults<PaymentFormRU> getRealmRu() {
        return paymentFormRu;
    }

    @Override
    public void setRealmRu(RealmResults paymentFormRu) {
        this.paymentFormRu = paymentFormRu;
    }

    /**
     * Returns PaymentFormUA.class when isAppLocaleUa() is true and PaymentFormRU.class otherwise.
     */
    public Class getLangCurrentLangClass() {
        return NovaPoshtaApp.isAppLocaleUa() ? PaymentFormUA.class : PaymentFormRU.class;
    }
}
