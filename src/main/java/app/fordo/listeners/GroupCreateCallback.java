/*
 * Handles the server's answer to a create-group request. The group name, member names, member
 * phones and creator number are captured when the call is made. On a reply with a body, the id
 * from the JSON is joined with them into a ContactGroup and added to the shared GroupStore, and
 * the groups screen then refreshes its empty state. A failed call only shows a toast.
 */
package app.fordo.listeners;

import android.widget.Toast;

import com.tordevel.activities.ManageGroupsActivity;

import java.io.IOException;

import app.model.ContactGroup;
import app.net.ApiClient;
import app.sync.GroupStore;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCreateCallback implements Callback<ResponseBody> {
    private final ManageGroupsActivity activity;
    private final String groupName;
    private final String memberNames;
    private final String creatorNumber;
    private final String memberPhones;
    public GroupCreateCallback(ManageGroupsActivity activity, String groupName, String memberNames, String creatorNumber, String memberPhones) {
        this.activity = activity;
        this.groupName = groupName;
        this.memberNames = memberNames;
        this.creatorNumber = creatorNumber;
        this.memberPhones = memberPhones;
    }
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String id = "";
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            String jsonData = response.body().string();

            JSONObject jsonObject = new JSONObject(jsonData);
            id=jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The toast and the local save run for any reply with a body. Transport failures and
        // error answers go to onFailure, which saves nothing.
        Toast.makeText(activity, "New group created", Toast.LENGTH_SHORT).show();

        ContactGroup group=new ContactGroup();
        group.groupId=id;
        group.groupName=groupName;
        // A group made here is owned by this user, shown as "Me", with creatorNumber as the owner
        // number.
        group.ownerName="Me";
        group.names=memberNames;
        group.ownerNumber=creatorNumber;
        group.numbers=memberPhones;
        // The creation time comes from ApiClient, not from the server reply.
        group.created=ApiClient.getCurrentDateTime();

        GroupStore.getInstance().addGroup(group);

        // Called only once the new group is in the store.
        ManageGroupsActivity.refreshEmptyState(activity, true);

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, "Failed creating new group", Toast.LENGTH_SHORT).show();
    }
}
