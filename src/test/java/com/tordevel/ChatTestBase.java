package com.tordevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.tordevel.data.FordoDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.model.ContactRecord;
import app.model.GroupRecord;
import app.net.ApiClient;
import app.net.service.RegistrationService;
import app.sync.ChatStore;
import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.RestServer;

/**
 * What the push and chat tests share: the server stand-in with the signed-in user, the stores and
 * the database as FordoApplication opens them, contacts and stored chat messages.
 */
public abstract class ChatTestBase {
    static final String ME = "01700000000";
    static final String ANN = "01711111111";
    static final String BOB = "01722222222";
    static final String CID = "01733333333";

    final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    RestServer server;
    String token;

    @Before
    public void signIn() throws Exception {
        // Android creates the manifest's providers at start; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        String reply = ApiClient.getRetrofit().create(RegistrationService.class)
                .isRegistered(RequestBody.create(MediaType.parse("application/json"),
                        "{\"phone\":\"" + ME + "\",\"ak_id\":\"ak\"}")).execute().body().string();
        token = new JSONObject(reply).getString("token");
        app.getSharedPreferences("fordo_pref", 0).edit()
                .putString("token", token).putString("phonenumber", ME).commit();
        settle();
    }

    @After
    public void reset() {
        TimeZone.setDefault(zone);
        settle();
        server.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        FordoDatabase.INSTANCE.close();
        FordoDatabase.INSTANCE = null;
        ChatStore.instance = new ChatStore();
        ContactStore.instance = new ContactStore();
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
        NotificationHelper.instance = new NotificationHelper();
    }

    void contacts(String... namesAndPhones) {
        List<ContactRecord> list = new ArrayList<>();
        for (int i = 0; i < namesAndPhones.length; i += 2) {
            ContactRecord contact = new ContactRecord();
            contact.name = namesAndPhones[i];
            contact.phone = namesAndPhones[i + 1];
            list.add(contact);
        }
        ContactStore.getInstance().syncContacts(list);
    }

    void message(String with, String sender, String text, Date time, boolean read) {
        GroupRecord record = new GroupRecord();
        record.description = with;
        record.color = text;
        record.icon = sender;
        record.groupName = time.toString();
        record.archived = read;
        record.timestamp = time.getTime();
        ChatStore.getInstance().saveMessage(record, false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets every queued task finish, including those started by a finished task's callback. */
    static void settle() {
        AppRuns.settle();
    }
}
