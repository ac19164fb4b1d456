/*
 * Upgrades the app's Realm database schema, and some of its data, from the version stored on the
 * device to the current layout. migrate walks a chain of blocks, one per stored version: each
 * block tests oldVersion, changes classes, fields, keys or rows through the DynamicRealm and its
 * RealmSchema, then raises oldVersion so the next block runs in the same call. A device several
 * versions behind therefore replays every later step in order. Most steps sit in their own try and
 * pass failures to ErrorLogger.d so later steps still run, and many test hasField or contains
 * first so a step can meet a schema that already holds its change. Some steps also reset values in
 * AppPreferences2 or delete whole tables of rows, and newVersion is read only in the opening log
 * line and in the jump from 73 to 74.
 */
package ua.selnezo.db;

import android.text.TextUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.CargoDescription;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.CityStreet;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.db.model.Fcm;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.PackRU;
import ua.selnezo.db.model.PackUA;
import ua.selnezo.db.model.Pallet;
import ua.selnezo.db.model.Period;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;
import ua.selnezo.db.model.SettlmentAddressData;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.TimeInterval;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WareHouseType;
import ua.selnezo.db.model.WarehouseSchedule;
import ua.selnezo.db.model.WarehouseScheduleDayTime;
import ua.selnezo.db.model.WarehouseScheduleNew;

import unnamed.AppPreferences2;
import unnamed.BasisNumberHelper;
import unnamed.ClassNameMapper;
import unnamed.DatabaseCopier;
import unnamed.ErrorLogger;
import unnamed.Logger3;
import unnamed.StatusCodeUtils;

/**
 * Realm calls migrate when the schema version stored on disk is below the one configured for the
 * app, passing both numbers. The class has no fields, so each call works only on the DynamicRealm
 * it is given.
 */
public class Migration implements RealmMigration {
    /**
     * Runs a step given as a Kotlin Function0 and passes any Exception it throws to ErrorLogger.d,
     * so the caller continues with the next step. Only the version 100 step uses it.
     */
    private void migrateCatching(Function0<Unit> migration) {
        try {
            migration.invoke();
        } catch (Exception e) {
            ErrorLogger.d(e);
        }
    }

