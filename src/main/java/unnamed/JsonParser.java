package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ua.selnezo.api.APIResponse;
import ua.selnezo.api.places.Place;
import ua.selnezo.data.ConsolidateOrder;
import ua.selnezo.data.FeedbackResponse;
import ua.selnezo.data.UnclosedDocumentsByPhone;
import ua.selnezo.data.WarehouseHolidays;
import ua.selnezo.data.ordered_bundle.HistoryBundle;
import ua.selnezo.data.ordered_bundle.NPOrderedBundle;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.SettlmentAddressData;
import ua.selnezo.db.model.WarehouseScheduleNew;

public abstract class JsonParser {

    public static final oQ defaultGson = new oQ();
    public static final oQ apiGson = new pQ()
            .h(new QD() {
                @Override
                public boolean b(sF f) {
                    Package pkg = f.a().getPackage();
String pkgName = (pkg == null) ? String.valueOf(pkg) : pkg.getName();
                    return pkgName.startsWith("io.realm") || pkgName.contains("io.realm");
                }

                @Override
                public boolean a(Class clazz) {
                    return false;
                }
            })
            .l()
            .f(int.class, new IntegerTypeAdapter())
            .f(Integer.class, new IntegerTypeAdapter())
            .f(float.class, new FloatTypeAdapter())
            .f(Float.class, new FloatTypeAdapter())
            .f(double.class, new DoubleTypeAdapter())
            .f(Double.class, new DoubleTypeAdapter())
            .f(Place.class, new PlaceTypeAdapter())
            .f(HistoryBundle.class, new HistoryBundleDeserializer())
            .f(NPOrderedBundle.class, new NPOrderedBundleDeserializer())
            .f(APIResponse.class, new APIResponseDeserializer())
            .f(WarehouseHolidays.class, new WarehouseHolidaysDeserializer())
            .f(WarehouseScheduleNew.class, new WarehouseScheduleDeserializer())
            .f(SettlmentAddressData.class, new SettlmentAddressDeserializer())
            .f(SafeServiceData.class, new SafeServiceDataDeserializer())
            .f(RedeliveryPaymentCard.class, new RedeliveryPaymentCardDeserializer())
            .b();

    /**
     * Only the primitive int, float and double adapters are registered here, so boxed fields take
     * the default path.
     */
    public static final oQ serializeNullsGson = new pQ()
            .l()
            .f(int.class, new IntegerTypeAdapter())
            .f(float.class, new FloatTypeAdapter())
            .f(double.class, new DoubleTypeAdapter())
            .b();

    public static Object fromJsonElement(lZ jsonElement, Type type) {
        return apiGson.i(jsonElement, type);
    }

    public static Object fromJson(String json, Type type) {
        return apiGson.p(json, type);
    }

    public static ArrayList fromJsonList(ParamsBundle list, Type type) {
        return (ArrayList) apiGson.i(list, type);
    }

    /**
     * One barcode per element, in list order; an empty list gives an empty result.
     */
    public static ArrayList extractBarcodes(ParamsBundle list) {
        ArrayList<String> barcodes = new ArrayList<>();
        Type type = IV0.get(UnclosedDocumentsByPhone.class).getType();
        for (int i = 0; i < list.size(); i++) {
            UnclosedDocumentsByPhone udbp = (UnclosedDocumentsByPhone) apiGson.i(list.get(i), type);
            barcodes.add(udbp.getBarcode());
        }
        return barcodes;
    }

    /**
     * Each element overwrites the previous barcode, so the last one wins; an empty array returns
     * null.
     */
    public static String extractConsolidateBarcode(ParamsBundle array) {
        String barcode = null;
        Type type = IV0.get(ConsolidateOrder.class).getType();
        for (int i = 0; i < array.size(); i++) {
            ConsolidateOrder consolidateOrder = (ConsolidateOrder) apiGson.i(array.get(i), type);
            barcode = consolidateOrder.getBarcode();
        }
        return barcode;
    }

    /**
     * The last element's ticket number wins; empty params return null.
     */
    public static String extractIncidentTicketNumber(ParamsBundle params) {
        Type type = IV0.get(FeedbackResponse.class).getType();
        String responseTicketNumber = null;
        for (int i = 0; i < params.size(); i++) {
            FeedbackResponse response = (FeedbackResponse) apiGson.i(params.get(i), type);
            responseTicketNumber =  response.getIncidentTicketNumber();
        }
        return responseTicketNumber;
    }

    /**
     * A new builder is made on every call, so nothing is shared between calls; the flag only
     * changes the arguments passed to c.
     */
    public static lZ toJsonTreeVersioned(Object src, Type type, boolean serializeNulls) {
        oQ gson;
        if (serializeNulls)
            gson = new pQ().c(4, 8).b();
        else
            gson = new pQ().c(8).b();
        return gson.E(src, type);
    }

    /**
     * Same as toJsonTreeVersioned, but d() is also applied to the builder before b().
     */
    public static lZ toJsonTreeFormatted(Object src, Type type, boolean serializeNulls) {
        oQ gson;
        if (serializeNulls)
            gson = new pQ().c(4, 8).d().b();
        else
            gson = new pQ().c(8).d().b();
        return gson.E(src, type);
    }
}
