/*
 * Tests DBHelper on the app's Realm under Robolectric. Each test writes through DBHelper's insert,
 * create and update calls and reads the result back through its finders. The @Before step
 * registers free space and opens the Realm before any test runs. Asynchronous warehouse writes and
 * changes made on other threads are awaited with waitFor, which advances the main looper so
 * Realm's callbacks and notifications can arrive. The helpers build input in the JSON shape the
 * server sends.
 */
package ua.selnezo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import ua.selnezo.Deadline;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.WareHouse;
import unnamed.GsonUtils;

/** The local database as the jobs use it: through DBHelper on the app's Realm. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void openDatabaseAsTheAppStartDoes() {
        // Robolectric reports no free space unless told, and DBHelper.init refuses to open the database
        // without it; the app's start then opens it
        ShadowStatFs.registerStats(ApplicationProvider.getApplicationContext().getFilesDir(), 100000, 50000, 50000);
        // A non-null instance shows that the database actually opened with the registered space.
        assertNotNull(DBHelper.getRealmInstance());
    }

    /**
     * Throws if the text is not a JSON array.
     */
    private static JsonArray json(String text) {
        return JsonParser.parseString(text).getAsJsonArray();
    }

    /**
     * Stores one status document per call, always with the same flag, empty list and default
     * filter, so only the number and status code vary between calls.
     */
    private static void store(String number, String statusCode) {
        DBHelper.insertStatusDocuments(json("[{\"Number\":\"" + number + "\",\"StatusCode\":\"" + statusCode
                + "\",\"Status\":\"s" + statusCode + "\",\"DateCreated\":\"01-03-2024 10:00:00\"}]"),
                StatusDocuments.class, false, new ArrayList<>(), StoreFilter.Default.INSTANCE);
    }

    @Test
    public void trackedDocumentIsUpdatedInPlaceKeepingLocalChanges() {
        String number = "20450000100001";
        // Stored first with code "5" so the later update can be checked to keep it as the previous
        // code.
        store(number, "5");
        assertTrue(DBHelper.isDocNumberTracked(number));

        // the user names the parcel and archives it: setter changes inside a transaction stay
        Realm realm = DBHelper.getRealmInstance();
        StatusDocuments stored = DBHelper.findStatusDocumentByNumber(realm, number);
        // Realm allows changes to managed objects only inside a write transaction.
        realm.beginTransaction();
        stored.setDeliveryName("Gift");
        stored.setIsArchive(true);
        realm.commitTransaction();

        // the next sync brings a new status for the same number
        store(number, "7");
        // A count of 1 shows that the second store updated the row rather than adding one.
        assertEquals(1, realm.where(StatusDocuments.class).equalTo("number", number).count());
        StatusDocuments updated = DBHelper.findStatusDocumentByNumber(realm, number);
        assertEquals("7", updated.getStatusCode());
        // The old code moves to previous, while the name and archive flag set locally survive the
        // sync.
        assertEquals("5", updated.getPreviousStatusCode());
        assertEquals("Gift", updated.getDeliveryName());
        assertTrue(DBHelper.isDocNumberTrackedInArchive(number));
        assertTrue(contains(DBHelper.getArchivedDocuments(realm), number));
        assertFalse(contains(DBHelper.getNonArchivedStatusDocuments(realm, "number", Sort.ASCENDING), number));
    }

    @Test
    public void internetDocumentGivesWayToTheTrackedDocumentOfItsNumber() {
        String number = "20450000100002";
        // Created with a Ref so it can also be found by getInternetDocumentByRef.
        DBHelper.createInternetDocuments(json("[{\"IntDocNumber\":\"" + number + "\",\"StateId\":\"1\",\"Ref\":\"ref-100002\","
                + "\"CreateTime\":\"2024-03-01T10:00:00\"}]"), null, null, null);
        assertTrue(DBHelper.isDocNumberInternetDoc(number));
        Realm realm = DBHelper.getRealmInstance();
        InternetDocument internet = DBHelper.findInternetDocumentByNumber(realm, number);
        assertEquals(number, DBHelper.getInternetDocumentByRef(realm, "ref-100002").getNumber());
        realm.beginTransaction();
        internet.setDeliveryName("Books");
        realm.commitTransaction();

        // Storing a tracked document with the same number removes the internet document and
        // carries its local name over.
        store(number, "4");
        assertFalse(DBHelper.isDocNumberInternetDoc(number));
        assertEquals("Books", DBHelper.findStatusDocumentByNumber(realm, number).getDeliveryName());

        // once tracked, the internet documents list does not bring it back
        DBHelper.createInternetDocuments(json("[{\"IntDocNumber\":\"" + number + "\",\"StateId\":\"1\"}]"), null, null, null);
        assertFalse(DBHelper.isDocNumberInternetDoc(number));
    }

    @Test
    public void warehousesAreStoredOncePerRefAndOnlyWhenComplete() {
        // The second office has an empty description and is expected to be skipped.
        WareHouse first = warehouse("wh-test-1", "Відділення №7", 30.5);
        WareHouse noDescription = warehouse("wh-test-2", "", 30.6);
        DBHelper.updateWareHousesAsync(Arrays.asList(first, noDescription));
        Realm realm = DBHelper.getRealmInstance();
        waitFor(() -> DBHelper.findWareHouseByRef(realm, "wh-test-1") != null);
        assertNull(DBHelper.findWareHouseByRef(realm, "wh-test-2"));

        // wh-test-1 comes again with a new description, and wh-test-3 gets longitude 0, which the
        // helper also turns into latitude 0.
        DBHelper.updateWareHousesAsync(Arrays.asList(warehouse("wh-test-1", "Відділення №8", 30.5),
                warehouse("wh-test-3", "Відділення №9", 0)));
        waitFor(() -> DBHelper.findWareHouseByRef(realm, "wh-test-3") != null);
        // Still one row for the ref, with the newer description.
        assertEquals(1, DBHelper.findWarehousesByRef(realm, "wh-test-1").size());
        assertEquals("Відділення №8", DBHelper.findWareHouseByRef(realm, "wh-test-1").getDescription());
        // the map shows only offices with a location
        RealmResults<WareHouse> onMap = DBHelper.findWarehousesWithLocationByType(realm, "type-test");
        assertEquals(1, onMap.size());
        assertEquals("wh-test-1", onMap.get(0).getRef());
    }

    @Test
    public void listOnTheMainThreadHearsADocumentStoredInTheBackground() throws Exception {
        Realm realm = DBHelper.getRealmInstance();
        // The results are live, so the listener fires once a commit from another thread reaches
        // the main looper.
        RealmResults<StatusDocuments> shown = DBHelper.getNonArchivedStatusDocuments(realm, "number", Sort.ASCENDING);
        AtomicInteger changes = new AtomicInteger();
        shown.addChangeListener(results -> changes.incrementAndGet());

        // The store runs on a separate thread, as a background sync would, and is joined before
        // the wait.
        Thread sync = new Thread(() -> store("20450000100003", "5"));
        sync.start();
        sync.join();
        // The change notice is delivered only while the main looper runs, which waitFor advances.
        waitFor(() -> changes.get() > 0);
        assertTrue(contains(shown, "20450000100003"));
        // Removed so the listener does not outlive the test.
        shown.removeAllChangeListeners();
    }

    @Test
    public void logoutClearsTheUsersDocumentsButNotTheOffices() {
        store("20450000100004", "5");
        DBHelper.updateWareHousesAsync(Arrays.asList(warehouse("wh-test-4", "Відділення №10", 30.7)));
        Realm realm = DBHelper.getRealmInstance();
        waitFor(() -> DBHelper.findWareHouseByRef(realm, "wh-test-4") != null);

        // Tracked documents go, while the office list stays stored.
        DBHelper.clearAuthorizedUserData();
        assertFalse(DBHelper.isDocNumberTracked("20450000100004"));
        assertNotNull(DBHelper.findWareHouseByRef(realm, "wh-test-4"));
    }

    // --- helpers ---

    private static WareHouse warehouse(String ref, String description, double longitude) {
        // A longitude of 0 also sets latitude 0, otherwise latitude is 50.4; for example
        // warehouse("wh-test-3", …, 0) yields "Latitude":0.0,"Longitude":0.0.
        return GsonUtils.fromJsonElement(JsonParser.parseString("{\"Ref\":\"" + ref + "\",\"Description\":\"" + description
                + "\",\"CityRef\":\"city-test\",\"CityDescription\":\"Тест\",\"TypeOfWarehouse\":\"type-test\","
                + "\"Latitude\":" + (longitude == 0 ? 0 : 50.4) + ",\"Longitude\":" + longitude + "}"), WareHouse.class);
    }

    /**
     * A linear scan that returns false for empty results.
     */
    private static boolean contains(RealmResults<StatusDocuments> documents, String number) {
        for (StatusDocuments document : documents) {
            if (number.equals(document.getNumber())) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls until the condition holds, failing once this deadline of 30000 has passed.
        Deadline deadline = new Deadline(30000);
        while (!condition.getAsBoolean()) {
            assertFalse("timed out", deadline.passed());
            // Each round moves the main looper 50 ms ahead and sleeps 10 ms in real time, so both
            // looper callbacks and background threads make progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure.
                throw new AssertionError(e);
            }
        }
    }
}
