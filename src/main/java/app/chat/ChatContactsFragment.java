package app.chat;

import app.utils.AppUtils;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.karumi.dexter.Dexter;
import com.tordevel.R;
import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;
import com.tordevel.services.ContactSyncingService;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import app.model.ContactRecord;
import app.model.GroupRecord;
import chat.model.ChatImage;
import chat.model.ChatMessage;
import chat.model.ChatUser;
import chat.ui.ChatImageLoader;
import app.sync.AppPreferences;
import app.sync.ChatStore;
import app.sync.ContactStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ChatContactsFragment extends Fragment implements
        DialogsListAdapter.OnDialogClickListener<ChatMessage>,
        ContactStore.ContactsListener,
        ChatStore.ChatListener,
        SearchView.OnQueryTextListener {
    public ArrayList<ChatMessage> allDialogs;
    public ArrayList<ChatMessage> filteredDialogs;
    public ArrayList<ChatMessage> storedDialogs;
    public ArrayList<ChatMessage> pendingDialogs;
    public DialogsListAdapter<ChatMessage> dialogsAdapter;
    public RecyclerView.SmoothScroller smoothScroller;
    public DialogsList dialogsList;
    public ImageLoader imageLoader;
    public String avatarPlaceholder;
    public View rootView;
    public View searchLayout;
    public View permissionLayout;
    public AppCompatEditText searchInput;
    public AppCompatButton enableChatButton;
    public AppPreferences session;
    public boolean needsReorder;
    public int searchPasses;
    public String currentUserPhone;

    public DateFormatter.Formatter dateFormatter = new TimeFormatter (ChatContactsFragment.this);

    /**
     * Creates then returns the main layout to be os fragments view.
     *
     * @param inflater: inflate to be used to create main view.
     * @param container: view group to be used to create main layout.
     * @param savedInstanceState: bundle of data to be used to create main layout.
     * @return the newly created view saved in @rootView variable.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        this.rootView = inflater.inflate(
                R.layout.fragment_chat,
                container,
                false
        );
        return this.rootView;
    }

    /**
     * Called once the fragment's view is created. Initiates all internal data members and calls
     * @loadContacts() method to show the contact list.
     *
     * @param view:    root view of the fragment.
     * @param savedInstanceState:  bundle of data to be used to bind on views.
     */
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        // Must run before loadContacts, which compares numbers against currentUserPhone.
        this.session = new AppPreferences(getContext());
        currentUserPhone = session.phoneNumber;

        this.searchLayout = rootView.findViewById(R.id.llSearchChatContact);
        this.permissionLayout = rootView.findViewById(R.id.llContactPermissionRequired);
        this.enableChatButton = (AppCompatButton) rootView.findViewById(R.id.btnEnableChat);
        this.enableChatButton.setOnClickListener(new ActionClickListener(ChatContactsFragment.this));
        this.allDialogs = new ArrayList<ChatMessage>();
        this.storedDialogs = new ArrayList<ChatMessage>();
        this.pendingDialogs = new ArrayList<ChatMessage>();
        this.dialogsList = (DialogsList) rootView.findViewById(R.id.dialogsList);
        this.searchInput = (AppCompatEditText) rootView.findViewById(R.id.etSearchContact);
        this.imageLoader = new ChatImageLoader();
        this.smoothScroller = new SpanAwareLayoutManager (ChatContactsFragment.this, getContext());
        // The placeholder is the mipmap resource id as a decimal string, not a path or URL.
        this.avatarPlaceholder = String.valueOf (R.mipmap.app_icon);


        // on api level >= 21 the contacts permission has to be granted first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            this.setSearchVisible(false);
            this.setPermissionVisible(true);
        } else {
            this.setSearchVisible(true);
            this.setPermissionVisible(false);

            this.loadContacts();
        }
    }

    /**
     * Prompts user a dialoge that shows informations about the app and
     * asks user to grant permission to access contact information from device.
     */
    public final void showPermissionRationale() {
        // Prepare AlertDialog.Builder class
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getContext());
        alertBuilder.setIcon(R.mipmap.app_icon);
        alertBuilder.setTitle("Read Contacts");
        alertBuilder.setMessage("'Fordo' needs to read contacts information from your device to let you as a user access a few features like chatting with other 'Fordo' users, check who is using 'Fordo' and create group with your 'Fordo' contacts to share listed items inside the application.\n\nYou should allow the permission to let 'Fordo' access contact informations from your device to access aforementioned features provided by the application.");

        // Setup OK button
        alertBuilder.setPositiveButton(
                android.R.string.ok,
                new ExitClickListener(this)
        );

        alertBuilder.show();
    }

    /**
     * Dexter method to be used to request contacts read permission.
     *
     * @param fragment: fragement for which permission is required.
     */
    public static void requestContactsPermission (ChatContactsFragment fragment) {
        // Dexter needs the hosting activity, so the fragment must be attached when this runs.
        FragmentActivity activity = fragment.getActivity();
        Dexter.withActivity(activity)
                .withPermission("android.permission.READ_CONTACTS")
                .withListener(new PermissionListenerImpl(fragment))
                .check();
    }

    public static void scheduleContactSync (ChatContactsFragment fragment) {
        /*Schedule a job that synchronizes the contacts*/
        Context context = fragment.getContext();
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(ContactSyncingService.class);
        // This tag names the contact sync job; scheduling again under the same tag refers to the
        // same job.
        builder.setTag("fordo_contact_sync_reminder");
        builder.setConstraints(Constraint.ON_ANY_NETWORK);
        builder.setLifetime(Lifetime.FOREVER);
        builder.setRecurring(false);
        builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
        builder.setTrigger(Trigger.executionWindow(2, 1802));
        builder.setReplaceCurrent(true);

        // Builds the request, then hands it to the scheduler through the Google Play driver.
        Job request = builder.build();
        dispatcher.schedule(request);
    }

    public final void loadContacts() {
        List<ContactRecord> allContacts = ContactStore.getInstance().contacts;

        if (allContacts != null && !allContacts.isEmpty()) {
            for (int i = 0; i < allContacts.size(); i++) {
                // Must match the normalization in onContactsChanged, since the result keys the
                // listener map and the dialogs. Spaces, dashes and every "+88" are removed, then
                // only the first "0088": "+88 01-234" becomes "01234".
                String contactNumber = allContacts.get(i).phone.replace(" ", "")
                        .replace("-", "").replace("+88",
                                "").replaceFirst("0088", "");

                // The user's own number gets no dialog here. onContactsChanged has no such check.
                if (!contactNumber.equals(currentUserPhone)) {
                    ChatStore.getInstance().listeners.put(contactNumber, this);

                    ChatImage participant = new ChatImage(contactNumber, contactNumber,
                            avatarPlaceholder, false);
                    ArrayList<ChatImage> participants = new ArrayList<ChatImage>();
                    participants.add(participant);

                    ChatUser lastMessage;
                    GroupRecord record = ChatStore.getInstance().findLatestMessage (contactNumber);

                    if (record == null) {
                        // Id "0" with null text and date marks a contact with no stored message.
                        lastMessage = new ChatUser("0", participant, null, null);
                        Log.d ("tpram-if", "null");
                    } else {
                        // compare latest group's creation data is matching with todays
                        String groupTime = record.groupName.substring(0, 10) + " " + record.groupName.substring(20);
                        String currentTime = Calendar.getInstance().getTime().toString();
                        currentTime = currentTime.substring(0, 10) + " " + currentTime.substring(20);

                        // Only a message from the current day keeps its group id, color and date.
                        // An older one shows as an empty dialog and is reported to the store
                        // through deleteMessages.
                        if (groupTime.equals (currentTime)) {
                            lastMessage = new ChatUser(String.valueOf(record.groupId), participant,
                                    record.color, this.parseDate(record.groupName, "EEE MMM d HH:mm:ss zz yyyy"));
                            Log.d ("tpram", record.color);
                        } else {
                            lastMessage = new ChatUser("0", participant, null, null);
                            ChatStore.getInstance().deleteMessages(contactNumber);
                            Log.d ("tpram-else", record.color);
                        }
                    }

                    int unreadCount = ChatStore.getInstance().countUnread (contactNumber);

                    ChatMessage contactDialog = new ChatMessage(contactNumber, allContacts.get(i).name,
                            avatarPlaceholder, participants, lastMessage, unreadCount,
                            record == null ? 0 : record.timestamp);

                    this.allDialogs.add(contactDialog);
                }
            }
            Log.d ("Loop Complete", "True");
        }
        this.filteredDialogs = new ArrayList<ChatMessage>();
        // Sorted before the adapter receives the list, so the first render is already in
        // CREATED_AT_ORDER.
        Collections.sort(allDialogs, ChatMessage.CREATED_AT_ORDER);
        // filteredDialogs becomes the same list object as allDialogs, not a copy. Filtering
        // allDialogs therefore also changes what onMessage and onImageMessage search.
        this.filteredDialogs = allDialogs;
        this.dialogsAdapter = new DialogsListAdapter<ChatMessage>(this.imageLoader);
        dialogsAdapter.setItems(this.filteredDialogs);
        // The search watcher is attached each time loadContacts runs.
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.dialogsAdapter.setDatesFormatter(this.dateFormatter);
        this.dialogsAdapter.setOnDialogClickListener(this);
        this.dialogsList.setAdapter(this.dialogsAdapter);

        for (int i = 0; i < this.allDialogs.size(); i++) {
            if (this.allDialogs.get(i).unreadCount > 0) {
                this.dialogsAdapter.moveItem(i, 0);
            }
        }

        this.smoothScroller.setTargetPosition(0);
        this.dialogsList.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Shows or hides the contact search layout.
     *
     * @param visible: whether the layout is shown.
     */
    public final void setSearchVisible(boolean visible) {
        // GONE, unlike INVISIBLE, frees the space the search bar took.
        if (visible) {
            this.searchLayout.setVisibility(View.VISIBLE);
        } else {
            this.searchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the layout asking for the contacts permission.
     *
     * @param visible: whether the layout is shown.
     */
    public final void setPermissionVisible(boolean visible) {
        if (visible) {
            this.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            this.permissionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Remembers the clicked dialog's id and opens the messages screen.
     *
     * @param dialog: the clicked dialog.
     */
    public void onDialogClick(
            ChatMessage dialog
    ) {
        // Without the contacts permission a click does nothing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // The id is passed through the "ClickedDialog" preferences under "dialogId". apply()
            // updates the in-memory preferences at once, so the value is readable when the
            // messages screen starts even if the disk write is still pending.
            SharedPreferences dialogPreferences = this.getActivity().getSharedPreferences("ClickedDialog", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dialogPreferences.edit();
            editor.putString("dialogId", dialog.id);
            editor.apply();
            DefaultMessagesActivity.start(this.getContext());
        }
    }

    /**
     * Filters the dialogs by names starting with the search entry.
     *
     * @param searchQuery: entry string to be searched within the full contact dataset.
     */
    public final void filterDialogs(String searchQuery) {
        ArrayList<ChatMessage> searchResult = new ArrayList<ChatMessage>();
        // The first pass copies the full list into storedDialogs after matching. Every later pass
        // restores that copy before matching, so each query filters the full contact set, not the
        // previous result.
        this.searchPasses++;
        if (searchPasses > 1) {
            this.allDialogs.clear();
            this.allDialogs.addAll(storedDialogs);
        }

        for (int i = 0; i < this.allDialogs.size(); i++) {
            // Case-insensitive prefix match on dialogName, which holds the contact name. An empty query
            // matches every dialog.
            if (this.allDialogs.get(i).dialogName.toLowerCase().startsWith(searchQuery.toLowerCase())) {
                searchResult.add(this.allDialogs.get(i));
            }
        }

        // Must run before allDialogs is cleared below, or the snapshot would be empty.
        if (this.searchPasses <= 1)
            this.storedDialogs.addAll(this.allDialogs);

        this.allDialogs.clear();
        this.allDialogs.addAll(searchResult);

        // Dialogs changed while filtered replace the entry with the same id, then the list is
        // sorted in place.
        if (needsReorder) {
            for (int i = 0; i < this.allDialogs.size(); i++) {
                for (int j = 0; j < pendingDialogs.size(); j++) {
                    if (this.allDialogs.get(i).id.equals(pendingDialogs.get(j).id)) {
                        this.allDialogs.set(i, pendingDialogs.get(j));
                    }
                }
            }

            Collections.sort(this.allDialogs, ChatMessage.CREATED_AT_ORDER);
            this.dialogsAdapter.setItems(this.allDialogs);
            this.needsReorder = false;
        }
        this.dialogsAdapter.notifyDataSetChanged();
    }

    public final Uri saveBitmapToFile(Bitmap bitmapImage) throws IOException {
        File photoFile = null;
        Uri photoURI = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = AppUtils.concat("JPEG_", timeStamp, "_");
        String fileExtension = ".jpg";

        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a generated part between prefix and suffix, so two images in the
        // same second still get distinct files.
        photoFile = File.createTempFile(
                imageFileName,  /* prefix */
                fileExtension,         /* suffix */
                storageDir      /* directory */
        );

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 50 on the 0–100 scale.
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

        byte[] bytes = byteArrayOutputStream.toByteArray();

        FileOutputStream fos = new FileOutputStream(photoFile);
        fos.write(bytes);
        fos.flush();
        fos.close();
        photoURI = Uri.fromFile(photoFile);
        return photoURI;
    }

    /**
     * Updates the dialog of the given chat with a new text message on the UI thread.
     *
     * @param chatID:  id of the chat the message belongs to.
     * @param message: text of the message.
     * @param isOpen:  whether the chat is open; if not, the unread count grows.
     */
    @Override
    public void onMessage (
            String chatID,
            String message,
            boolean isOpen
    ) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // Searches backwards, and the index is passed to the UI runnable. That index refers to
            // filteredDialogs as it is now, so the list must not change before the runnable runs.
            for (int i = filteredDialogs.size() - 1; i >= 0; i--) {
                if (this.filteredDialogs.get(i).id.equals(chatID)) {
                    String user = this.filteredDialogs.get(i).id;
                    Date lastMessageCreatedAt = Calendar.getInstance().getTime();

                    ChatImage participant = new ChatImage("1", filteredDialogs.get(i).dialogName,
                            avatarPlaceholder, false);
                    ArrayList<ChatImage> participants = new ArrayList<ChatImage>();
                    participants.add (participant);

                    ChatUser lastMessage = new ChatUser(user, participant, message, lastMessageCreatedAt);
                    // The stored unread count plus one when the chat is not open.
                    int unreadCount = ChatStore.getInstance().countUnread (user);

                    if (!isOpen) {
                        unreadCount++;
                    }

                    long created = System.currentTimeMillis();
                    ChatMessage contactDialog = new ChatMessage (user,
                            filteredDialogs.get(i).dialogName, avatarPlaceholder, participants,
                            lastMessage, unreadCount, created);

                    // Adapter changes are posted to the UI thread; this callback only builds the
                    // new dialog.
                    this.getActivity().runOnUiThread(new DialogMessageUpdater(this, i, contactDialog, isOpen,
                            chatID, message, lastMessageCreatedAt, created));
                }
            }
        }
    }

    /**
     * Saves the received image and updates the dialog of the given chat with it on the UI thread.
     *
     * @param chatID:     id of the chat the image belongs to.
     * @param groupImage: Base64 encoded image.
     * @param isOpen:     whether the chat is open; if not, the unread count grows.
     */
    @Override
    public void onImageMessage (
            String chatID,
            String groupImage,
            boolean isOpen
    ) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // The image arrives as URL-safe Base64. It is saved once, even when no dialog matches
            // chatID.
            byte[] decodedString = Base64.decode(groupImage, Base64.URL_SAFE);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            Uri bitmapUri = null;
            try {
                bitmapUri = saveBitmapToFile(decodedByte);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            for (int i = filteredDialogs.size() - 1; i >= 0; i--) {
                if (this.filteredDialogs.get(i).id.equals(chatID)) {
                    String user = filteredDialogs.get(i).id;
                    Date lastMessageCreatedAt = Calendar.getInstance().getTime();

                    ChatImage participant = new ChatImage("1", filteredDialogs.get(i).dialogName,
                            avatarPlaceholder, false);
                    ArrayList<ChatImage> participants = new ArrayList<ChatImage>();
                    participants.add(participant);

                    String bitmapUrl = bitmapUri.toString();
                    ChatUser lastMessage = new ChatUser(user, participant, "Image", lastMessageCreatedAt);
                    lastMessage.image = new ChatUser.Avatar(bitmapUrl);

                    int unreadCount = ChatStore.getInstance().countUnread(user);

                    if (!isOpen)
                        unreadCount++;

                    long created = System.currentTimeMillis();
                    ChatMessage contactDialog = new ChatMessage(user, filteredDialogs.get(i).dialogName,
                            avatarPlaceholder, participants, lastMessage, unreadCount, created);

                    this.getActivity().runOnUiThread(new DialogImageUpdater(this, contactDialog, i, isOpen,
                            chatID, lastMessageCreatedAt, created, bitmapUrl));
                }
            }
        }
    }

    /**
     * Resets the unread count of the dialog with the given chat id.
     *
     * @param chatID: id of the chat whose dialog is reset.
     */
    @Override
    public void onMessagesRead (
            String chatID
    ) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // find the dialog with the given id
            ChatMessage dialogItem = this.dialogsAdapter.getItemById(chatID);
            // A dialog the search hides is not in the adapter, so there is none to reset.
            if (dialogItem == null) return;

            // An unread count of 0 clears the dialog's unread marker, and the adapter is told to redraw
            // that item.
            dialogItem.unreadCount = 0;
            this.dialogsAdapter.updateItemById(dialogItem);
        }
    }

    /**
     * Rebuilds the dialog list from the given contacts.
     *
     * @param contacts: contacts to show dialogs for.
     */
    @Override
    public void onContactsChanged (
            List<ContactRecord> contacts
    ) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Rebuilds every dialog from the given contacts. Unlike loadContacts, it keeps the
            // user's own number and does not drop messages from earlier days. The last ChatMessage
            // argument is always 0.
            this.allDialogs.clear();
            // A search starts anew on the rebuilt dialogs, not on the copy of the old ones.
            this.storedDialogs.clear();
            this.pendingDialogs.clear();
            this.searchPasses = 0;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 0);
            calendar.add(Calendar.MINUTE, 0);

            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    String contactNumber = contacts.get(i).phone.replace(" ", "")
                            .replace("-", "").replace("+88",
                                    "").replaceFirst("0088", "");

                    ChatStore.getInstance().listeners.put(contactNumber, this);
                    ChatImage participant = new ChatImage(contactNumber, contactNumber,
                            avatarPlaceholder, false);
                    ArrayList<ChatImage> participants = new ArrayList<ChatImage>();
                    participants.add(participant);

                    ChatUser lastMessage;
                    GroupRecord record = ChatStore.getInstance().findLatestMessage (contactNumber);
                    if (record == null) {
                        lastMessage = new ChatUser("0", participant, null, null);
                    } else
                        lastMessage = new ChatUser(String.valueOf(record.groupId), participant, record.color,
                                this.parseDate(record.groupName, "EEE MMM d HH:mm:ss zz yyyy"));

                    int unreadCount = ChatStore.getInstance().countUnread (contactNumber);

                    ChatMessage contactDialog = new ChatMessage(contactNumber, contacts.get(i).name,
                            avatarPlaceholder, participants, lastMessage, unreadCount, 0);

                    this.allDialogs.add(contactDialog);
                }
            }

            // A fresh adapter replaces the old one, so the list shows exactly this rebuilt set.
            this.dialogsAdapter = new DialogsListAdapter<ChatMessage>(this.imageLoader);
            this.dialogsAdapter.setItems(this.allDialogs);
            this.dialogsAdapter.setOnDialogClickListener(this);
            this.dialogsList.setAdapter(this.dialogsAdapter);
        }
    }

    /**
     * Parses to-be-displayed date as string message into a date from the raw string.
     * To be used in showing time in the message display view.
     *
     * @param dateText: raw string to be parsed.
     * @param datePattern: format in which @dateText is to be parsed.
     * @return date parsed from the raw string, or null if the string is null.
     */
    public final Date parseDate(
            String dateText,
            String datePattern
    ) {
        if (dateText == null) return null;

        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

        // Returns null instead of throwing when the text does not fit the pattern. The pattern
        // uses the default locale, so day and month names must be in that locale.
        return dateFormat.parse(dateText, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A chat message for a closed page goes to the store, which keeps it unread.
        ChatStore.getInstance().listeners.values().removeAll(Collections.singleton(this));
        super.onDestroy();
    }

    @Override
    public void onMessagesDeleted(int count) {
        // show purge message
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            AppUtils.showToast(this, "Another day has passed. " +
                    "So, your messages are deleted", Toast.LENGTH_LONG);
        }
    }

    public boolean onQueryTextChange (String newText) { return false; }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
