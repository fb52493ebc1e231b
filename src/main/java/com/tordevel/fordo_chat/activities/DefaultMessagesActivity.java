package com.tordevel.fordo_chat.activities;

import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.tordevel.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chat.ui.AttachmentDialogListener;
import chat.ui.ChatImageLoader;
import chat.ui.EmptyRunnable;
import chat.ui.MessageListAdapterListener;
import chat.ui.SendMessageCallback;
import chat.ui.SendMessageTask;
import chat.model.ChatImage;
import chat.model.ChatUser;
import app.model.ContactRecord;
import app.model.GroupRecord;
import app.net.service.ChatService;
import app.sync.AppPreferences;
import app.sync.ChatStore;
import app.sync.ContactStore;
import app.net.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for a single dialog. It shows stored history, sends text to the server and images
 * from the camera or gallery, and receives incoming messages through the ChatStore listener.
 */
public class DefaultMessagesActivity extends AppCompatActivity implements
        MessageInput.InputListener, MessageInput.AttachmentsListener,
        MessageInput.TypingListener,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener, ChatStore.ChatListener {

    public MessagesList messagesList;
    public ImageLoader imageLoader;
    public MessagesListAdapter<ChatUser> messagesAdapter;
    public AppPreferences session;
    public int selectedCount;
    public Menu menu;

    public ArrayList<ChatUser> messageList;
    public Integer cameraRequestCode = 1;
    public Integer galleryRequestCode = 0;
    public String photoPath;
    public File photoFile = null;

    public MessageInput messageInput;

    public String dialogId;
    public String avatarUrl;
    public String chatTitle;

    /**
     * msg is URL-safe Base64 image data. It is decoded to a bitmap, stored as a JPEG file and
     * shown and saved as an own image message.
     */
    @Override
    public void onImageMessage(String id, String msg, boolean needsQueue) {

        Bitmap messageBitmap = null;
        byte[] imageByte = Base64.decode(msg, Base64.URL_SAFE);
        messageBitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
        Uri tempFileUri = null;

        try {
            tempFileUri = saveBitmapToTempFile(messageBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something is Wrong..From Activity", Toast.LENGTH_LONG).show();
            return;
        }

        Date currentTime = Calendar.getInstance().getTime();
        ChatImage initiator = new ChatImage("0", "Own", avatarUrl, false);
        ChatUser message = new ChatUser(dialogId, initiator, "Image", currentTime);

        String fileUri = tempFileUri.toString();

        message.image = new ChatUser.Avatar(fileUri);

        messagesAdapter.addToStart(message, true);

        // Image messages are stored with the text "Image" and the local file URI as imageUrl.
        GroupRecord group = new GroupRecord();
        group.description = dialogId;
        group.color = "Image";
        group.icon = "0";
        group.groupName = currentTime.toString();
        group.archived = true;
        group.timestamp = System.currentTimeMillis();
        group.owner = fileUri;
        ChatStore.getInstance().saveMessage(group, true);

    }

    @Override
    public void onAddAttachments() {
        final CharSequence[] items = {"Camera", "Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(DefaultMessagesActivity.this);
        builder.setTitle( "Add Image");
        builder.setItems(items, new AttachmentDialogListener(this, items));
        builder.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                try {
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(photoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    int rotate;
                    // EXIF orientations map to clockwise degrees. Flips, transposes and unknown
                    // values count as 0.
                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        default:
                            rotate = 0;
                    }

                    Matrix rotation = new Matrix();
                    rotation.postRotate(rotate);

                    // A turned photo is kept upright, as a gallery image is: the rotated copy
                    // takes the place of the camera's file.
                    if (rotate != 0) {
                        Bitmap photo = BitmapFactory.decodeFile(photoPath);
                        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), rotation, true);
                        File upright = new File(saveBitmapToFile(this, photo).getPath());
                        photoFile.delete();
                        photoFile = upright;
                    }
                } catch (Exception e) {
                    // the photo is kept as taken
                    e.printStackTrace();
                }

                Date currentTime = Calendar.getInstance().getTime();

                ChatImage initiator = new ChatImage("0", "Own", avatarUrl, false);
                ChatUser message = new ChatUser(dialogId, initiator, "Image", currentTime);
                Uri parsedUri = Uri.fromFile(photoFile);

                String fileUri = parsedUri.toString();
                message.image = new ChatUser.Avatar(fileUri);

                messagesAdapter.addToStart(message, true);

                GroupRecord group = new GroupRecord();
                group.description = dialogId;
                group.color = "Image";
                group.icon = "0";
                group.groupName = currentTime.toString();
                group.archived = true;
                group.timestamp = System.currentTimeMillis();
                group.owner = fileUri;
                ChatStore.getInstance().saveMessage(group, true);
            } else if (requestCode == galleryRequestCode) {
                try {
                    String filePath = null;
                    Bitmap bitmap = null;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    Uri selectedImageURI = data.getData();
                    // The file path from the DATA column is needed because ExifInterface here is
                    // opened by path, while the pixels are read through the content stream.
                    String[] projection = {MediaStore.Images.Media.DATA};


                    Cursor cursor = getContentResolver().query(selectedImageURI,
                            projection, null, null, null);


                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    filePath = cursor.getString(columnIndex);

                    InputStream imageStream = getContentResolver().openInputStream(selectedImageURI);
                    bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                    imageStream.close();

                    int rotate;
                    try {
                        ExifInterface exifInterface = new ExifInterface(filePath);
                        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotate = 270;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotate = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotate = 90;
                                break;
                            default:
                                rotate = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Without readable EXIF the image is used as decoded.
                        rotate = 0;
                    }

                    try {
                        Matrix rotation = new Matrix();
                        rotation.postRotate(rotate);

                        // A rotation of 90 or 270 swaps width and height in the result.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), rotation, true);
                    } catch (Exception e) {
                        // keep the unrotated bitmap
                    }

                    Date currentTime = Calendar.getInstance().getTime();

                    ChatImage initiator = new ChatImage("0", "Own", avatarUrl, false);
                    ChatUser message = new ChatUser(dialogId, initiator, "Image", currentTime);
                    Uri parsedUri = saveBitmapToFile(this, bitmap);

                    String fileUri = parsedUri.toString();
                    message.image = new ChatUser.Avatar(fileUri);

                    messagesAdapter.addToStart(message, true);

                    GroupRecord group = new GroupRecord();
                    group.description = dialogId;
                    group.color = "Image";
                    group.icon = "0";
                    group.groupName = currentTime.toString();
                    group.archived = true;
                    group.timestamp = System.currentTimeMillis();
                    group.owner = fileUri;
                    ChatStore.getInstance().saveMessage(group, true);


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_messages);

        // A screen recreated while the camera app was open (e.g. turned) still knows the photo.
        if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
            photoPath = savedInstanceState.getString("photoPath");
            photoFile = new File(photoPath);
        }

        // The dialog id comes only from this preference and is null if none was stored. start()
        // passes no extras, so the id must be written before the screen opens.
        SharedPreferences dialogIdPref = getSharedPreferences("ClickedDialog", Context.MODE_PRIVATE);
        dialogId = dialogIdPref.getString("dialogId", null);

        // This is the resource id as a decimal string, not a URL.
        avatarUrl = String.valueOf(R.mipmap.app_icon);

        List<ContactRecord> contactList = ContactStore.getInstance().contacts;
        if (contactList != null && !contactList.isEmpty()) {
            for (int i = 0; i < contactList.size(); ++i) {
                String phone = contactList.get(i).phone;
                // Spaces and dashes are removed, then every "+88", then the first "0088". For
                // example, "+88 01-23" becomes "0123". The result is compared to dialogId, which
                // comes from preferences.
                phone = phone
                        .replace(" ", "")
                        .replace("-", "")
                        .replace("+88", "")
                        .replaceFirst("0088", "");

                // The last matching contact wins; with no match, chatTitle stays null.
                if (phone.equals(dialogId)) {
                    chatTitle = contactList.get(i).name;
                }
            }
        }

        getSupportActionBar().setTitle(chatTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        messagesList = (MessagesList) findViewById(R.id.messagesList);
        session = new AppPreferences(this);
        initMessageAdapter();
        initMessageInput();

        // One listener per dialogId: a second screen for the same dialog replaces this one, and
        // destroying either removes the entry.
        ChatStore.getInstance().observers.put(dialogId, this);
    }

    private void initMessageAdapter() {
        imageLoader = new ChatImageLoader();
        // "0" is the own sender id. Every outgoing message and stored record here uses "0", and
        // incoming ones use "1".
        messagesAdapter = new MessagesListAdapter<>("0", imageLoader);
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);

        ArrayList<GroupRecord> groupUnreadList = ChatStore.getInstance().getUnreadMessages(dialogId);

        // Unread messages are marked opened and written back in one batch; nothing is written when
        // there are none.
        if(groupUnreadList.size()!=0){
            for (int i=0;i<groupUnreadList.size();++i){
                groupUnreadList.get(i).archived = true;
            }
            ChatStore.getInstance().updateMessages(groupUnreadList);
        }

        messageList = ChatStore.getInstance().getMessages(dialogId);

        // Every loaded message gets the same avatar value, whoever sent it.
        for(int i=0;i<messageList.size();++i){
            messageList.get(i).author.avatar = avatarUrl;
        }
        messagesAdapter.addToEnd(messageList, false);

        MessagesListAdapter.OnMessageViewClickListener<ChatUser> avatarClickListener = (view, message) -> Toast.makeText(
                DefaultMessagesActivity.this,
                message.author.name + " avatar click",
                Toast.LENGTH_LONG).show();
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar, avatarClickListener);

        messagesList.setAdapter(messagesAdapter);

    }

    private void initMessageInput() {
        messageInput = (MessageInput) findViewById(R.id.input);
        messageInput.setInputListener(this);
        messageInput.setTypingListener(this);
        messageInput.setAttachmentsListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onDestroy() {
        // Unregister before super so no further messages reach a screen that is going away.
        ChatStore.getInstance().observers.remove(dialogId);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_copy:
                messagesAdapter.copySelectedMessagesText(DefaultMessagesActivity.this, new MessageListAdapterListener(this), true);
                Toast.makeText(DefaultMessagesActivity.this, R.string.copied_message, Toast.LENGTH_LONG).show();
                break;
            case R.id.action_delete:
                messagesAdapter.deleteSelectedMessages();
                break;
            default:
                break;
        }
        return true;
    }

    public final void takePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The field is set only once the file exists, so onActivityResult reads the file
                // the camera was told to write.
                this.photoFile = photoFile;
                // Build the content URI under the most specific configured FileProvider root
                Uri photoURI = FileProvider.getUriForFile(DefaultMessagesActivity.this,
                        "com.example.android.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }
    }

    public static void openCamera(DefaultMessagesActivity messagesActivity) {
        messagesActivity.takePictureIntent();
    }

    /**
     * The message is shown before the request is sent, and is saved locally without waiting for
     * the server reply.
     */
    @Override
    public boolean onSubmit(CharSequence text) {
        Date currentTime = Calendar.getInstance().getTime();
        ChatImage initiator = new ChatImage("0", "Own", avatarUrl, false);
        ChatUser message = new ChatUser(dialogId, initiator, text.toString(), currentTime);

        messagesAdapter.addToStart(message, true);

        // send the json object to the server and receive the reply.

        String authHeader = session.token;

        ChatService service = ApiClient.getRetrofit().create(ChatService.class);

        // The request body is {"msg": text, "receiver": dialogId}, sent as UTF-8 JSON with the
        // token as auth header.
        JSONObject obj = new JSONObject();

        try {
            obj.put("msg", text.toString());
            obj.put("receiver", dialogId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        service.sendMessage(authHeader,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString())).enqueue(new SendMessageCallback(this));

        GroupRecord group = new GroupRecord();
        group.description = dialogId;
        group.color = text.toString();
        group.icon = "0";
        group.groupName = currentTime.toString();
        group.archived = true;
        group.timestamp = System.currentTimeMillis();
        ChatStore.getInstance().saveMessage(group, true);

        return true;
    }

    public void loadMoreMessages() {
        new Handler().postDelayed(new EmptyRunnable(this), 1000);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DefaultMessagesActivity.class);
        context.startActivity(intent);
    }

    /**
     * The name is "JPEG_" + yyyyMMdd_HHmmss + "_" followed by a random suffix from createTempFile.
     * Two calls in the same second still get distinct files.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = String.format("JPEG_%s_", timeStamp);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Remember the path to read the EXIF orientation later
        photoPath = image.getAbsolutePath();
        return image;
    }

    public Uri saveBitmapToFile(Context context, Bitmap bitmap) throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = String.format("JPEG_%s_", timeStamp);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        byte[] bitmapData = bytes.toByteArray();

        FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
        fileOutputStream.write(bitmapData);
        fileOutputStream.flush();
        fileOutputStream.close();

        Uri tempFileUri = Uri.fromFile(photoFile);

        return tempFileUri;
    }

    public final Uri saveBitmapToTempFile(Bitmap messageBitmap) throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = String.format("JPEG_%s_", timeStamp);
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        messageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        byte[] bitmapData = bytes.toByteArray();

        FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
        fileOutputStream.write(bitmapData);
        fileOutputStream.flush();
        fileOutputStream.close();

        Uri tempFileUri = Uri.fromFile(photoFile);
        return tempFileUri;

    }


    @Override
    public void onMessagesDeleted(final int count) {

    }

    /**
     * More loading is requested only while fewer than 100 items are shown, and then after a
     * one-second delay.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        Log.i("TAG", "onLoadMore: " + page + " " + totalItemsCount);
        if (totalItemsCount < 100) {
            loadMoreMessages();
        }
    }

    @Override
    public void onMessagesRead(String currentConversation) {

    }

    /**
     * Incoming messages use author id "1" and the contact name. The list is updated on the UI
     * thread, since views may only be changed there.
     */
    @Override
    public void onMessage(final String id, final String msg, final boolean needsQueue) {

        Date currentTime = Calendar.getInstance().getTime();

        ChatImage initiator = new ChatImage("1", chatTitle, avatarUrl, false);
        ChatUser reply = new ChatUser(dialogId, initiator, msg, currentTime);

        runOnUiThread(new SendMessageTask(this, reply, id, msg, currentTime));

    }

    @Override
    public void onStartTyping() {
        Log.v("Typing listener", getString(R.string.start_typing_status));
    }

    /**
     * Delete and copy are visible only while at least one message is selected. menu must already
     * be set.
     */
    @Override
    public void onSelectionChanged(int count) {
        this.selectedCount = count;
        menu.findItem(R.id.action_delete).setVisible(count > 0);
        menu.findItem(R.id.action_copy).setVisible(count > 0);
    }

    @Override
    public void onStopTyping() {
        Log.v("Typing listener", getString(R.string.stop_typing_status));
    }


    /**
     * While any message is selected, back does not leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (selectedCount == 0) {
            super.onBackPressed();
        } else {
            messagesAdapter.unselectAllItems();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu is stored and inflated before onSelectionChanged(0), because it reads the items from this field.
        this.menu = menu;

        getMenuInflater().inflate(R.menu.chat_actions_menu, menu);
        onSelectionChanged(0);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
