/*
 * Covers the contacts screen, group creation against a local RestServer, the contact selection
 * adapter, and the camera dialog that captures, crops and returns a photo. signIn starts the
 * server, registers the phone through RegistrationService and stores the returned token. finish
 * stops the server, settles AppRuns, closes the database and replaces the ItemStore, GroupStore,
 * ContactStore and NotificationHelper singletons; closeDatabase runs it after every test.
 * groupsScreen chains sign-in, a contact sync and opening the groups screen, and createGroup then
 * fills the create dialog. idleUntil polls the main looper while background work completes.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;


import app.fordo.adapters.ContactSelectAdapter;
import app.fordo.ui.CameraCaptureDialog;
import app.fordo.ui.CreateGroupDialog;
import app.holders.ContactHolder;
import app.model.ContactGroup;
import app.net.ApiClient;
import app.net.service.RegistrationService;
import app.model.ContactRecord;
import app.sync.ContactStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;

import com.tordevel.activities.ManageContactsActivity;
import com.tordevel.activities.ManageGroupsActivity;
import com.tordevel.data.FordoDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileGroupsTest {

    /** Crop loads, crops and saves on a background thread and posts back: wait for condition. */
    static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times at 10 ms, about 2 s. Unlike waitFor it returns without failing
        // when time runs out, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Set by groupsScreen and left null in tests that never sign in; finish skips the server then.
     */
    RestServer server;

    /** Starts the server stand-in and signs the user in: the token and phone number go to the preferences. */
    static RestServer signIn(String phone) throws Exception {
        RestServer server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        // execute() runs the registration call synchronously on the test thread. The JSON body
        // carries the phone and an ak_id, and the reply's "token" field is what gets stored.
        String reply = ApiClient.getRetrofit().create(RegistrationService.class).isRegistered(RequestBody.create(
                MediaType.parse("application/json"), "{\"phone\":\"" + phone + "\",\"ak_id\":\"ak1\"}")).execute().body().string();
        RuntimeEnvironment.getApplication().getSharedPreferences("fordo_pref", Context.MODE_PRIVATE).edit()
                .putString("token", new JSONObject(reply).getString("token")).putString("phonenumber", phone).commit();
        return server;
    }

    /** Stops the server, lets the tasks finish and closes the database the app opened. */
    static void finish(RestServer server) throws Exception {
        // No server to stop when the test never signed in.
        if (server != null) {
            System.clearProperty(ApiClient.SERVER_PROPERTY);
            server.stop();
        }
        // Settled before the database closes, so queued work finishes first.
        AppRuns.settle();
        FordoDatabase.INSTANCE.close();
        FordoDatabase.INSTANCE = null;
        ItemStore.instance = new ItemStore();
        GroupStore.instance = new GroupStore();
        ContactStore.instance = new ContactStore();
        NotificationHelper.instance = new NotificationHelper();
    }

    @After
    public void closeDatabase() throws Exception {
        finish(server);
    }

    static ContactRecord contact(String name, String phone) {
        // Only name and phone are set; every other field keeps its default.
        ContactRecord record = new ContactRecord();
        record.name = name;
        record.phone = phone;
        return record;
    }

    @Test
    public void contactsScreenListsRowsByNameMarksAppUsersAndFilters() throws Exception {
        // Rows.rows is static and outlives a test, so it is cleared before these three rows are
        // added. Their numbers come with spaces, dashes, "+88" and "0088" prefixes.
        AppRuns.Rows.rows.clear();
        AppRuns.Rows.rows.add(new String[] {"Zed", "+88 017-11"});
        AppRuns.Rows.rows.add(new String[] {"ann", "01900"});
        AppRuns.Rows.rows.add(new String[] {"Bob", "0088017222"});
        // Registers Rows under the contacts authority, so contact queries from the app read these
        // rows.
        Robolectric.setupContentProvider(AppRuns.Rows.class, ContactsContract.AUTHORITY);
        // the contact sync stored the app's users among them
        AppRuns.settle();
        // Zed and Bob are stored as app users under "01711" and "017222". The marks asserted below
        // show they match the provider's "+88 017-11" and "0088017222", while ann stays unmarked.
        ContactStore.getInstance().syncContacts(new ArrayList<>(Arrays.asList(contact("Zed", "01711"), contact("Bob", "017222"))));
        AppRuns.settle();

        ManageContactsActivity activity = Robolectric.buildActivity(ManageContactsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvContacts);
        // Names sort case-insensitively: "ann" comes before "Bob", where plain character order
        // would put it last.
        assertEquals(Arrays.asList("ann", "Bob", "Zed"), shownNames(list));
        assertEquals(Arrays.asList(false, true, true), appUserMarks(list));

        TextView search = activity.findViewById(R.id.etSearchContact);
        // "B" leaves only Bob; clearing the search brings back all three rows.
        search.setText("B");
        assertEquals(Arrays.asList("Bob"), shownNames(list));
        search.setText("");
        assertEquals(Arrays.asList("ann", "Bob", "Zed"), shownNames(list));
    }

    static List<String> shownNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to reuse.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tvFordoContactName)).getText().toString());
        }
        return names;
    }

    static List<Boolean> appUserMarks(ListView list) {
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The app-user mark is the visibility of btnFordoContact.
            marks.add(row.findViewById(R.id.btnFordoContact).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    /** Signs in, lets the contact sync store three app users and opens the groups screen. */
    ManageGroupsActivity groupsScreen() throws Exception {
        // The group creator is 01700000000; the three synced contacts become the selectable
        // members.
        server = signIn("01700000000");
        AppRuns.settle();
        ContactStore.getInstance().syncContacts(new ArrayList<>(Arrays.asList(
                contact("Ann", "+88 01711"), contact("Bob", "01822"), contact("Cid", "01933"))));
        AppRuns.settle();
        return Robolectric.buildActivity(ManageGroupsActivity.class).setup().get();
    }

    /** Names a new group in the create dialog, picks the first two of the three contacts and confirms. */
    static void createGroup(ManageGroupsActivity activity, String name) {
        activity.findViewById(R.id.btnCreateGroup).performClick();
        shadowOf(getMainLooper()).idle();
        CreateGroupDialog dialog = (CreateGroupDialog) activity.getSupportFragmentManager().findFragmentByTag("CreateGroupDialog");
        dialog.groupNameInput.setText(name);
        RecyclerView contacts = dialog.rootView.findViewById(R.id.rvFordoContacts);
        // getChildCount counts laid-out children, so all three contacts must be on screen.
        assertEquals(3, contacts.getChildCount());
        // The first two rows are Ann and Bob.
        contacts.getChildAt(0).findViewById(R.id.cbContactSelected).performClick();
        contacts.getChildAt(1).findViewById(R.id.cbContactSelected).performClick();
        dialog.confirmButton.performClick();
    }

    @Test
    public void groupsScreenCreatesAGroupOnTheServerStoresAndShowsIt() throws Exception {
        ManageGroupsActivity activity = groupsScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoGroups).getVisibility());

        createGroup(activity, "Family");
        // The screen's list fills once the server has answered and the group is stored.
        idleUntil(() -> !activity.groups.isEmpty());

        {
            com.google.gson.JsonObject sent = server.groups.values().iterator().next();
            assertEquals("Family", sent.get("name").getAsString());
            // Members are the creator's number followed by the chosen contacts', comma-joined;
            // Ann's "+88 01711" is sent as "01711".
            assertEquals("01700000000,01711,01822", sent.get("members").getAsString());
            ContactGroup stored = activity.groups.get(0);
            assertEquals("Family", stored.groupName);
            // The stored group keeps the id the server assigned, along with a positive local row
            // id.
            assertEquals(sent.get("id").getAsString(), stored.groupId);
            assertTrue(stored.id > 0);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoGroups).getVisibility());
        RecyclerView groups = activity.findViewById(R.id.rvContactGroups);
        // Idles so the groups RecyclerView lays out its first row.
        shadowOf(getMainLooper()).idle();
        View row = groups.getChildAt(0);
        assertEquals("Family", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        // The creator is listed as "Me", and each member takes a numbered line.
        assertEquals("1. Me\n2. Ann\n3. Bob", ((TextView) row.findViewById(R.id.tvGroupMembers)).getText().toString());
    }

    @Test
    public void aGroupTheServerAnswersWithAnErrorIsNotStored() throws Exception {
        ManageGroupsActivity activity = groupsScreen();
        // the server answers 404
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url() + "gone/");

        createGroup(activity, "Family");
        idleUntil(() -> "Failed creating new group".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Failed creating new group", ShadowToast.getTextOfLatestToast());
        // Settled so that any late write would have happened before the checks.
        AppRuns.settle();
        assertTrue(activity.groups.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoGroups).getVisibility());
    }

    @Test
    public void aContactsCheckStaysWithItWhenItsRowIsReusedAndAtMostThreeAreChosen() {
        List<ContactRecord> list = new ArrayList<>();
        // Six contacts, C0 to C5, with phones 01700 to 01705.
        for (int i = 0; i < 6; i++) {
            list.add(contact("C" + i, "0170" + i));
        }
        Context context = RuntimeEnvironment.getApplication();
        ContactSelectAdapter adapter = new ContactSelectAdapter(context, list);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
        // A single holder rebound to different positions imitates a row recycled while scrolling.
        ContactHolder holder = (ContactHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.checkBox.performClick();
        // scrolled away: the row shows another contact, then comes back
        adapter.onBindViewHolder(holder, 4);
        // The check belongs to the contact, not the row: C4 shows unchecked, and C0 checked again
        // once rebound.
        assertFalse(holder.checkBox.isChecked());
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder.checkBox.isChecked());
        assertEquals(Arrays.asList(list.get(0)), adapter.getSelectedContacts());

        // Clicking C1, C2 and C3: C3 would make a fourth and is refused with the toast, leaving
        // C0, C1 and C2.
        for (int i = 1; i <= 3; i++) {
            adapter.onBindViewHolder(holder, i);
            holder.checkBox.performClick();
        }
        assertEquals("Only 3 members allowed in a single group", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(list.get(0), list.get(1), list.get(2)), adapter.getSelectedContacts());
        // Unchecking C1 frees a place, so C3 can then be chosen.
        adapter.onBindViewHolder(holder, 1);
        holder.checkBox.performClick();
        adapter.onBindViewHolder(holder, 3);
        holder.checkBox.performClick();
        assertEquals(Arrays.asList(list.get(0), list.get(2), list.get(3)), adapter.getSelectedContacts());
    }

    @Test
    public void cameraDialogTakesAPhotoCropsItSquareAndHandsItsUriBack() throws Exception {
        // Granted up front so the dialog can use the camera.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Uri[] result = new Uri[1];
        CameraCaptureDialog dialog = new CameraCaptureDialog();
        // The listener receives the Uri of the cropped image.
        dialog.listener = uri -> result[0] = uri;
        dialog.show(activity.getSupportFragmentManager(), "CaptureImageDialog");
        shadowOf(getMainLooper()).idle();

        dialog.rootView.findViewById(R.id.record_button).performClick();
        shadowOf(getMainLooper()).idle();
        // After a capture the crop controls show and the camera layout hides.
        idleUntil(() -> dialog.captureControls.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.cameraLayout.getVisibility());
        File capture = new File(dialog.imagePath);
        // The capture file is named Fordo_, 8 digits, _, 6 digits, _.jpg.
        assertTrue(capture.getName().matches("Fordo_\\d{8}_\\d{6}_\\.jpg"));
        assertTrue(capture.exists());

        dialog.rootView.findViewById(R.id.btnDoneImageCropAndCapture).performClick();
        idleUntil(() -> result[0] != null);
        assertNotNull(result[0]);
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        jpeg.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, enough to check that the result is square and
        // non-empty.
        BitmapFactory.decodeFile(result[0].getPath(), jpeg);
        assertTrue(jpeg.outWidth > 0);
        assertEquals(jpeg.outWidth, jpeg.outHeight);
        // Done deletes the raw capture and dismisses the dialog.
        assertFalse(capture.exists());
        assertFalse(dialog.isAdded());
    }
}