    /**
     * Each block is entered only when oldVersion equals its number, and it ends by raising
     * oldVersion, so the blocks chain. A database stored at 40 runs block 40, which makes the
     * counter 41, then block 41, and so on to the end. Realm runs migrate inside a write
     * transaction, so schema and row changes made here are committed together when it returns
     * normally.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // The stored and target versions are joined into one string and passed to Logger3.d before
        // any change is made.
        Logger3.d("version: " + oldVersion + " newVersion: " + newVersion);
        // All schema steps below go through this one RealmSchema. RealmSchema.get returns null for
        // a class that is not in the file, and later steps either test for that null or let the
        // resulting NullPointerException land in their own try.
        RealmSchema schema = realm.getSchema();

        // Version 0 gives each listed class an index on its key field and then makes that field
        // the primary key; DocumentStatus uses stateId and the rest use ref. None of these calls
        // is inside a try, so any failure here leaves migrate with an exception and no later step
        // runs.
        if (oldVersion == 0) {
            // Adding a primary key requires the values already stored in ref to be distinct within
            // the class; a repeated value makes the call throw.
            schema.get(BackwardDeliveryCargoTypeRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(BackwardDeliveryCargoTypeUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(CargoDescription.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(CargoTypeUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(CargoTypeRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(CityModel.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(CityStreet.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            // This class and the others named by a string literal are looked up by that literal,
            // not through a model class, so the literal must match the class name stored in the
            // file.
            schema.get("DocumentStatus").addIndex("stateId").addPrimaryKey("stateId");
            schema.get(OwnershipFormRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(OwnershipFormUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(Pallet.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get("PaymentFormRU").addIndex("ref").addPrimaryKey("ref");
            schema.get("PaymentFormUA").addIndex("ref").addPrimaryKey("ref");
            schema.get(ServiceTypeRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(ServiceTypeUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get("Street").addIndex("ref").addPrimaryKey("ref");
            schema.get("TiresWheel").addIndex("ref").addPrimaryKey("ref");
            schema.get("Tray").addIndex("ref").addPrimaryKey("ref");
            schema.get("TypeOfCounterpartRU").addIndex("ref").addPrimaryKey("ref");
            schema.get("TypeOfCounterpartUA").addIndex("ref").addPrimaryKey("ref");
            schema.get(TypeOfPayerForRedeliveryRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(TypeOfPayerForRedeliveryUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(TypeOfPayerRU.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(TypeOfPayerUA.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(WareHouse.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");
            schema.get(WareHouseType.class.getSimpleName()).addIndex("ref").addPrimaryKey("ref");

            // Raising the counter here lets block 1 run next in the same call.
            oldVersion++;
        }
        // Version 1 creates DeletedTtn with a String primary key number and a String name. If
        // create throws, for example because the class already exists, the failure is logged and
        // the step still counts as done.
        if (oldVersion == 1) {
            try {
                schema.create(DeletedTtn.class.getSimpleName())
                        .addField("number", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 2 adds the boolean isDocumentNotAdded to both status classes, each in its own
        // try so a failure on one class does not skip the other.
        if (oldVersion == 2) {
            try {
                schema.get("StatusDocumentsUA").addField("isDocumentNotAdded", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            // This raise sits between the two tries. The RU try below has no version test of its
            // own, so it runs either way.
            oldVersion++;
            try {
                schema.get("StatusDocumentsRU").addField("isDocumentNotAdded", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

        }
        // Version 3 adds the int digitNumber to WareHouse. Version 13 later fills it from the
        // string number field and gives it that name.
        if (oldVersion == 3) {
            try {
                schema.get(WareHouse.class.getSimpleName()).addField("digitNumber", int.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 4 adds the boolean isOpen to both status classes, with a separate try per class.
        if (oldVersion == 4) {
            try {
                schema.get("StatusDocumentsUA").addField("isOpen", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get("StatusDocumentsRU").addField("isOpen", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 5 follows the same pattern for tracked. Primitive boolean fields added to
        // existing rows start as false.
        if (oldVersion == 5) {
            try {
                schema.get("StatusDocumentsUA").addField("tracked", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get("StatusDocumentsRU").addField("tracked", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 6 creates SubscribeTtnNumber and UnSubscribeTtnNumber, each with one String
        // field ttnNumber and no primary key. Version 16 adds more fields to both.
        if (oldVersion == 6) {
            try {
                schema.create(SubscribeTtnNumber.class.getSimpleName())
                        .addField("ttnNumber", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.create(UnSubscribeTtnNumber.class.getSimpleName())
                        .addField("ttnNumber", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 7 drops the StreetsOfCity and Street classes. Each class first loses its fields
        // in one try and is then removed in another, so a failed field removal still lets the
        // class removal be tried.
        if (oldVersion == 7) {

            try {
                schema.get("StreetsOfCity")
                        .removeField("cityRef")
                        .removeField("streets");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                // RealmSchema.remove drops the class together with all of its objects.
                schema.remove("StreetsOfCity");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                schema.get("Street")
                        .removeField("ref")
                        .removeField("description")
                        .removeField("descriptionRu")
                        .removeField("streetsTypeRef")
                        .removeField("streetsType");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.remove("Street");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 8 gives PackRU and PackUA an index on ref and then a primary key on ref. All
        // four calls have separate tries, so a failed index add does not block the key. Version 14
        // repeats the key step where hasPrimaryKey shows no key.
        if (oldVersion == 8) {
            try {
                schema.get(PackRU.class.getSimpleName()).addIndex("ref");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                // The key is added in a try of its own, so an index call that threw above does not
                // prevent it.
                schema.get(PackRU.class.getSimpleName()).addPrimaryKey("ref");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                schema.get(PackUA.class.getSimpleName()).addIndex("ref");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get(PackUA.class.getSimpleName()).addPrimaryKey("ref");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 9 adds the String changeStatus to WareHouse and renames dateToAutoArchive to
        // dateAdded in both status classes. Each change is guarded by a field name check, so a
        // schema that already has the result passes through unchanged.
        if (oldVersion == 9) {
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseSchema.getFieldNames().contains("changeStatus")) {
                    warehouseSchema.addField("changeStatus", String.class);
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (statusDocumentsRU.getFieldNames().contains("dateToAutoArchive")) {
                    // A rename keeps each row's value under the new name, so no data has to be
                    // copied.
                    statusDocumentsRU.renameField("dateToAutoArchive", "dateAdded");
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (statusDocumentsUA.getFieldNames().contains("dateToAutoArchive")) {
                    statusDocumentsUA.renameField("dateToAutoArchive", "dateAdded");
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                // A preference equal to the old field name is replaced by passing the new name to
                // AppPreferences2.setSortDeliveriesField, in step with the renames above.
                if (TextUtils.equals("dateToAutoArchive", AppPreferences2.getSortDeliveriesField())) {
                    AppPreferences2.setSortDeliveriesField("dateAdded");
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }


            oldVersion++;
        }
        // Version 10 creates InternetDocument with number as its String primary key and about a
        // hundred columns, then adds fields to WareHouse and to both status classes.
        if (oldVersion == 10) {
            try {
                // The created schema is not kept in a variable; later steps fetch InternetDocument
                // again through schema.get.
                schema
                        .create(InternetDocument.class.getSimpleName())
                        .addField("deliveryName", String.class)
                        .addField("previousStatusCode", String.class)
                        .addField("isArchive", boolean.class)
                        .addField("sendDate", long.class)
                        .addField("deliveryDate", long.class)
                        .addField("dateAdded", long.class)
                        .addField("isAttachedTtn", boolean.class)
                        .addField("isDocumentNotAdded", boolean.class)
                        .addField("isOpen", boolean.class)
                        .addField("tracked", boolean.class)
                        .addField("number", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("dateCreated", String.class)
                        .addField("documentWeight", float.class)
                        .addField("checkWeight", float.class)
                        .addField("documentCost", float.class)
                        .addField("sumBeforeCheckWeight", String.class)
                        .addField("payerType", String.class)
                        .addField("recipientFullName", String.class)
                        .addField("recipientDateTime", String.class)
                        .addField("scheduledDeliveryDate", String.class)
                        .addField("paymentMethod", String.class)
                        .addField("cargoDescriptionString", String.class)
                        .addField("cargoType", String.class)
                        .addField("citySender", String.class)
                        .addField("cityRecipient", String.class)
                        .addField("wareHouseRecipient", String.class)
                        .addField("counterpartyType", String.class)
                        .addField("redeliverySum", int.class)
                        .addField("redeliveryNum", String.class)
                        .addField("redeliveryPayer", String.class)
                        .addField("afterPaymentOnGoodsCost", float.class)
                        .addField("serviceType", String.class)
                        .addField("undeliveryReasonsSubtypeDescription", String.class)
                        .addField("wareHouseRecipientNumber", int.class)
                        .addField("lastCreatedOnTheBasisNumber", String.class)
                        .addField("lastCreatedOnTheBasisDocumentType", String.class)
                        .addField("lastCreatedOnTheBasisPayerType", String.class)
                        .addField("lastCreatedOnTheBasisDateTime", String.class)
                        .addField("lastTransactionStatusGm", String.class)
                        .addField("lastTransactionDateTimeGm", String.class)
                        .addField("status", String.class)
                        .addField("statusCode", String.class)
                        .addField("warehouseRecipientRef", String.class)
                        .addField("ref", String.class)
                        .addField("dateTime", String.class)
                        .addField("preferredDeliveryDate", String.class)
                        .addField("seatsAmount", String.class)
                        .addField("cost", String.class)
                        .addField("citySenderRef", String.class)
                        .addField("cityRecipientRef", String.class)
                        .addField("state", String.class)
                        .addField("senderAddress", String.class)
                        .addField("recipientAddress", String.class)
                        .addField("packingNumber", String.class)
                        .addField("additionalInformation", String.class)
                        .addField("secondNumber", String.class)
                        .addField("posted", String.class)
                        .addField("deletionMark", String.class)
                        .addField("route", String.class)
                        .addField("eWNumber", String.class)
                        .addField("saturdayDelivery", String.class)
                        .addField("expressWaybill", String.class)
                        .addField("carCall", String.class)
                        .addField("deliveryDateFrom", String.class)
                        .addField("vip", String.class)
                        .addField("lastModificationDate", String.class)
                        .addField("receiptDate", String.class)
                        .addField("loyaltyCard", String.class)
                        .addField("sender", String.class)
                        .addField("contactSender", String.class)
                        .addField("sendersPhone", String.class)
                        .addField("recipient", String.class)
                        .addField("contactRecipient", String.class)
                        .addField("recipientsPhone", String.class)
                        .addField("redelivery", int.class)
                        .addField("saturdayDeliveryString", String.class)
                        .addField("note", String.class)
                        .addField("thirdPerson", String.class)
                        .addField("forwarding", String.class)
                        .addField("numberOfFloorsLifting", String.class)
                        .addField("statementOfAcceptanceTransferCargoID", String.class)
                        .addField("recipientPost", String.class)
                        .addField("rejectionReason", String.class)
                        .addField("senderDescription", String.class)
                        .addField("recipientDescription", String.class)
                        .addField("recipientContactPhone", String.class)
                        .addField("senderAddressDescription", String.class)
                        .addField("recipientAddressDescription", String.class)
                        .addField("printed", String.class)
                        .addField("changedDataEW", String.class)
                        .addField("fulfillment", int.class)
                        .addField("dateLastUpdatedStatus", String.class)
                        .addField("scanSheetNumber", String.class)
                        .addField("infoRegClientBarcodes", String.class)
                        .addField("statePayId", String.class)
                        .addField("statePayName", String.class)
                        .addField("backwardDeliveryCargoType", String.class)
                        .addField("backwardDeliverySum", String.class)
                        .addField("backwardDeliveryMoney", int.class)
                        .addField("marketplacePartnerDescription", String.class)
                ;
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            // This get sits outside any try. If WareHouse is absent, the null turns into a
            // NullPointerException in the next try rather than here.
            RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());

            // postFinance and posTerminal share one try, so if the first add throws the second one
            // is skipped.
            try {
                warehouseSchema.addField("postFinance", int.class);
                warehouseSchema.addField("posTerminal", int.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            // statusCodeInteger is added only where missing and without a transform, so existing
            // rows start with 0 in it.
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.getFieldNames().contains("statusCodeInteger")) {
                    statusDocumentsUA.addField("statusCodeInteger", int.class);
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.getFieldNames().contains("statusCodeInteger")) {
                    statusDocumentsRU.addField("statusCodeInteger", int.class);
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 11 adds statusCodeInteger where it is still missing and fills it for every
        // existing row from that row's statusCode string. InternetDocument, created at version 10
        // without this field, takes this path.
        if (oldVersion == 11) {
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.getFieldNames().contains("statusCodeInteger")) {
                    statusDocumentsUA
                            .addField("statusCodeInteger", int.class)
                            .transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    // Existing rows get statusCodeInteger from their statusCode
                                    // string through StatusCodeUtils.parseStatusCode. This runs only where the
                                    // field is still missing; where the field exists the block
                                    // does nothing.
                                    obj.setInt("statusCodeInteger", StatusCodeUtils.parseStatusCode(obj.getString("statusCode")));
                                }
                            });
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                // The RU class gets the same guarded add and fill as the UA class above.
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.getFieldNames().contains("statusCodeInteger")) {
                    statusDocumentsRU
                            .addField("statusCodeInteger", int.class)
                            .transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setInt("statusCodeInteger", StatusCodeUtils.parseStatusCode(obj.getString("statusCode")));
                                }
                            });
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.getFieldNames().contains("statusCodeInteger")) {
                    internetDocument
                            .addField("statusCodeInteger", int.class)
                            .transform(new RealmObjectSchema.Function() {
                                @Override
                                public void apply(DynamicRealmObject obj) {
                                    obj.setInt("statusCodeInteger", StatusCodeUtils.parseStatusCode(obj.getString("statusCode")));
                                }
                            });
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            // EnteredAddress is created with string address parts, two boolean flags and a long
            // mDateAdded, and without a primary key.
            try {
                schema
                        .create(EnteredAddress.class.getSimpleName())
                        .addField("cityModelDescription", String.class)
                        .addField("cityModelRef", String.class)
                        .addField("streetModelRef", String.class)
                        .addField("mBuilding", String.class)
                        .addField("mCorpus", String.class)
                        .addField("mApartment", String.class)
                        .addField("mStreetDescription", String.class)
                        .addField("mArea", String.class)
                        .addField("mCheckSum", String.class)
                        .addField("mIsDetachedHouse", boolean.class)
                        .addField("mFavorite", boolean.class)
                        .addField("mDateAdded", long.class)
                ;
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            // dimensions and isDeletedOffline are added without a hasField check in one try, so if
            // the first add throws the second is skipped too.
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                internetDocument
                        .addField("dimensions", String.class)
                        .addField("isDeletedOffline", boolean.class)
                ;
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // Version 12 adds four String fields to each status class. Each add has its own try, so
        // one field that exists or fails does not stop the rest.
        if (oldVersion == 12) {
            RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");

            try {
                statusDocumentsUA.addField("recipientFullNameEW", String.class);
            } catch (Exception e) {
                // Exceptions here are both printed to the standard error stream and passed to
                // ErrorLogger.d.
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsUA.addField("phoneRecipient", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsUA.addField("senderFullNameEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsUA.addField("phoneSender", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }


            RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");

            try {
                statusDocumentsRU.addField("recipientFullNameEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsRU.addField("phoneRecipient", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsRU.addField("senderFullNameEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                statusDocumentsRU.addField("phoneSender", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }


            oldVersion++;
        }
        // Version 13 changes WareHouse.number from a String to an int. The transform fills
        // digitNumber, added at version 3, from each row's number string; only after that is the
        // string field removed and digitNumber renamed to take its name.
        if (oldVersion == 13) {
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                warehouseSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        // BasisNumberHelper.i receives the row's number string, and its int result
                        // is stored in digitNumber.
                        obj.setInt("digitNumber", BasisNumberHelper.i(obj.getString("number")));
                    }
                });
                // The order matters: the transform has to read number before it is removed, and
                // the rename needs the name number to be free.
                warehouseSchema.removeField("number");
                warehouseSchema.renameField("digitNumber", "number");
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            // The three new fields of each status class share one try, so a failure on one skips
            // the ones after it for that class only.
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                statusDocumentsUA.addField("warehouseRecipientInternetAddressRef", String.class);
                statusDocumentsUA.addField("marketplacePartnerToken", String.class);
                statusDocumentsUA.addField("isSubscribedForGCM", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                statusDocumentsRU.addField("warehouseRecipientInternetAddressRef", String.class);
                statusDocumentsRU.addField("marketplacePartnerToken", String.class);
                statusDocumentsRU.addField("isSubscribedForGCM", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                internetDocument.addField("marketplacePartnerToken", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // Version 14 adds a primary key on ref to PackRU and PackUA only when hasPrimaryKey
        // reports that none exists, which covers databases where version 8 left no key. It also
        // adds the int bicycleParking to WareHouse.
        if (oldVersion == 14) {
            try {
                RealmObjectSchema packRU = schema.get(PackRU.class.getSimpleName());
                if (!packRU.hasPrimaryKey()) {
                    packRU.addPrimaryKey("ref");
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema packUA = schema.get(PackUA.class.getSimpleName());
                if (!packUA.hasPrimaryKey()) {
                    packUA.addPrimaryKey("ref");
                }
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                warehouseSchema.addField("bicycleParking", int.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 15 adds two String fields to both status classes. Their names begin with a
        // character that prints like a Latin c but is not one, and version 97 renames them to the
        // spelling with a Latin c.
        if (oldVersion == 15) {
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                statusDocumentsUA.addField("сounterpartySenderType", String.class);
                statusDocumentsUA.addField("сounterpartySenderDescription", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                statusDocumentsRU.addField("сounterpartySenderType", String.class);
                statusDocumentsRU.addField("сounterpartySenderDescription", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 16 adds token, lang and isProcessed to UnSubscribeTtnNumber and isProcessed to
        // SubscribeTtnNumber, with one try per class.
        if (oldVersion == 16) {
            try {
                RealmObjectSchema unSubscribeTtnNumberSchema = schema.get(UnSubscribeTtnNumber.class.getSimpleName());
                unSubscribeTtnNumberSchema.addField("token", String.class);
                unSubscribeTtnNumberSchema.addField("lang", String.class);
                unSubscribeTtnNumberSchema.addField("isProcessed", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                schema.get(SubscribeTtnNumber.class.getSimpleName()).addField("isProcessed", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 17 gives Pack a primary key on ref when it has none, adding the ref index first
        // only if it is missing. It then adds four card payment fields to InternetDocument and to
        // both status classes.
        if (oldVersion == 17) {
            try {
                RealmObjectSchema packSchema = schema.get(Pack.class.getSimpleName());
                if (!packSchema.hasPrimaryKey()) {
                    // The index check avoids adding a second index on ref, which Realm rejects
                    // with an exception.
                    if (!packSchema.hasIndex("ref")) {
                        packSchema.addIndex("ref");
                    }
                    packSchema.addPrimaryKey("ref");
                }

            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            // The four payment fields of each class share a try, so the first failing add skips
            // the rest for that class only.
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                internetDocument.addField("bCardPaymentPayed", boolean.class);
                internetDocument.addField("bCardPaymentCancelled", boolean.class);
                internetDocument.addField("cardPaymentRef", String.class);
                internetDocument.addField("statusCodePayment", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                statusDocumentsUA.addField("bCardPaymentPayed", boolean.class);
                statusDocumentsUA.addField("bCardPaymentCancelled", boolean.class);
                statusDocumentsUA.addField("cardPaymentRef", String.class);
                statusDocumentsUA.addField("statusCodePayment", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                statusDocumentsRU.addField("bCardPaymentPayed", boolean.class);
                statusDocumentsRU.addField("bCardPaymentCancelled", boolean.class);
                statusDocumentsRU.addField("cardPaymentRef", String.class);
                statusDocumentsRU.addField("statusCodePayment", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }


            oldVersion++;
        }

        // Version 18 removes the primary key from TimeIntervalsOfCity when it has one, so rows may
        // then repeat values in the former key field. It also adds the String clientBarcode to
        // both status classes.
        if (oldVersion == 18) {
            try {
                RealmObjectSchema timeIntervalsOfCitySchema = schema.get("TimeIntervalsOfCity");

                if (timeIntervalsOfCitySchema.hasPrimaryKey()) {
                    timeIntervalsOfCitySchema.removePrimaryKey();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                schema.get("StatusDocumentsUA").addField("clientBarcode", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get("StatusDocumentsRU").addField("clientBarcode", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 19 adds one boolean to WareHouse and makes four existing fields optional.
        // setRequired(false) and setNullable(true) are both called on each field, and each class
        // is handled in its own try.
        if (oldVersion == 19) {
            try {
                schema.get(WareHouse.class.getSimpleName()).addField("cocaColaPromo", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get(WareHouse.class.getSimpleName())
                        .setRequired("totalMaxWeightAllowed", false)
                        .setNullable("totalMaxWeightAllowed", true);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get("TimeInterval")
                        .setRequired("number", false)
                        .setNullable("number", true);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema
                        .get(PackUA.class.getSimpleName())
                        .setRequired("description", false)
                        .setNullable("description", true);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            try {
                schema.get(PackRU.class.getSimpleName())
                        .setRequired("description", false)
                        .setNullable("description", true);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // From version 20 on, most additions are guarded by hasField, so a step can run on a
        // schema that already has some of its fields without throwing and skipping the rest. This
        // step adds payment status fields to both status classes and the int siteKey to WareHouse.
        if (oldVersion == 20) {
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("paymentStatus"))
                    statusDocumentsUA.addField("paymentStatus", String.class);
                if (!statusDocumentsUA.hasField("paymentStatusDate"))
                    statusDocumentsUA.addField("paymentStatusDate", String.class);
                if (!statusDocumentsUA.hasField("amountToPay"))
                    statusDocumentsUA.addField("amountToPay", int.class);
                if (!statusDocumentsUA.hasField("amountPaid"))
                    statusDocumentsUA.addField("amountPaid", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("paymentStatus"))
                    statusDocumentsRU.addField("paymentStatus", String.class);
                if (!statusDocumentsRU.hasField("paymentStatusDate"))
                    statusDocumentsRU.addField("paymentStatusDate", String.class);
                if (!statusDocumentsRU.hasField("amountToPay"))
                    statusDocumentsRU.addField("amountToPay", int.class);
                if (!statusDocumentsRU.hasField("amountPaid"))
                    statusDocumentsRU.addField("amountPaid", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseSchema.hasField("siteKey"))
                    warehouseSchema.addField("siteKey", int.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // Version 21 adds the boolean iBeacon to WareHouse when it is missing.
        if (oldVersion == 21) {
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseSchema.hasField("iBeacon"))
                    warehouseSchema.addField("iBeacon", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // Version 22 adds the guarded boolean customPromo to WareHouse. It adds
        // counterpartyRecipientDescription to both status classes without a hasField check, so an
        // existing field makes that add throw into its catch.
        if (oldVersion == 22) {
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseSchema.hasField("customPromo"))
                    warehouseSchema.addField("customPromo", boolean.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                statusDocumentsUA.addField("counterpartyRecipientDescription", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                statusDocumentsRU.addField("counterpartyRecipientDescription", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }


            oldVersion++;
        }
        // Version 23 adds the int internationalShipping to WareHouse when it is missing.
        if (oldVersion == 23) {
            try {
                RealmObjectSchema warehouseSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseSchema.hasField("internationalShipping"))
                    warehouseSchema.addField("internationalShipping", int.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 24 adds eleven String fields to both status classes, each skipped when already
        // present. All of a class's additions share one try.
        if (oldVersion == 24) {
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("orderRef"))
                    statusDocumentsUA.addField("orderRef", String.class);
                if (!statusDocumentsUA.hasField("orderNumber"))
                    statusDocumentsUA.addField("orderNumber", String.class);
                if (!statusDocumentsUA.hasField("orderStatus"))
                    statusDocumentsUA.addField("orderStatus", String.class);
                if (!statusDocumentsUA.hasField("documentNumber"))
                    statusDocumentsUA.addField("documentNumber", String.class);
                if (!statusDocumentsUA.hasField("counterpartyRecipient"))
                    statusDocumentsUA.addField("counterpartyRecipient", String.class);
                if (!statusDocumentsUA.hasField("contactPersonRecipient"))
                    statusDocumentsUA.addField("contactPersonRecipient", String.class);
                if (!statusDocumentsUA.hasField("addressRecipient"))
                    statusDocumentsUA.addField("addressRecipient", String.class);
                if (!statusDocumentsUA.hasField("deliveryCost"))
                    statusDocumentsUA.addField("deliveryCost", String.class);
                if (!statusDocumentsUA.hasField("estimatedDeliveryDate"))
                    statusDocumentsUA.addField("estimatedDeliveryDate", String.class);
                if (!statusDocumentsUA.hasField("expressWaybillNumber"))
                    statusDocumentsUA.addField("expressWaybillNumber", String.class);
                if (!statusDocumentsUA.hasField("expressWaybillStatus"))
                    statusDocumentsUA.addField("expressWaybillStatus", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("orderRef"))
                    statusDocumentsRU.addField("orderRef", String.class);
                if (!statusDocumentsRU.hasField("orderNumber"))
                    statusDocumentsRU.addField("orderNumber", String.class);
                if (!statusDocumentsRU.hasField("orderStatus"))
                    statusDocumentsRU.addField("orderStatus", String.class);
                if (!statusDocumentsRU.hasField("documentNumber"))
                    statusDocumentsRU.addField("documentNumber", String.class);
                if (!statusDocumentsRU.hasField("counterpartyRecipient"))
                    statusDocumentsRU.addField("counterpartyRecipient", String.class);
                if (!statusDocumentsRU.hasField("contactPersonRecipient"))
                    statusDocumentsRU.addField("contactPersonRecipient", String.class);
                if (!statusDocumentsRU.hasField("addressRecipient"))
                    statusDocumentsRU.addField("addressRecipient", String.class);
                if (!statusDocumentsRU.hasField("deliveryCost"))
                    statusDocumentsRU.addField("deliveryCost", String.class);
                if (!statusDocumentsRU.hasField("estimatedDeliveryDate"))
                    statusDocumentsRU.addField("estimatedDeliveryDate", String.class);
                if (!statusDocumentsRU.hasField("expressWaybillNumber"))
                    statusDocumentsRU.addField("expressWaybillNumber", String.class);
                if (!statusDocumentsRU.hasField("expressWaybillStatus"))
                    statusDocumentsRU.addField("expressWaybillStatus", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 25 adds the int additionalServiceCode and the Strings recipientAddress and
        // recipientName to both status classes. Version 26 adds recipientAdditionalServicesPhone
        // in the same way.
        if (oldVersion == 25) {

            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("additionalServiceCode"))
                    statusDocumentsUA.addField("additionalServiceCode", int.class);
                if (!statusDocumentsUA.hasField("recipientAddress"))
                    statusDocumentsUA.addField("recipientAddress", String.class);
                if (!statusDocumentsUA.hasField("recipientName"))
                    statusDocumentsUA.addField("recipientName", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("additionalServiceCode"))
                    statusDocumentsRU.addField("additionalServiceCode", int.class);
                if (!statusDocumentsRU.hasField("recipientAddress"))
                    statusDocumentsRU.addField("recipientAddress", String.class);
                if (!statusDocumentsRU.hasField("recipientName"))
                    statusDocumentsRU.addField("recipientName", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        if (oldVersion == 26) {

            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("recipientAdditionalServicesPhone"))
                    statusDocumentsUA.addField("recipientAdditionalServicesPhone", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("recipientAdditionalServicesPhone"))
                    statusDocumentsRU.addField("recipientAdditionalServicesPhone", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;

        }

        // Version 27 creates ua.selnezo.db.model.Error, written in full because the bare name
        // Error would resolve to java.lang.Error. messageCode becomes the String primary key, and
        // three text fields follow.
        if (oldVersion == 27) {
            try {
                schema
                        .create(ua.selnezo.db.model.Error.class.getSimpleName())
                        .addField("messageCode", String.class)
                        .addPrimaryKey("messageCode")
                        .addField("messageText", String.class)
                        .addField("messageDescriptionRU", String.class)
                        .addField("messageDescriptionUA", String.class);


            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            oldVersion++;
        }
        // Version 28 adds the String refEW to both status classes when it is missing.
        if (oldVersion == 28) {
            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("refEW"))
                    statusDocumentsUA.addField("refEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("refEW"))
                    statusDocumentsRU.addField("refEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;

        }
        // Version 29 creates RedeliveryPaymentCard, keyed by cardRef, and links one card object
        // from each InternetDocument. The link step looks the class up again, so it can still run
        // when create threw because the class already existed.
        if (oldVersion == 29) {
            try {
                schema
                        .create(RedeliveryPaymentCard.class.getSimpleName())
                        .addField("cardRef", String.class)
                        .addPrimaryKey("cardRef")
                        .addField("cardDescription", String.class)
                        .addField("cardMaskedNumber", String.class);

            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                // Existing InternetDocument rows start with no card linked in the new field.
                schema.get(InternetDocument.class.getSimpleName())
                        .addRealmObjectField("redeliveryPaymentCard", schema.get(RedeliveryPaymentCard.class.getSimpleName()));

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 30 drops TransactionHistory's id field and adds card and commission fields to
        // both status classes.
        if (oldVersion == 30) {
            try {
                RealmObjectSchema transactionHistorySchema = schema.get(TransactionHistory.class.getSimpleName());
                if (transactionHistorySchema.hasField("id")) {
                    // The primary key is removed before the id field, and both happen only when id
                    // exists.
                    transactionHistorySchema.removePrimaryKey();
                    transactionHistorySchema.removeField("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsUA = schema.get("StatusDocumentsUA");
                if (!statusDocumentsUA.hasField("redeliveryPaymentCardRef"))
                    statusDocumentsUA.addField("redeliveryPaymentCardRef", String.class);
                if (!statusDocumentsUA.hasField("redeliveryPaymentCardDescription"))
                    statusDocumentsUA.addField("redeliveryPaymentCardDescription", String.class);
                if (!statusDocumentsUA.hasField("amountCommissionGM"))
                    statusDocumentsUA.addField("amountCommissionGM", float.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema statusDocumentsRU = schema.get("StatusDocumentsRU");
                if (!statusDocumentsRU.hasField("redeliveryPaymentCardRef"))
                    statusDocumentsRU.addField("redeliveryPaymentCardRef", String.class);
                if (!statusDocumentsRU.hasField("redeliveryPaymentCardDescription"))
                    statusDocumentsRU.addField("redeliveryPaymentCardDescription", String.class);
                if (!statusDocumentsRU.hasField("amountCommissionGM"))
                    statusDocumentsRU.addField("amountCommissionGM", float.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 31 merges the two status classes: StatusDocumentsRU is dropped with all its
        // rows, and StatusDocumentsUA is renamed to StatusDocuments and keeps its rows. These
        // calls are outside any try, so a failure here leaves migrate with an exception.
        if (oldVersion == 31) {

            // contains is tested before each call, so a schema that has already been merged passes
            // both tests and only the field additions below run.
            if (schema.contains("StatusDocumentsRU")) {
                schema.remove("StatusDocumentsRU");
            }

            if (schema.contains("StatusDocumentsUA")) {
                schema.rename("StatusDocumentsUA", "StatusDocuments");
            }


            // From here on the status class is reached through
            // StatusDocuments.class.getSimpleName(), which must give the same name as the literal
            // used in the rename above.
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("recipientWarehouseTypeRef"))
                    statusDocuments.addField("recipientWarehouseTypeRef", String.class);
                if (!statusDocuments.hasField("redeliveryServiceCost"))
                    statusDocuments.addField("redeliveryServiceCost", float.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("recipientWarehouseTypeRef"))
                    internetDocument.addField("recipientWarehouseTypeRef", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 32) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("elevatorRecipient"))
                    internetDocument.addField("elevatorRecipient", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 33 creates RegisterInternetDocument, keyed by ref, and adds ten guarded before
        // and after change fields to StatusDocuments. Both parts share one try, so if create
        // throws, the StatusDocuments fields are not added in this call.
        if (oldVersion == 33) {
            try {
                schema
                        .create(RegisterInternetDocument.class.getSimpleName())
                        .addField("ref", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("number", String.class)
                        .addField("dateTime", String.class)
                        .addField("printed", int.class)
                        .addField("description", String.class)
                        .addField("marketplacePartnerDescription", String.class)
                        .addField("count", int.class)
                        .addField("name", String.class)
                ;

                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("beforeChangeSenderContactPerson"))
                    statusDocuments.addField("beforeChangeSenderContactPerson", String.class);
                if (!statusDocuments.hasField("afterChangeSenderContactPerson"))
                    statusDocuments.addField("afterChangeSenderContactPerson", String.class);
                if (!statusDocuments.hasField("beforeChangeSenderPhone"))
                    statusDocuments.addField("beforeChangeSenderPhone", String.class);
                if (!statusDocuments.hasField("afterChangeSenderPhone"))
                    statusDocuments.addField("afterChangeSenderPhone", String.class);
                if (!statusDocuments.hasField("beforeChangeRecipientContactPerson"))
                    statusDocuments.addField("beforeChangeRecipientContactPerson", String.class);
                if (!statusDocuments.hasField("afterChangeRecipientContactPerson"))
                    statusDocuments.addField("afterChangeRecipientContactPerson", String.class);
                if (!statusDocuments.hasField("beforeChangeRecipientPhone"))
                    statusDocuments.addField("beforeChangeRecipientPhone", String.class);
                if (!statusDocuments.hasField("afterChangeRecipientPhone"))
                    statusDocuments.addField("afterChangeRecipientPhone", String.class);
                if (!statusDocuments.hasField("beforeChangePayerType"))
                    statusDocuments.addField("beforeChangePayerType", String.class);
                if (!statusDocuments.hasField("afterChangePayerType"))
                    statusDocuments.addField("afterChangePayerType", String.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }


        // Version 34 adds the long paymentTime to StatusDocuments and then to InternetDocument.
        if (oldVersion == 34) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("paymentTime"))
                    statusDocuments.addField("paymentTime", long.class);

                // Both classes share the try, so a failure on StatusDocuments also skips
                // InternetDocument's field.
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("paymentTime"))
                    internetDocument.addField("paymentTime", long.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Versions 35, 37 and 38 each add one guarded field to StatusDocuments: dateTime,
        // receiverAddress and the float lastAmountReceivedCommissionGM.
        if (oldVersion == 35) {
            try {

                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("dateTime"))
                    statusDocuments.addField("dateTime", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 36 creates WarehouseSchedule with four String fields and no key. It gives
        // WareHouse a list of those objects plus a long holidaysLastUpdate, which CityModel also
        // gets.
        if (oldVersion == 36) {
            try {
                schema
                        .create(WarehouseSchedule.class.getSimpleName())
                        .addField("date", String.class)
                        .addField("schedule", String.class)
                        .addField("dayDescription", String.class)
                        .addField("dayOfWeekDescription", String.class);
            } catch (Exception e) {
                ErrorLogger.d(e);
            }

            try {
                RealmObjectSchema warehouseRealmObjectSchema = schema.get(WareHouse.class.getSimpleName());
                if (!warehouseRealmObjectSchema.hasField("holidaysLastUpdate")) {
                    warehouseRealmObjectSchema.addField("holidaysLastUpdate", long.class);
                }
                // The list field has no hasField guard. If it already exists the call throws, and
                // because it shares the try, CityModel's field below is not added.
                warehouseRealmObjectSchema.addRealmListField("warehouseSchedules", schema.get(WarehouseSchedule.class.getSimpleName()));

                RealmObjectSchema cityRealmObjectSchema = schema.get(CityModel.class.getSimpleName());
                if (!cityRealmObjectSchema.hasField("holidaysLastUpdate")) {
                    cityRealmObjectSchema.addField("holidaysLastUpdate", long.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 37) {
            try {

                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("receiverAddress"))
                    statusDocuments.addField("receiverAddress", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 38) {
            try {

                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("lastAmountReceivedCommissionGM"))
                    statusDocuments.addField("lastAmountReceivedCommissionGM", float.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 39 adds dateFirstDayStorage to StatusDocuments and the int
        // marketPlaceSecurePayment to InternetDocument in one shared try.
        if (oldVersion == 39) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("dateFirstDayStorage"))
                    statusDocuments.addField("dateFirstDayStorage", String.class);

                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("marketPlaceSecurePayment"))
                    internetDocument.addField("marketPlaceSecurePayment", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Versions 40 to 43 each add one guarded field: onlineCredit, dateReturnCargo and
        // onlineCreditStatus to StatusDocuments, and redBoxBarcode to InternetDocument.
        if (oldVersion == 40) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("onlineCredit"))
                    statusDocuments.addField("onlineCredit", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        //redBoxBarcode
        if (oldVersion == 41) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("redBoxBarcode"))
                    internetDocument.addField("redBoxBarcode", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 42) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("dateReturnCargo"))
                    statusDocuments.addField("dateReturnCargo", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 43) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("onlineCreditStatus"))
                    statusDocuments.addField("onlineCreditStatus", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 44 brings Fcm to a fixed shape whether or not the class exists: a String hash
        // that is required, non-null, indexed and the primary key, plus messageId, type,
        // mustBeConfirmed, isConfirmed and confirmTries. Only the index, required and nullable
        // changes are wrapped, so an exception from create, addField or addPrimaryKey leaves
        // migrate.
        if (oldVersion == 44) {
            RealmObjectSchema fcm;
            if (!schema.contains(Fcm.class.getSimpleName())) {
                fcm = schema.create(Fcm.class.getSimpleName());
            } else {
                fcm = schema.get(Fcm.class.getSimpleName());
            }
            if (!fcm.hasField("hash"))
                fcm.addField("hash", String.class);

            // hasPrimaryKey is checked rather than which field holds the key, so an Fcm class
            // already keyed on another field keeps that key.
            if (!fcm.hasPrimaryKey())
                fcm.addPrimaryKey("hash");

            // Each of the three changes below runs only when the schema reports it missing, and a
            // failure of any one is ignored without being logged.
            if (!fcm.hasIndex("hash")) {
                try {
                    fcm.addIndex("hash");
                } catch (Exception ignore) {
                }
            }

            if (!fcm.isRequired("hash")) {
                try {
                    fcm.setRequired("hash", true);
                } catch (IllegalStateException ignore) {
                }
            }

            if (fcm.isNullable("hash")) {
                try {
                    fcm.setNullable("hash", false);
                } catch (IllegalStateException ignore) {
                }
            }

            if (!fcm.hasField("messageId"))
                fcm.addField("messageId", String.class);

            if (!fcm.hasField("type"))
                fcm.addField("type", String.class);

            if (!fcm.hasField("mustBeConfirmed"))
                fcm.addField("mustBeConfirmed", boolean.class);

            if (!fcm.hasField("isConfirmed"))
                fcm.addField("isConfirmed", boolean.class);

            if (!fcm.hasField("confirmTries"))
                fcm.addField("confirmTries", int.class);

            oldVersion++;
        }

        // Version 45 makes InternetDocument.number and the ref fields of PackRU and PackUA
        // required, strips the primary key and ref index from Tray, and clears all news. Each
        // schema part catches only NullPointerException, which arises when schema.get returns
        // null, and ignores IllegalStateException from the change itself; any other exception
        // leaves migrate.
        if (oldVersion == 45) {
            try {
                RealmObjectSchema internetDocumentSchema = schema.get(InternetDocument.class.getSimpleName());
                // isRequired is read first, so setRequired runs only when the field is not already
                // required.
                if (!internetDocumentSchema.isRequired("number")) {
                    try {
                        internetDocumentSchema.setRequired("number", true);
                    } catch (IllegalStateException ignore) {
                    }
                }
            } catch (NullPointerException ignore) {
            }

            try {
                RealmObjectSchema packRuSchema = schema.get(PackRU.class.getSimpleName());
                if (!packRuSchema.isRequired("ref")) {
                    try {
                        packRuSchema.setRequired("ref", true);
                    } catch (IllegalStateException ignore) {
                    }
                }
            } catch (NullPointerException ignore) {
            }

            try {
                RealmObjectSchema packUaSchema = schema.get(PackUA.class.getSimpleName());
                if (!packUaSchema.isRequired("ref")) {
                    try {
                        packUaSchema.setRequired("ref", true);
                    } catch (IllegalStateException ignore) {
                    }
                }
            } catch (NullPointerException ignore) {
            }

            try {
                RealmObjectSchema traySchema = schema.get("Tray");
                // The primary key is removed before the index on ref is removed.
                if (traySchema.hasPrimaryKey()) {
                    try {
                        traySchema.removePrimaryKey();
                    } catch (IllegalStateException ignore) {
                    }
                }
                if (traySchema.hasIndex("ref")) {
                    try {
                        traySchema.removeIndex("ref");
                    } catch (IllegalStateException ignore) {
                    }
                }
            } catch (NullPointerException ignore) {
            }

            try {
                // All news rows in both languages are removed. AppPreferences2.setLastNewsLoadSession
                // is called with 0L for each news class and each of 1, 2 and 3, and resetNewsPages
                // runs afterwards. A failure here is only printed.
                realm.delete(NewsUa.class.getSimpleName());
                realm.delete(NewsRu.class.getSimpleName());
                AppPreferences2.setLastNewsLoadSession(NewsUa.class, 1, 0L);
                AppPreferences2.setLastNewsLoadSession(NewsUa.class, 2, 0L);
                AppPreferences2.setLastNewsLoadSession(NewsUa.class, 3, 0L);
                AppPreferences2.setLastNewsLoadSession(NewsRu.class, 1, 0L);
                AppPreferences2.setLastNewsLoadSession(NewsRu.class, 2, 0L);
                AppPreferences2.setLastNewsLoadSession(NewsRu.class, 3, 0L);
                AppPreferences2.resetNewsPages();
            } catch (Exception e) {
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 46 makes no change and only moves the counter on.
        if (oldVersion == 46) {
            oldVersion++;
        }

        // Version 47 creates OptionsSeat with six String fields when it is missing, then adds an
        // optionsSeats list of it to InternetDocument. Only the list add catches an exception,
        // only IllegalStateException, and it is printed, not logged.
        if (oldVersion == 47) {
            RealmObjectSchema optionsSeat;
            if (!schema.contains(OptionsSeat.class.getSimpleName())) {
                optionsSeat = schema.create(OptionsSeat.class.getSimpleName())
                        .addField("volumetricVolume", String.class)
                        .addField("volumetricWidth", String.class)
                        .addField("volumetricLength", String.class)
                        .addField("volumetricHeight", String.class)
                        .addField("weight", String.class)
                        .addField("packRef", String.class);
            } else {
                optionsSeat = schema.get(OptionsSeat.class.getSimpleName());
            }

            RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());

            if (!internetDocument.hasField("optionsSeats")) {
                try {
                    internetDocument.addRealmListField("optionsSeats", optionsSeat);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            oldVersion++;
        }
        // The variable named internetDocument holds the WareHouse schema, so version 48 adds
        // categoryOfWarehouse to WareHouse.
        if (oldVersion == 48) {
            try {
                RealmObjectSchema internetDocument = schema.get(WareHouse.class.getSimpleName());
                if (!internetDocument.hasField("categoryOfWarehouse"))
                    internetDocument.addField("categoryOfWarehouse", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Versions 49 to 54 each add guarded fields to StatusDocuments: actualDeliveryDate, the
        // long officeDeliveryDate, the int freeShipping, deliveryTimeframe with
        // undeliveryReasonsDate, additionalInformationEW and ownerDocumentNumber.
        if (oldVersion == 49) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("actualDeliveryDate"))
                    statusDocuments.addField("actualDeliveryDate", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 50) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("officeDeliveryDate"))
                    statusDocuments.addField("officeDeliveryDate", long.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        if (oldVersion == 51) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("freeShipping"))
                    statusDocuments.addField("freeShipping", int.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        if (oldVersion == 52) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("deliveryTimeframe"))
                    statusDocuments.addField("deliveryTimeframe", String.class);
                if (!statusDocuments.hasField("undeliveryReasonsDate"))
                    statusDocuments.addField("undeliveryReasonsDate", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        if (oldVersion == 53) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("additionalInformationEW"))
                    statusDocuments.addField("additionalInformationEW", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        if (oldVersion == 54) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("ownerDocumentNumber"))
                    statusDocuments.addField("ownerDocumentNumber", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 55 changes StatusDocuments.documentCost from float to String. A temporary String
        // field is added and filled from each row through String.valueOf; the float field is then
        // removed and the temporary one renamed, so 125.5f becomes "125.5" and 100f becomes
        // "100.0". The FLOAT type test makes the step do nothing once the field is already a
        // String.
        if (oldVersion == 55) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (statusDocuments.getFieldType("documentCost") == RealmFieldType.FLOAT) {
                    statusDocuments.addField("documentCost_tmp", String.class);
                    statusDocuments.transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // A row whose copy fails is passed to ErrorLogger.d and keeps no value
                            // in the new field, while the other rows still convert.
                            try {
                                obj.setString("documentCost_tmp", String.valueOf(obj.getFloat("documentCost")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLogger.d(e);
                            }
                        }
                    });
                    // Removing the float field first frees its name for the rename on the next
                    // line.
                    statusDocuments.removeField("documentCost");
                    statusDocuments.renameField("documentCost_tmp", "documentCost");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 56 repeats the version 55 conversion for afterPaymentOnGoodsCost, with the same
        // temporary field and FLOAT test; for example 0f becomes "0.0".
        if (oldVersion == 56) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (statusDocuments.getFieldType("afterPaymentOnGoodsCost") == RealmFieldType.FLOAT) {
                    statusDocuments.addField("afterPaymentOnGoodsCost_tmp", String.class);
                    statusDocuments.transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            try {
                                obj.setString("afterPaymentOnGoodsCost_tmp", String.valueOf(obj.getFloat("afterPaymentOnGoodsCost")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLogger.d(e);
                            }
                        }
                    });
                    statusDocuments.removeField("afterPaymentOnGoodsCost");
                    statusDocuments.renameField("afterPaymentOnGoodsCost_tmp", "afterPaymentOnGoodsCost");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 57 adds postomatV3CellReservationNumber to StatusDocuments as a boolean.
        if (oldVersion == 57) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("postomatV3CellReservationNumber"))
                    statusDocuments.addField("postomatV3CellReservationNumber", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 58 adds the String cargoReturnRefusal to StatusDocuments and InternetDocument,
        // each in its own try.
        if (oldVersion == 58) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("cargoReturnRefusal"))
                    statusDocuments.addField("cargoReturnRefusal", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("cargoReturnRefusal"))
                    internetDocument.addField("cargoReturnRefusal", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 59 adds the String seatsAmount to StatusDocuments.
        if (oldVersion == 59) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("seatsAmount"))
                    statusDocuments.addField("seatsAmount", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 60 creates SafeServiceData with ten String fields when it is missing. It then
        // adds a list field safeServiceData, whose element type is SafeServiceData itself, and a
        // String securePayment. The create is not in a try; only IllegalStateException from the
        // two adds is caught, and it is printed.
        if (oldVersion == 60) {
            RealmObjectSchema safeServiceData;
            if (!schema.contains(SafeServiceData.class.getSimpleName())) {
                safeServiceData = schema.create(SafeServiceData.class.getSimpleName())
                        .addField("cargoType", String.class)
                        .addField("cargoTypeRef", String.class)
                        .addField("redeliveryString", String.class)
                        .addField("type", String.class)
                        .addField("typeRef", String.class)
                        .addField("payerType", String.class)
                        .addField("payerTypeRef", String.class)
                        .addField("customBackwardDeliveryParameter", String.class)
                        .addField("customBackwardDeliveryParameterRef", String.class)
                        .addField("cash2CardPayout_Id", String.class);
            } else {
                safeServiceData = schema.get(SafeServiceData.class.getSimpleName());
            }

            if (!safeServiceData.hasField("safeServiceData")) {
                try {
                    // The element schema passed here is the same SafeServiceData schema that
                    // receives the field.
                    safeServiceData.addRealmListField("safeServiceData", safeServiceData);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            if (!safeServiceData.hasField("securePayment")) {
                try {
                    safeServiceData.addField("securePayment", String.class);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            oldVersion++;
        }
        // Version 61 adds securePayment to StatusDocuments as a primitive boolean, while
        // SafeServiceData got a field of that name as a String in version 60.
        if (oldVersion == 61) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("securePayment"))
                    statusDocuments.addField("securePayment", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Versions 62 and 63 add the Strings expressWaybillPaymentStatus and
        // expressWaybillAmountToPay to StatusDocuments.
        if (oldVersion == 62) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("expressWaybillPaymentStatus"))
                    statusDocuments.addField("expressWaybillPaymentStatus", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 63) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("expressWaybillAmountToPay"))
                    statusDocuments.addField("expressWaybillAmountToPay", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 64 adds parselFromPostomatStatus to InternetDocument, renamed at version 101,
        // and postomatFor to WareHouse, each in its own try.
        if (oldVersion == 64) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("parselFromPostomatStatus"))
                    internetDocument.addField("parselFromPostomatStatus", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                if (!warehouse.hasField("postomatFor"))
                    warehouse.addField("postomatFor", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 65 makes no change and only moves the counter on.
        if (oldVersion == 65) {
            oldVersion++;
        }

        // Version 66 drops the OnlineOrder class when it exists, then adds to InternetDocument a
        // list field backwardDeliveryData whose elements are InternetDocument objects. The list
        // add is skipped when the schema is null or already has the field.
        if (oldVersion == 66) {
            try {

                if (schema.contains("OnlineOrder")) {
                    schema.remove("OnlineOrder");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());

            if (internetDocument != null)
                if (!internetDocument.hasField("backwardDeliveryData")) {
                    try {
                        internetDocument.addRealmListField("backwardDeliveryData", internetDocument);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

            oldVersion++;
        }
        // Version 67 adds six guarded boolean possibility flags to StatusDocuments in one try.
        if (oldVersion == 67) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("possibilityCreateReturn"))
                    statusDocuments.addField("possibilityCreateReturn", boolean.class);

                if (!statusDocuments.hasField("possibilityChangeEW"))
                    statusDocuments.addField("possibilityChangeEW", boolean.class);

                if (!statusDocuments.hasField("possibilityChangeDeliveryDateTimeIntervals"))
                    statusDocuments.addField("possibilityChangeDeliveryDateTimeIntervals", boolean.class);

                if (!statusDocuments.hasField("possibilityForRedirecting"))
                    statusDocuments.addField("possibilityForRedirecting", boolean.class);

                if (!statusDocuments.hasField("possibilityCreateRefusal"))
                    statusDocuments.addField("possibilityCreateRefusal", boolean.class);

                if (!statusDocuments.hasField("possibilityChangeCash2Card"))
                    statusDocuments.addField("possibilityChangeCash2Card", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 68 adds the String cardMaskedNumber to StatusDocuments.
        if (oldVersion == 68) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("cardMaskedNumber"))
                    statusDocuments.addField("cardMaskedNumber", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 69 creates SettlmentAddressData with eighteen String sender and recipient
        // address fields when it is missing, and links one such object from each InternetDocument.
        // The create sits outside the try, so its failure leaves migrate.
        if (oldVersion == 69) {
            RealmObjectSchema settlmentAddressData;
            if (!schema.contains(SettlmentAddressData.class.getSimpleName())) {

                settlmentAddressData = schema.create(SettlmentAddressData.class.getSimpleName())
                        .addField("senderSettlementStreetRef", String.class)
                        .addField("senderWarehouseNumber", String.class)
                        .addField("senderFlatNumber", String.class)
                        .addField("recipientFlatNumber", String.class)
                        .addField("senderHouseNumber", String.class)
                        .addField("recipientSettlementRef", String.class)
                        .addField("recipientHouseNumber", String.class)
                        .addField("senderSettlementRef", String.class)
                        .addField("senderSettlementDescription", String.class)
                        .addField("senderWarehouseRef", String.class)
                        .addField("recipientSettlementDescription", String.class)
                        .addField("recipientSettlementStreetDescription", String.class)
                        .addField("senderAddressNote", String.class)
                        .addField("recipientWarehouseNumber", String.class)
                        .addField("recipientAddressNote", String.class)
                        .addField("recipientWarehouseRef", String.class)
                        .addField("recipientSettlementStreetRef", String.class)
                        .addField("senderSettlementStreetDescription", String.class);
            } else {
                settlmentAddressData = schema.get(SettlmentAddressData.class.getSimpleName());
            }
            try {
                // This lookup and add have their own try, so a missing InternetDocument is logged
                // without stopping the chain.
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("settlmentAddressData"))
                    internetDocument.addRealmObjectField("settlmentAddressData", settlmentAddressData);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 70 adds the String EDRPOU to InternetDocument.
        if (oldVersion == 70) {

            try {

                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("EDRPOU"))
                    internetDocument.addField("EDRPOU", String.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 71 adds recipientCode to StatusDocuments; version 101 renames it to
        // postomatCode.
        if (oldVersion == 71) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("recipientCode"))
                    statusDocuments.addField("recipientCode", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // The whole version 72 step runs in one try, so any exception in it, including one thrown
        // inside a transform, goes to the handler at the end instead of leaving migrate.
        try {
            if (oldVersion == 72) {
                // The work is done only when WarehouseScheduleNew is not yet in the schema; when
                // it is, the block only raises the counter.
                if (!schema.contains(WarehouseScheduleNew.class.getSimpleName())) {
                    // One counter feeds the new internalKey of both SettlmentAddressData and
                    // SafeServiceData, so the keys are distinct across the two classes. With 3
                    // address rows and 2 service rows, the address rows get 1, 2 and 3 and the
                    // service rows get 4 and 5.
                    AtomicInteger keyCounter = new AtomicInteger();

                    // The chained calls fill the key for every existing row before the index and
                    // primary key are added, since a primary key needs distinct values in every
                    // row.
                    schema.get(SettlmentAddressData.class.getSimpleName()).addField("internalKey", int.class).transform(obj -> {
                        obj.set("internalKey", keyCounter.incrementAndGet());
                    }).addIndex("internalKey").addPrimaryKey("internalKey");

                    schema.get(SafeServiceData.class.getSimpleName()).addField("internalKey", int.class).transform(obj -> {
                        obj.set("internalKey", keyCounter.incrementAndGet());
                    }).addIndex("internalKey").addPrimaryKey("internalKey");


                    // Each existing Fcm row gets the time of this migration in milliseconds as its
                    // createdTime; System.currentTimeMillis is called per row, so values can
                    // differ slightly between rows.
                    schema.get(Fcm.class.getSimpleName()).addField("createdTime", long.class).transform(obj -> {
                        obj.set("createdTime", System.currentTimeMillis());
                    });

                    // TransactionHistory and Period are emptied. Period is empty before date
                    // becomes its primary key, so no repeated date can block the key.
                    realm.where(TransactionHistory.class.getSimpleName()).findAll().deleteAllFromRealm();
                    realm.where(Period.class.getSimpleName()).findAll().deleteAllFromRealm();
                    schema.get(Period.class.getSimpleName()).addIndex("date").addPrimaryKey("date");

                    // WarehouseScheduleDayTime holds one String valueKey that is both primary key
                    // and indexed. WarehouseScheduleNew links seven of these, one per weekday,
                    // under an int internalKey.
                    RealmObjectSchema warehouseScheduleDayTime = schema.create(WarehouseScheduleDayTime.class.getSimpleName())
                            .addField("valueKey", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED);

                    RealmObjectSchema schedule = schema.create(WarehouseScheduleNew.class.getSimpleName())
                            .addField("internalKey", int.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.INDEXED)
                            .addRealmObjectField("monday", warehouseScheduleDayTime)
                            .addRealmObjectField("tuesday", warehouseScheduleDayTime)
                            .addRealmObjectField("wednesday", warehouseScheduleDayTime)
                            .addRealmObjectField("thursday", warehouseScheduleDayTime)
                            .addRealmObjectField("friday", warehouseScheduleDayTime)
                            .addRealmObjectField("saturday", warehouseScheduleDayTime)
                            .addRealmObjectField("sunday", warehouseScheduleDayTime);

                    // The three old schedule fields get a _tmp suffix, so new object fields of
                    // WarehouseScheduleNew can take the same names while the transform still reads
                    // the old data.
                    RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                    warehouse.renameField("schedule", "schedule_tmp");
                    warehouse.renameField("delivery", "delivery_tmp");
                    warehouse.renameField("reception", "reception_tmp");

                    // delivery and schedule are added plainly, and reception is added last with
                    // the transform chained on it, so all three new fields exist before any row is
                    // converted.
                    warehouse.addRealmObjectField("delivery", schedule);
                    warehouse.addRealmObjectField("schedule", schedule);
                    // One builder is reused for all three keys of every row and is cleared with
                    // setLength(0) before each build.
                    StringBuilder id = new StringBuilder();
                    // For each warehouse, the transform converts schedule, reception and delivery
                    // in that order. The seven day strings of the old object are joined without a
                    // separator and the join's hashCode becomes the key, so warehouses with equal
                    // day strings share one WarehouseScheduleNew row.
                    warehouse.addRealmObjectField("reception", schedule).transform(object -> {
                        // getObject returns the linked old schedule object; if a warehouse has
                        // none, the next call throws into the step's handler.
                        DynamicRealmObject scheduleTmp = object.getObject("schedule_tmp");

                        String monday = scheduleTmp.getString("monday");
                        String tuesday = scheduleTmp.getString("tuesday");
                        String wednesday = scheduleTmp.getString("wednesday");
                        String thursday = scheduleTmp.getString("thursday");
                        String friday = scheduleTmp.getString("friday");
                        String saturday = scheduleTmp.getString("saturday");
                        String sunday = scheduleTmp.getString("sunday");

                        // StringBuilder.append writes a null day string as the four letters null,
                        // so a missing day still yields a key.
                        id.setLength(0);
                        id.append(monday).append(tuesday).append(wednesday).append(thursday).append(friday).append(saturday).append(sunday);

                        // The lookup finds a schedule already made for another warehouse or for an
                        // earlier kind of this one; only when none exists is a new row created.
                        DynamicRealmObject newSchedule = realm.where(WarehouseScheduleNew.class.getSimpleName())
                                .equalTo("internalKey", id.toString().hashCode()).findFirst();

                        if (newSchedule == null) {
                            // createObject receives the hash as the primary key value, the same
                            // int the lookup above searched for.
                            newSchedule = realm.createObject(WarehouseScheduleNew.class.getSimpleName(), id.toString().hashCode());

                            // Each weekday link is set from DBHelper.migrationCreateObject, which
                            // is given the WarehouseScheduleDayTime class, the valueKey field and
                            // that day's string.
                            newSchedule.setObject("monday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", monday));
                            newSchedule.setObject("tuesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", tuesday));
                            newSchedule.setObject("wednesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", wednesday));
                            newSchedule.setObject("thursday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", thursday));
                            newSchedule.setObject("friday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", friday));
                            newSchedule.setObject("saturday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", saturday));
                            newSchedule.setObject("sunday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", sunday));
                        }

                        // The schedule link is set whether the row was found or just created.
                        object.setObject("schedule", newSchedule);


                        // Reception follows the same steps as schedule, and can reuse the row
                        // created for schedule just above when the seven day strings match.
                        DynamicRealmObject receptionTmp = object.getObject("reception_tmp");

                        monday = receptionTmp.getString("monday");
                        tuesday = receptionTmp.getString("tuesday");
                        wednesday = receptionTmp.getString("wednesday");
                        thursday = receptionTmp.getString("thursday");
                        friday = receptionTmp.getString("friday");
                        saturday = receptionTmp.getString("saturday");
                        sunday = receptionTmp.getString("sunday");

                        id.setLength(0);
                        id.append(monday).append(tuesday).append(wednesday).append(thursday).append(friday).append(saturday).append(sunday);

                        newSchedule = realm.where(WarehouseScheduleNew.class.getSimpleName())
                                .equalTo("internalKey", id.toString().hashCode()).findFirst();

                        if (newSchedule == null) {
                            newSchedule = realm.createObject(WarehouseScheduleNew.class.getSimpleName(), id.toString().hashCode());

                            newSchedule.setObject("monday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", monday));
                            newSchedule.setObject("tuesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", tuesday));
                            newSchedule.setObject("wednesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", wednesday));
                            newSchedule.setObject("thursday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", thursday));
                            newSchedule.setObject("friday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", friday));
                            newSchedule.setObject("saturday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", saturday));
                            newSchedule.setObject("sunday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", sunday));
                        }

                        object.setObject("reception", newSchedule);


                        // Delivery is converted last in the same way.
                        DynamicRealmObject deliveryTmp = object.getObject("delivery_tmp");

                        monday = deliveryTmp.getString("monday");
                        tuesday = deliveryTmp.getString("tuesday");
                        wednesday = deliveryTmp.getString("wednesday");
                        thursday = deliveryTmp.getString("thursday");
                        friday = deliveryTmp.getString("friday");
                        saturday = deliveryTmp.getString("saturday");
                        sunday = deliveryTmp.getString("sunday");

                        id.setLength(0);
                        id.append(monday).append(tuesday).append(wednesday).append(thursday).append(friday).append(saturday).append(sunday);

                        newSchedule = realm.where(WarehouseScheduleNew.class.getSimpleName())
                                .equalTo("internalKey", id.toString().hashCode()).findFirst();

                        if (newSchedule == null) {
                            newSchedule = realm.createObject(WarehouseScheduleNew.class.getSimpleName(), id.toString().hashCode());

                            newSchedule.setObject("monday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", monday));
                            newSchedule.setObject("tuesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", tuesday));
                            newSchedule.setObject("wednesday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", wednesday));
                            newSchedule.setObject("thursday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", thursday));
                            newSchedule.setObject("friday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", friday));
                            newSchedule.setObject("saturday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", saturday));
                            newSchedule.setObject("sunday", DBHelper.migrationCreateObject(realm, WarehouseScheduleDayTime.class.getSimpleName(), "valueKey", sunday));
                        }

                        object.setObject("delivery", newSchedule);

                    });
                    // Once every row is converted, the temporary fields are dropped and the old
                    // WarehouseSchedule and TimeInterval rows are deleted; the WarehouseSchedule
                    // class itself stays in the schema.
                    warehouse.removeField("schedule_tmp");
                    warehouse.removeField("delivery_tmp");
                    warehouse.removeField("reception_tmp");
                    realm.where(WarehouseSchedule.class.getSimpleName()).findAll().deleteAllFromRealm();
                    realm.where(TimeInterval.class.getSimpleName()).findAll().deleteAllFromRealm();

                }
                // The counter advances whether the conversion ran or was skipped because
                // WarehouseScheduleNew already existed.
                oldVersion++;
            }

        } catch (Exception e) {
            // Changes made before the failure stay in place, because this handler does not undo
            // them.
            e.printStackTrace();
            ErrorLogger.d(e);

            // On failure the last warehouses update session is set to 0, every WareHouse row is
            // deleted, and the counter is forced to 73. The rest of version 72 is not retried.
            AppPreferences2.setLastWarehousesUpdateSession(0L);

            try {
                // Deleting the WareHouse rows has its own try, so a failure there still lets the
                // counter be set below.
                realm.where(WareHouse.class.getSimpleName()).findAll().deleteAllFromRealm();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            oldVersion = 73;
        }

        // Version 73 has no schema work: a counter of 73 moves straight to 74, and so does any
        // counter when newVersion is 73. Blocks after this point test only oldVersion, so the
        // steps for 74 and above run in either case.
        if (oldVersion == 73 || newVersion == 73) {
            oldVersion = 74;
        }

        // Version 74 adds the String manualEnteredPhone to StatusDocuments.
        if (oldVersion == 74) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("manualEnteredPhone"))
                    statusDocuments.addField("manualEnteredPhone", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 75 adds shortAddress and shortAddressRu to WareHouse, each guarded.
        if (oldVersion == 75) {
            try {
                RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                if (!warehouse.hasField("shortAddress"))
                    warehouse.addField("shortAddress", String.class);
                if (!warehouse.hasField("shortAddressRu"))
                    warehouse.addField("shortAddressRu", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 76 adds adjustedDate to StatusDocuments.
        if (oldVersion == 76) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("adjustedDate"))
                    statusDocuments.addField("adjustedDate", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 77 adds the String denyToSelect to WareHouse.
        if (oldVersion == 77) {
            try {
                RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                // The field is added and the last warehouses update session is set to 0 only
                // together. A rerun on a schema that already has the field leaves the value alone.
                if (!warehouse.hasField("denyToSelect")) {
                    warehouse.addField("denyToSelect", String.class);

                    AppPreferences2.setLastWarehousesUpdateSession(0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 78 adds warehouseIndex to WareHouse, then empties every class whose name is not
        // in the list built from DatabaseCopier.tableNames.
        if (oldVersion == 78) {
            try {
                RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                // Same pairing as version 77: the last warehouses update session is reset only when
                // the field is newly added.
                if (!warehouse.hasField("warehouseIndex")) {
                    warehouse.addField("warehouseIndex", String.class);

                    AppPreferences2.setLastWarehousesUpdateSession(0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                // Each entry of DatabaseCopier.tableNames is passed through ClassNameMapper, and
                // the results form the list of class names whose rows are kept.
                List<String> tables = Arrays.stream(DatabaseCopier.tableNames)
                        .map(new ClassNameMapper()).collect(Collectors.toList());

                // Classes not in the list keep their schema but lose all their rows through
                // realm.delete. Each delete has its own catch, so one failing class does not stop
                // the others; if the list held only WareHouse and StatusDocuments, every other
                // class, Fcm among them, would be emptied.
                for (RealmObjectSchema entry : schema.getAll()) {
                    String className = entry.getClassName();
                    if (!tables.contains(className)) {
                        try {
                            realm.delete(className);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorLogger.d(e);
                        }
                    }

                }
            } catch (Throwable e) {
                // Throwable is caught here and in the loop, so even an Error while building the
                // list only reaches ErrorLogger.d and the counter still advances.
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Versions 79 to 84 each add one guarded String field: internationalDeliveryType,
        // warehouseSenderInternetAddressRef and daysStorageCargo to StatusDocuments, promocode and
        // senderPostomatReservationDateTime to InternetDocument, and boundaryTime to TimeInterval.
        if (oldVersion == 79) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("internationalDeliveryType")) {
                    statusDocuments.addField("internationalDeliveryType", String.class);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 80) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("warehouseSenderInternetAddressRef")) {
                    statusDocuments.addField("warehouseSenderInternetAddressRef", String.class);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        if (oldVersion == 81) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("promocode")) {
                    internetDocument.addField("promocode", String.class);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;

        }
        if (oldVersion == 82) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("daysStorageCargo"))
                    statusDocuments.addField("daysStorageCargo", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        //"TimeInterval" "boundaryTime"
        if (oldVersion == 83) {
            try {
                RealmObjectSchema timeInterval = schema.get(TimeInterval.class.getSimpleName());
                if (!timeInterval.hasField("boundaryTime"))
                    timeInterval.addField("boundaryTime", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        if (oldVersion == 84) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("senderPostomatReservationDateTime"))
                    internetDocument.addField("senderPostomatReservationDateTime", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 85 adds possibilityTrusteeRecipient as Boolean.class, a nullable boxed field
        // that starts as null on existing rows, unlike the primitive boolean fields elsewhere,
        // which start as false. It also adds trusteeRecipientPhone.
        if (oldVersion == 85) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("possibilityTrusteeRecipient"))
                    statusDocuments.addField("possibilityTrusteeRecipient", Boolean.class);
                if (!statusDocuments.hasField("trusteeRecipientPhone"))
                    statusDocuments.addField("trusteeRecipientPhone", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }

            oldVersion++;
        }

        // Version 86 adds the int generatorEnabled to WareHouse; failures here are only passed to
        // ErrorLogger.d and not printed.
        if(oldVersion == 86) {
            try {
                RealmObjectSchema warehouse = schema.get(WareHouse.class.getSimpleName());
                if (!warehouse.hasField("generatorEnabled"))
                    warehouse.addField("generatorEnabled", int.class);

            } catch (Exception e) {
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 87 adds the nullable Boolean possibilityCreateLightReturn to StatusDocuments.
        if(oldVersion == 87){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("possibilityCreateLightReturn"))
                    statusDocuments.addField("possibilityCreateLightReturn", Boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 88 makes no change and only moves the counter on.
        if(oldVersion == 88) {
            oldVersion++;
        }
        // Version 89 adds the boolean lightReturn and the String lightReturnNumber to
        // InternetDocument.
        if(oldVersion == 89) {
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("lightReturn"))
                    internetDocument.addField("lightReturn", boolean.class);
                if (!internetDocument.hasField("lightReturnNumber"))
                    internetDocument.addField("lightReturnNumber", String.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 90 adds lightReturnNumber to StatusDocuments as well.
        if(oldVersion==90){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                // A missing class is turned into a NullPointerException with a message, which the
                // catch below passes to ErrorLogger.d; the counter still advances.
                if(statusDocuments == null){
                    throw new NullPointerException("StatusDocuments RealmObjectSchema is null in migration!");
                }
                if (!statusDocuments.hasField("lightReturnNumber"))
                    statusDocuments.addField("lightReturnNumber", String.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 91 adds the boolean canEdit to InternetDocument; version 94 replaces it with the
        // nullable Boolean canBeEdit.
        if(oldVersion == 91){
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if (!internetDocument.hasField("canEdit"))
                    internetDocument.addField("canEdit", boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 92 adds the nullable Boolean possibilityCreateClaim to StatusDocuments.
        if(oldVersion == 92){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (!statusDocuments.hasField("possibilityCreateClaim"))
                    statusDocuments.addField("possibilityCreateClaim", Boolean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 93 makes no change and only moves the counter on.
        if(oldVersion == 93)
            oldVersion++;

        // Version 94 removes canEdit where it is present and adds canBeEdit. A failed removal is
        // ignored on its own, so the add still runs.
        if(oldVersion == 94){
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if(internetDocument.hasField("canEdit"))
                    try{ internetDocument.removeField("canEdit"); }catch(Exception ignored){}
                if(!internetDocument.hasField("canBeEdit"))
                    internetDocument.addField("canBeEdit", Boolean.class);

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 95 adds the float announcedPrice; the null test lets a missing class pass
        // without an exception.
        if(oldVersion == 95){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if (statusDocuments != null && !statusDocuments.hasField("announcedPrice"))
                    statusDocuments.addField("announcedPrice", float.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }
        // Version 96 adds packRef1 to OptionsSeat when the class exists.
        if(oldVersion == 96){
            try {
                RealmObjectSchema optionsSeat = schema.get(OptionsSeat.class.getSimpleName());
                if (optionsSeat != null && !optionsSeat.hasField("packRef1"))
                    optionsSeat.addField("packRef1", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 97 adds beaconCode to WareHouse and renames the two version 15 fields to names
        // spelled with a Latin c. WareHouse and StatusDocuments share one try, so a missing
        // WareHouse also skips the renames.
        if(oldVersion == 97){
            try {
                RealmObjectSchema wareHouse = schema.get(WareHouse.class.getSimpleName());
                if(wareHouse == null){
                    throw new NullPointerException("WareHouse RealmObjectSchema is null in migration!");
                }
                if (!wareHouse.hasField("beaconCode"))
                    wareHouse.addField("beaconCode", String.class);

                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if(statusDocuments == null){
                    throw new NullPointerException("StatusDocuments RealmObjectSchema is null in migration!");
                }
                // hasField guards each rename, so a schema that already has the new names finds
                // nothing to do.
                if(statusDocuments.hasField("сounterpartySenderType"))
                    statusDocuments.renameField("сounterpartySenderType", "counterpartySenderType");
                if(statusDocuments.hasField("сounterpartySenderDescription"))
                    statusDocuments.renameField("сounterpartySenderDescription", "counterpartySenderDescription");
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 98 adds citySenderRef and cityRecipientRef to StatusDocuments.
        if(oldVersion == 98){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if(statusDocuments == null){
                    throw new NullPointerException("StatusDocuments RealmObjectSchema is null in migration!");
                }
                if(!statusDocuments.hasField("citySenderRef"))
                    statusDocuments.addField("citySenderRef", String.class);
                if(!statusDocuments.hasField("cityRecipientRef"))
                    statusDocuments.addField("cityRecipientRef", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 99 removes amountToPay and amountPaid, both added at version 20, from
        // StatusDocuments when they are present.
        if(oldVersion == 99) {
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                if(statusDocuments == null){
                    throw new NullPointerException("StatusDocuments RealmObjectSchema is null in migration!");
                }
                if(statusDocuments.hasField("amountToPay"))
                    statusDocuments.removeField("amountToPay");
                if(statusDocuments.hasField("amountPaid"))
                    statusDocuments.removeField("amountPaid");
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 100 deletes StatusDocuments rows whose statusCodeInteger is 9 when neither
        // phoneRecipient nor phoneSender equals the user's phone number in digits only.
        // migrateCatching keeps any failure inside this step.
        if (oldVersion == 100) {
            migrateCatching(() -> {
                // The digits-only number is read once from UserProfile before the query and
                // compared against both phone fields.
                String onlyDigitsPhoneNumber = UserProfile.getInstance().getOnlyDigitsPhoneNumber();

                // All three conditions must hold for a row to be deleted, so a row that matches
                // the user's number on either side stays.
                for (DynamicRealmObject object : realm.where(StatusDocuments.class.getSimpleName())
                        .beginGroup()
                        .equalTo("statusCodeInteger", 9)
                        .and()
                        .notEqualTo("phoneRecipient", onlyDigitsPhoneNumber)
                        .and()
                        .notEqualTo("phoneSender", onlyDigitsPhoneNumber)
                        .endGroup()
                        .findAll()) {
                    object.deleteFromRealm();
                }

                // Function0<Unit> has to return a value, so the lambda ends with Unit.INSTANCE.
                return Unit.INSTANCE;
            });

            oldVersion++;
        }

        // Version 101 renames recipientCode to postomatCode in StatusDocuments and
        // parselFromPostomatStatus to parcelFromPostomatStatus in InternetDocument. It adds the
        // long postomatCodeDate to both classes and postomatCode to InternetDocument.
        if(oldVersion == 101){
            try {
                RealmObjectSchema statusDocuments = schema.get(StatusDocuments.class.getSimpleName());
                // The rename keeps existing recipientCode values under the name postomatCode.
                if(statusDocuments.hasField("recipientCode"))
                    statusDocuments.renameField("recipientCode", "postomatCode");
                if(!statusDocuments.hasField("postomatCodeDate"))
                    statusDocuments.addField("postomatCodeDate", long.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            try {
                RealmObjectSchema internetDocument = schema.get(InternetDocument.class.getSimpleName());
                if(internetDocument.hasField("parselFromPostomatStatus"))
                    internetDocument.renameField("parselFromPostomatStatus", "parcelFromPostomatStatus");

                if(!internetDocument.hasField("postomatCode"))
                    internetDocument.addField("postomatCode", String.class);
                if(!internetDocument.hasField("postomatCodeDate"))
                    internetDocument.addField("postomatCodeDate", long.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
            oldVersion++;
        }

        // Version 102, the last step in the chain, adds five guarded String fields to Fcm: body,
        // docNumber, clickAction, targetUrl and backgroundAction.
        if(oldVersion == 102){
            try {
                RealmObjectSchema fcm = schema.get(Fcm.class.getSimpleName());
                if(!fcm.hasField("body"))
                    fcm.addField("body", String.class);
                if(!fcm.hasField("docNumber"))
                    fcm.addField("docNumber", String.class);
                if(!fcm.hasField("clickAction"))
                    fcm.addField("clickAction", String.class);
                if(!fcm.hasField("targetUrl"))
                    fcm.addField("targetUrl", String.class);
                if(!fcm.hasField("backgroundAction"))
                    fcm.addField("backgroundAction", String.class);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.d(e);
            }
        }
    }
}
