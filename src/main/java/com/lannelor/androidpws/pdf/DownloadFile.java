/*
 * Queues PDF downloads in a shared static queue so one AsyncTask runs at a time. A task for a
 * pdfPath already queued is rejected with a toast. The head task is started, and it stays at the
 * head until FileDownloader calls executeNext after its dialog closes or its download fails. The
 * background step creates the target file under external storage and runs
 * FileDownloader.downloadFile on that worker thread.
 */
package com.lannelor.androidpws.pdf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lannelor.androidpws.R;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadFile extends AsyncTask<String, Void, Void> {

    private static final String TAG = null;

    private static ConcurrentLinkedQueue<DownloadFile> queue;

    private Context context;

    private String pdfPath = null;
    private String pdfName = null;

    static {
        NativeHelper.verifyClass(DownloadFile.class);
    }

    private DownloadFile(Context context, String pdfPath, String pdfName) {
        this.context = context;
        this.pdfName = pdfName;
        this.pdfPath = pdfPath;
    }

    public static DownloadFile getInstance(Context context, String pdfPath, String pdfName) {
        DownloadFile downloadFile = new DownloadFile(context, pdfPath, pdfName);
        return downloadFile;
    }

    /**
     * Equality is decided by hashCode, that is by pdfPath, which lets queue.contains spot a second
     * request for the same path.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && this.hashCode() == object.hashCode();
    }

    @Override
    public int hashCode() {
        return pdfPath.hashCode();
    }

    public synchronized void executeAndEnqueueTask() {
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<DownloadFile>();
        }

        Log.debug(TAG, NativeHelper.getString(22452) + queue.contains(this));

        // A duplicate of any queued task, running or waiting, is dropped with a toast.
        if (queue.contains(this) == true) {
            Toast.makeText(context, R.string.pdf_downloading, Toast.LENGTH_SHORT).show();
            return;
        }

        queue.add(this);
        // Only a PENDING head is started, since an AsyncTask runs once; a RUNNING or FINISHED head
        // means the new task waits for executeNext. Example: A running, B added, so B waits; empty
        // queue, A added, so A is head and starts.
        switch (queue.peek().getStatus()) {
            case RUNNING:
            case FINISHED:
                return;
            default:
                queue.peek().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    public synchronized static void executeNext() {
        if (queue == null) {
            return;
        }
        // Removes the finished head before starting the next; each extra call would drop a queued
        // task without running it.
        queue.poll();

        if (queue.size() <= 0) {
            return;
        }
        queue.peek().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(String... pathUrl) {
        String fullURLPath = pdfPath;
        String fullFileName = pdfName;
        String destination = Environment.getExternalStorageDirectory().getPath() + NativeHelper.getString(22449) + context.getPackageName() + NativeHelper.getString(22450);

        Log.debug(TAG, NativeHelper.getString(22451) + destination);

        File file = new File(destination, fullFileName);
        // The file sits in a package-named folder under external storage; mkdirs and createNewFile
        // failures are only logged, so the download is still attempted.
        file.getParentFile().mkdirs();

        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.error(TAG, e);
        }

        FileDownloader.downloadFile(fullURLPath, file, context);

        return null;
    }
}
