package com.tordevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.stfalcon.chatkit.messages.MessageInput;
import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.ChatContactsFragment;
import app.model.GroupRecord;
import app.net.ApiClient;
import app.sync.ChatStore;
import chat.model.ChatMessage;
import standin.RestServer;

/**
 * The chat page (ChatContactsFragment) and the chat screen (DefaultMessagesActivity), as the pager
 * shows the page and a dialog tap opens the screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChatTest extends ChatTestBase {

    @Test
    public void chatPageListsEachContactOnceWithTodaysLastMessageAndUnreadCountNewestFirst() {
        // a zone whose short name is not nine characters long
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", "+88 017-1111 1111", "Bob", BOB, "Cid", CID, "Me", ME);
        long now = System.currentTimeMillis();
        message(BOB, "1", "from bob", new Date(now - 60000), false);
        message(ANN, "0", "to ann", new Date(now - 1000), true);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        message(CID, "1", "old news", yesterday.getTime(), true);
        settle();

        ChatContactsFragment page = chatPage();

        assertEquals(View.VISIBLE, page.searchLayout.getVisibility());
        assertEquals(View.GONE, page.permissionLayout.getVisibility());
        // newest first, then a dialog with unread messages moves to the top
        assertEquals(Arrays.asList("Bob", "Ann", "Cid"), names(page.filteredDialogs));
        assertEquals(1, page.filteredDialogs.get(0).getUnreadCount());
        assertEquals("from bob", page.filteredDialogs.get(0).getLastMessage().getText());
        assertEquals("to ann", page.filteredDialogs.get(1).getLastMessage().getText());
        assertNull(page.filteredDialogs.get(2).getLastMessage().getText());
        assertEquals(3, page.dialogsList.getAdapter().getItemCount());

        page.searchInput.setText("b");
        assertEquals(Arrays.asList("Bob"), names(page.filteredDialogs));
        page.searchInput.setText("");
        assertEquals(3, page.filteredDialogs.size());
    }

    @Test
    public void chatPageWithoutPermissionAsksForItAndAGrantShowsTheContacts() {
        contacts("Ann", ANN);
        settle();
        ChatContactsFragment page = chatPage();

        assertEquals(View.GONE, page.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, page.permissionLayout.getVisibility());
        page.enableChatButton.performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", asked.getComponent().getClassName());

        // the user allows it at the system prompt that Dexter's screen opens; the request ends there
        Activity prompt = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, asked).setup().get();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(prompt).getLastRequestedPermission().requestedPermissions[0]);
        AppRuns.answerPermissionPrompt(prompt, android.content.pm.PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, page.searchLayout.getVisibility());
        assertEquals(View.GONE, page.permissionLayout.getVisibility());
        assertEquals(Arrays.asList("Ann"), names(page.filteredDialogs));
        assertNotNull(GooglePlayReceiver.getScheduledJob("fordo_contact_sync_reminder"));
    }

    @Test
    public void chatScreenShowsHistoryMarksItReadSendsAndReceives() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", ANN);
        long now = System.currentTimeMillis();
        message(ANN, "0", "hello", new Date(now - 2000), true);
        message(ANN, "1", "are you there?", new Date(now - 1000), false);
        settle();
        ChatContactsFragment page = chatPage();
        assertEquals(1, page.filteredDialogs.get(0).getUnreadCount());

        DefaultMessagesActivity chat = openChat(page);

        assertEquals("Ann", chat.getSupportActionBar().getTitle());
        assertEquals(2, chat.messagesAdapter.getItemCount());
        settle();
        assertEquals(0, ChatStore.getInstance().countUnread(ANN));
        assertEquals(0, page.filteredDialogs.get(0).getUnreadCount());

        send(chat, "where are you?");
        for (int i = 0; i < 400 && server.chats.isEmpty(); i++) {
            idle();
        }
        waitForToast();
        assertEquals("where are you?", server.chats.get(0).get("msg").getAsString());
        assertEquals(ANN, server.chats.get(0).get("receiver").getAsString());
        assertEquals(server.users.values().iterator().next().get("uuid").getAsString(),
                server.chats.get(0).get("sender").getAsString());
        assertEquals("Message Send Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chat.messagesAdapter.getItemCount());
        settle();
        GroupRecord sent = ChatStore.getInstance().findLatestMessage(ANN);
        assertEquals("where are you?", sent.color);
        assertEquals("0", sent.icon);
        assertEquals("where are you?", page.filteredDialogs.get(0).getLastMessage().getText());

        // a restarted server no longer knows the session and refuses the message
        server.stop();
        server = RestServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        ShadowToast.reset();
        send(chat, "still there?");
        waitForToast();
        assertEquals("Failed to send msg!", ShadowToast.getTextOfLatestToast());

        server.stop();
        ShadowToast.reset();
        send(chat, "hello?");
        waitForToast();
        assertEquals("Failed to send msg!", ShadowToast.getTextOfLatestToast());

        // as the push service hands a chat message to the store
        ChatStore.getInstance().onMessage(ANN, "on my way", false);
        settle();
        assertEquals(6, chat.messagesAdapter.getItemCount());
        GroupRecord received = ChatStore.getInstance().findLatestMessage(ANN);
        assertEquals("on my way", received.color);
        assertTrue(received.archived);
        assertEquals(0, page.filteredDialogs.get(0).getUnreadCount());
    }

    @Test
    public void chatScreenAddsAPickedImageCopiesAndDeletesSelectedMessages() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", ANN);
        long now = System.currentTimeMillis();
        message(ANN, "1", "first", new Date(now - 2000), true);
        message(ANN, "1", "second", new Date(now - 1000), true);
        settle();
        DefaultMessagesActivity chat = openChat(chatPage());

        File picture = new File(app.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        AppRuns.Rows.rows.clear();
        AppRuns.Rows.rows.add(new String[] {picture.getPath()});
        Robolectric.setupContentProvider(AppRuns.Rows.class, "gallery");
        Uri picked = Uri.parse("content://gallery/images/1");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        MessageInput input = chat.findViewById(R.id.input);
        input.getChildAt(0).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();

        assertEquals(3, chat.messagesAdapter.getItemCount());
        GroupRecord image = ChatStore.getInstance().findLatestMessage(ANN);
        assertEquals("0", image.icon);
        assertTrue(image.owner, image.owner.startsWith("file:"));
        assertTrue(new File(Uri.parse(image.owner).getPath()).length() > 0);

        // the rows of "first" and "second" (the newest row is the image)
        View second = row(chat, 1);
        View first = row(chat, 2);
        second.performLongClick();
        first.performClick();
        assertTrue(chat.menu.findItem(R.id.action_copy).isVisible());
        shadowOf(chat).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second\n\nfirst", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(chat.menu.findItem(R.id.action_copy).isVisible());

        row(chat, 2).performLongClick();
        shadowOf(chat).clickMenuItem(R.id.action_delete);
        assertEquals(2, chat.messagesAdapter.getItemCount());

        row(chat, 1).performLongClick();
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        assertEquals(0, chat.selectedCount);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatScreenShowsACameraPhotoTakenSidewaysUpright() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", ANN);
        settle();
        ActivityController<DefaultMessagesActivity> screen = openChatScreen(chatPage());
        // the phone's camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MessageInput input = screen.get().findViewById(R.id.input);
        input.getChildAt(0).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera writes a 40x30 photo of a phone turned a quarter right, and the chat screen
        // behind it turns too
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        DefaultMessagesActivity chat = screen.recreate().get();
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        settle();

        assertEquals(1, chat.messagesAdapter.getItemCount());
        Bitmap shown = BitmapFactory.decodeFile(Uri.parse(ChatStore.getInstance().findLatestMessage(ANN).owner).getPath());
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void anIncomingImageTheDeviceCannotStoreIsDroppedWithAToast() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", ANN);
        settle();
        ChatContactsFragment page = chatPage();
        DefaultMessagesActivity chat = openChat(page);
        // the storage cannot take a file: a file stands where the pictures folder belongs
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.delete() && pictures.createNewFile());

        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, image);
        // an image handed to the store for the open chat
        ChatStore.getInstance().onMessage(ANN, Base64.encodeToString(image.toByteArray(), Base64.URL_SAFE), true);
        settle();

        assertEquals("Something is Wrong..From Activity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messagesAdapter.getItemCount());
        assertNull(page.filteredDialogs.get(0).getLastMessage().getText());
    }

    @Test
    public void aChatMessageAfterTheChatPageClosedIsStoredUnread() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts("Ann", ANN);
        settle();
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        chatPage(main.get());
        main.pause().stop().destroy();

        // as the push service hands a chat message to the store
        ChatStore.getInstance().onMessage(ANN, "are you there?", false);
        settle();
        assertEquals("are you there?", ChatStore.getInstance().findLatestMessage(ANN).color);
        assertEquals(1, ChatStore.getInstance().countUnread(ANN));
    }

    private ChatContactsFragment chatPage() {
        return chatPage(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    private ChatContactsFragment chatPage(AppCompatActivity host) {
        ChatContactsFragment page = new ChatContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    private DefaultMessagesActivity openChat(ChatContactsFragment page) {
        return openChatScreen(page).get();
    }

    private ActivityController<DefaultMessagesActivity> openChatScreen(ChatContactsFragment page) {
        page.dialogsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        ActivityController<DefaultMessagesActivity> chat = Robolectric.buildActivity(DefaultMessagesActivity.class, opened).setup();
        idle();
        return chat;
    }

    private static void send(DefaultMessagesActivity chat, String text) {
        MessageInput input = chat.findViewById(R.id.input);
        EditText field = input.getInputEditText();
        field.setText(text);
        input.getButton().performClick();
    }

    private static View row(DefaultMessagesActivity chat, int position) {
        idle();
        return chat.messagesList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List<ChatMessage> dialogs) {
        List<String> names = new ArrayList<>();
        for (ChatMessage dialog : dialogs) {
            names.add(dialog.getDialogName());
        }
        return names;
    }

    private static void waitForToast() {
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
    }
}
