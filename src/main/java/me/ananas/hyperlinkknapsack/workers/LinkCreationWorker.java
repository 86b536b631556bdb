/*
 * Uploads one link to a LinkAce server as background WorkManager work. The worker reads a
 * JSON-encoded Link from its input data and builds a Retrofit call on a LinkaceClientInstance. It
 * runs that call synchronously on the worker thread. A successful response with a body gives a
 * success result, carrying the new link's id when the server sent one. Otherwise the result is a
 * failure carrying an error text; all failures except a bad client URL also post a separate
 * failure notification. getForegroundInfo and createNotification supply the ongoing progress
 * notification, whose cancel action targets this worker's id.
 */
package me.ananas.hyperlinkknapsack.workers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.MalformedURLException;

import me.ananas.hyperlinkknapsack.R;
import me.ananas.hyperlinkknapsack.data.linkace.LinkaceClientInstance;
import me.ananas.hyperlinkknapsack.data.linkace.record.Link;
import me.ananas.hyperlinkknapsack.notification.NotificationRegistry;

import retrofit2.Call;
import retrofit2.Response;

public class LinkCreationWorker extends Worker {
    private final String newLinkJson;
    private final Context context;
    /**
     * Only read by createNotification, where a positive value adds retry progress text.
     */
    private int retry = 0;

    /**
     * The progress and failure notifications use different ids, so a failure does not replace the
     * ongoing notification. A later failure replaces an earlier failure notification.
     */
    private static final int MAX_RETRIES = 3;
    private static final int NOTIFICATION_ID = 100;
    private static final int FAILURE_NOTIFICATION_ID = 101;

    public LinkCreationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        // The enqueuing side must put the serialized Link under the "new_link" key.
        this.newLinkJson = params.getInputData().getString("new_link");
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }

    @NonNull
    @Override
    public ForegroundInfo getForegroundInfo() {
        // The data-sync foreground service type only exists from API 29, so older versions use the
        // constructor without a type.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(
                    NOTIFICATION_ID,
                    createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);

        } else {
            return new ForegroundInfo(NOTIFICATION_ID, createNotification());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("LinkCreationWorker", "Started a new worker with id: " + getId());

        LinkaceClientInstance linkClient;
        try {
            linkClient = new LinkaceClientInstance(context);
        } catch (MalformedURLException e) {
            Log.e("LinkCreationWorker", "Malformed URL passed to LinkAce client: " + e.getMessage());
            // The same key as the network failure below, which the add-link forms read.
            return Result.failure(new Data.Builder().putString("exception_message", e.getMessage()).build());
        }

        // Deserialize the Link from the JSON input
        Link newLink = (new Gson()).fromJson(newLinkJson, Link.class);

        // Stays empty when addLinkKt returns no call, so that case still reaches the failure path,
        // with an empty message.
        String exceptionOrError = "";

        try {
            // Create a Call Object
            Call<Link> addLinkCall = linkClient.getService().addLinkKt(newLink);

            if (addLinkCall != null) {
                Response<Link> addLinkResponse = addLinkCall.execute();
                // A successful status with an empty body is treated as a failure, because the new
                // id is read from the body.
                if (addLinkResponse.isSuccessful() && addLinkResponse.body() != null) {
                    Data.Builder resultData = new Data.Builder();
                    Log.d("LinkCreationWorker", "Link added successfully. Worker id: " + getId());
                    // The new_link_id output is only present when the server returned an id, so
                    // readers of the output must handle its absence.
                    if (addLinkResponse.body().getId() != null)
                        resultData.putLong("new_link_id", addLinkResponse.body().getId());
                    return Result.success(resultData.build());
                } else
                    exceptionOrError = "" + addLinkResponse.code() + ": " + addLinkResponse.message();
            }
        } catch (IOException exc) {
            // getMessage can be null here; createFailureNotification then shows no content text.
            exceptionOrError = exc.getMessage();
        }

        NotificationManager notificationManager =
                getApplicationContext().getSystemService(NotificationManager.class);

        // Posted before returning, so the user sees the error even if nothing observes the failed
        // result.
        notificationManager.notify(FAILURE_NOTIFICATION_ID, createFailureNotification(exceptionOrError));

        return Result.failure(new Data.Builder().putString("exception_message", exceptionOrError).build());
    }

    public Notification createNotification() {
        // Bound to this worker's id, so the cancel button stops only this upload.
        PendingIntent cancelPendingIntent = WorkManager.getInstance(getApplicationContext()).createCancelPendingIntent(getId());

        String title = getApplicationContext().getString(R.string.saving_new_links);
        String cancel = getApplicationContext().getString(R.string.cancel_operation);

        Notification.Action cancelNotificationAction = new Notification.Action.Builder(
                Icon.createWithResource(getApplicationContext(), R.drawable.rounded_cancel_24),
                cancel,
                cancelPendingIntent
        ).build();

        // setOnlyAlertOnce keeps a re-posted notification with updated text from alerting again.
        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), NotificationRegistry.getChannelSyncCreationChannel(getApplicationContext()))
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.outline_cloud_upload_24)
                .setContentTitle(title)
                .addAction(cancelNotificationAction)
                .setOngoing(true);

        // For example, with retry 2 and MAX_RETRIES 3 the format string receives the arguments 2
        // and 3.
        if(retry > 0)
            notificationBuilder.setContentText(getApplicationContext().getString(R.string.adding_failed_retrying, retry, MAX_RETRIES));

        return notificationBuilder.build();
    }

    public Notification createFailureNotification(String exceptionOrError) {
        String title = getApplicationContext().getString(R.string.saving_new_links_failed);

        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), NotificationRegistry.getChannelSyncCreationChannel(getApplicationContext()))
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.outline_sync_problem_24)
                .setContentTitle(title);

        // Guards against a null message from the IOException path; an empty string still produces
        // the text.
        if(exceptionOrError != null)
            notificationBuilder.setContentText(getApplicationContext().getString(R.string.returned_error, exceptionOrError));

        return notificationBuilder.build();
    }
}
