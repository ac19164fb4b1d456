/*
 * Shared holder, created lazily by getInstance, for the RU and UA cargo-type Realm results; both
 * stay null until their setters run. getLangCurrentLangClass returns CargoTypeUA.class when
 * isSupported() is true and CargoTypeRU.class otherwise, typed as a RealmModel class.
 */
package ua.selnezo.data;

import io.realm.RealmModel;
import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;

public class CargoTypeHolder implements BasicDataHolder {

	private static CargoTypeHolder	cargoTypeHolder;

	public static CargoTypeHolder getInstance() {
		if (cargoTypeHolder == null)
			cargoTypeHolder = new CargoTypeHolder();
		return cargoTypeHolder;
	}

	RealmResults<CargoTypeRU>	cargoTypeRU;

	RealmResults<CargoTypeUA>	cargoTypeUA;

	public Class<? extends RealmModel> getLangCurrentLangClass() {
		return NovaPoshtaApp.isSupported() ? CargoTypeUA.class : CargoTypeRU.class;
	}

	@Override
	public RealmResults<CargoTypeRU> getRealmRu() {
		return cargoTypeRU;
	}

	@Override
	public RealmResults<CargoTypeUA> getRealmUa() {
		return cargoTypeUA;
	}

	/**
	 * Takes a raw RealmResults, so the element type is not checked on assignment.
	 */
	@Override
	public void setRealmRu(RealmResults cargoTypeRU) {
		this.cargoTypeRU = cargoTypeRU;
	}

	@Override
	public void setRealmUa(RealmResults cargoTypeUA) {
		this.cargoTypeUA = cargoTypeUA;
	}
}
