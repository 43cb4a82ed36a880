/*
 * Downloads PDF files named by URL into a folder under external storage, one at a time, then asks
 * the user whether to open each one. downloadOrQueue builds a DownloadTask around a FileRequest
 * and appends it to a static queue. Only the task at the head is started, on AsyncTask's serial
 * executor. When a download fails, or the user dismisses the open dialog, downloadNext drops the
 * head and starts the next task. Dialogs and toasts use the context of the most recent caller,
 * held on the shared singleton.
 */
package com.prisavex.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PDFDownloader {

    private Context mContext;
    /**
     * Created on the first downloadOrQueue call and reused after that. Its mContext is replaced on
     * every call.
     */
    private static PDFDownloader instance;

    /**
     * Holds the tasks waiting to download. The head is the task running or about to run, and it
     * stays in the queue until downloadNext polls it.
     */
    private static ConcurrentLinkedQueue<DownloadTask> queue;

    private static final String TAG = null;

    static {
        NativeHelper.registerClass(PDFDownloader.class);
    }

    public PDFDownloader(Context context) {
        this.mContext = context;
    }

    public static void downloadOrQueue(Context context, String url, @Nullable Credential credential) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException(NativeHelper.getString(6089));
        }
        // The singleton takes each caller's context, so toasts and dialogs go to the screen that
        // asked last.
        if (instance == null) {
            instance = PDFDownloader.create(context);
        }
        instance.mContext = context;
        DownloadTask downloadTask = instance.createPdfDownloadTask(url, credential);
        if (downloadTask == null) {
            return;
        }

        if (queue == null)
            queue = new ConcurrentLinkedQueue<DownloadTask>();

        // contains compares with DownloadTask.equals, so whether a repeated URL counts as already
        // downloading depends on how that class defines equality.
        if(queue.contains(downloadTask)) {
            Toast.makeText(context, R.string.downloading_already, Toast.LENGTH_SHORT).show();
            return;
        }

        queue.add(downloadTask);

        // A head that is RUNNING or FINISHED is left alone, because its callbacks lead to
        // downloadNext when it is done. Only a head that has not started is executed here. For
        // example, with A running, adding B leaves B queued until A's dialog closes or A fails.
        switch (queue.peek().getStatus()) {
            case FINISHED:
            case RUNNING:
                return;
            default:
                queue.peek().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
        }
    }

    private static PDFDownloader create(Context context) {
        return new PDFDownloader(context);
    }

    /**
     * Called from the failure callback and from the open dialog's dismissal. It removes the
     * finished head, then starts the new head if one remains. synchronized makes concurrent calls
     * each poll a different task.
     */
    public static synchronized void downloadNext () {
        if(queue==null) return;

        queue.poll();   //remove the task from the list

        if(queue.size()<=0) return; //list is empty, return

        queue.peek().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Returns null for a null or empty url, so downloadOrQueue queues nothing and shows no toast.
     */
    private DownloadTask createPdfDownloadTask(String url, Credential credential) {
        if (StringUtil.isNullOrEmpty(url)) {

            return null;
        }
        Toast.makeText(mContext, mContext.getString(R.string.downloading_message), Toast.LENGTH_LONG).show();

        String downloadDir = Environment.getExternalStorageDirectory().getPath() + NativeHelper.getString(6083) + mContext.getPackageName() + NativeHelper.getString(6084);
        Log.debug(TAG, NativeHelper.getString(6085) + downloadDir);

        // The filename is the text after the last separator match. With no match, split returns
        // the whole url as the only part. Because split drops trailing empty parts, a url ending
        // in the separator takes the segment before it.
        String[] urlParts = url.split(NativeHelper.getString(6086));
        String filename = urlParts[urlParts.length - 1];
        filename = filename.replace(NativeHelper.getString(6087), NativeHelper.getString(6088));
        final File file = new File(downloadDir, filename);
        // Creates any missing parent folders so that createNewFile below has a directory to write
        // into.
        file.getParentFile().mkdirs();

        Log.debug(TAG, file.getAbsolutePath());

        // A failed createNewFile is only logged, and the FileRequest is still built with this
        // file.
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.error(TAG, e);
        }

        // Both callbacks cast mContext to Activity. The last caller's context must be an
        // Activity.
        FileRequest fileRequest = new FileRequest(url, new HttpCallback<File>() {
            @Override
            public void onResponse(File response){
                popUpOpenPDFDialog((Activity) mContext, response);
            }

            @Override
            public void onFailure(HttpError error) {
                popUpNotAvailableDialog((Activity) mContext);
                PDFDownloader.downloadNext();
            }
        },file);

        DownloadTask downloadTask = new DownloadTask(fileRequest);
        return downloadTask;
    }

    /**
     * Static, so it uses only the Activity passed in. It shows a single confirm button, passing 0
     * for the second button and no listener.
     */
    private static void popUpNotAvailableDialog(Activity activity) {
        //show dialog
        Dialog dialog = MIDialogBuilder.createAlertDialog(activity, NativeHelper.getString(6093), activity.getString(R.string.document_notavailable_msg), R.string.confirm, 0x0, null, false);
        dialog.show();
    }

    /**
     * Shows the downloaded file's name with Yes and No buttons. Yes opens the file, and dismissing
     * the dialog moves the queue on to the next download.
     */
    private void popUpOpenPDFDialog(Activity activity, final File file) {

        //show dialog
        String msg = String.format(activity.getString(R.string.document_downloaded_msg), file.getName());
        Dialog dialog = MIDialogBuilder.createAlertDialog(activity, activity.getString(R.string.document_downloaded_title), msg,
                R.string.yes, R.string.no, new MIDialogBuilder.DialogEventListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // Uses mContext rather than the activity parameter, so the viewer is
                        // started from whichever context called downloadOrQueue last.
                        openPDF(mContext, file);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {
                        PDFDownloader.downloadNext();
                    }
                }, true);
        dialog.show();
    }


    /**
     * Sends a view intent with the file's Uri and a fixed type, and shows a toast instead when no
     * installed app can handle it.
     */
    private void openPDF(Context context, File file) {
        Uri path = Uri.fromFile(file);
        Intent intent = new Intent(NativeHelper.getString(6090));
        intent.setDataAndType(path, NativeHelper.getString(6091));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, NativeHelper.getString(6092), Toast.LENGTH_SHORT).show();
        }
    }
}
