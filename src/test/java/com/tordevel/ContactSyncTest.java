/*
 * Runs ContactSyncingService against a local RestServer, with device contacts served from the
 * AppRuns.Rows provider. Set-up starts the server, points ApiClient at it, registers the provider
 * under the contacts authority, grants READ_CONTACTS and empties the rows. Each test registers
 * server users, adds rows, stores a token and then starts the job. The test waits until a finish
 * message is logged under the JobScheduler tag, then checks the requests and the stored contacts.
 * tearDown settles pending tasks before it stops the server and resets the app.
 */
package com.tordevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.ContactsContract;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.gson.JsonObject;
import com.tordevel.services.ContactSyncingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.model.ContactRecord;
import app.net.ApiClient;
import app.sync.AppPreferences;
import app.sync.ContactStore;
import standin.RestServer;

/** The contact-sync job, started by its host (the test) on the device contacts the test supplies. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {

    /** The device contacts: display name and number per phone row. */
    private final Application app = RuntimeEnvironment.getApplication();
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        // Registering Rows under ContactsContract.AUTHORITY makes contact queries made through the
        // content resolver read the rows list.
        Robolectric.setupContentProvider(AppRuns.Rows.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // rows is static, so it is emptied here to keep one test's device contacts out of the
        // next.
        AppRuns.Rows.rows.clear();
    }

    @After
    public void tearDown() {
        // Settled first so no background task from the job reaches the server after stop.
        AppRuns.settle();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        AppRuns.resetApp();
    }

    @Test
    public void theJobSendsTheDeviceNumbersAndStoresTheAppUsersAsContacts() {
        // Only two of the three row numbers are registered on the server, so two contacts are
        // expected. The first row is written with a country prefix, a space and a dash, and the
        // test expects it to match its registered user anyway.
        String token = serverUser("01711111111").get("token").getAsString();
        serverUser("01822222222");
        // The token given to the first user is stored, so the job's request carries a token the
        // server knows.
        signIn(token);
        AppRuns.Rows.rows.add(new String[]{"Rahim", "+88 01711-111111"});
        AppRuns.Rows.rows.add(new String[]{"Karim", "01822222222"});
        AppRuns.Rows.rows.add(new String[]{"Stranger", "01933333333"});

        startJob();

        assertTrue(server.received.contains("POST /api/check_fordo_users"));
        List<String> names = new ArrayList<>();
        for (Object contact : ContactStore.getContacts(ContactStore.getInstance())) {
            names.add(((ContactRecord) contact).name);
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("Rahim") && names.contains("Karim"));
        assertEquals("[Success]", finishes());
    }

    @Test
    public void anErrorReplyFinishesTheJobOnceAsAFailure() {
        // A token the server never issued makes it answer with an error; the job must then log one
        // Failure and store no contacts.
        signIn("a token the server never gave");
        AppRuns.Rows.rows.add(new String[]{"Rahim", "01711111111"});

        startJob();

        assertTrue(server.received.contains("POST /api/check_fordo_users"));
        assertEquals("[Failure]", finishes());
        assertTrue(ContactStore.getContacts(ContactStore.getInstance()).isEmpty());
    }

    /**
     * Registers a user keyed "u" + phone with token "t" + phone, so phone P gets uuid uP and token
     * tP; the JSON is returned so a test can read the token.
     */
    private JsonObject serverUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u" + phone);
        user.addProperty("phone", phone);
        user.addProperty("token", "t" + phone);
        server.users.put("u" + phone, user);
        return user;
    }

    private void signIn(String token) {
        // commit() makes the token readable before the job starts.
        AppPreferences preferences = new AppPreferences(app);
        preferences.editor.putString("token", token).commit();
    }

    private void startJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        // The job is built only to be handed to onStartJob; it is never scheduled through the
        // dispatcher.
        Job job = dispatcher.newJobBuilder().setService(ContactSyncingService.class).setTag("fordo_contact_sync_reminder").build();
        ContactSyncingService service = Robolectric.setupService(ContactSyncingService.class);
        // true from onStartJob means the work goes on after the call returns. The test therefore
        // polls the log until a finish appears, then settles so follow-up callbacks run before the
        // asserts.
        assertTrue(service.onStartJob(job));
        AppRuns.waitFor(() -> !finishes().equals("[]"));
        AppRuns.settle();
    }

    /** What the job told its host, in order. */
    private static String finishes() {
        // Each message logged under JobScheduler becomes one element; with none logged the result
        // is "[]", which startJob waits to leave.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JobScheduler")) {
            messages.add(item.msg);
        }
        return messages.toString();
    }
}
