/*
 * Downloads a URL into a given file on the calling worker thread and posts UI work to the
 * context's main looper. Before connecting it applies the pinning library's hostname setting, a
 * pinned socket factory for target hosts and basic-auth credentials, all driven by one shared
 * HSCPMIConfig. On success it offers to open the PDF; on a handled failure it deletes the file.
 * Each handled outcome eventually calls DownloadFile.executeNext so the queue keeps moving.
 */
package com.lannelor.androidpws.pdf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPHelper;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;

public class FileDownloader {
    private static final String TAG = null;

    private static Toast toastMessage;
    private static final int MEGABYTE = 0;

    private static boolean isUnknownHost;

    static {
        NativeHelper.verifyClass(FileDownloader.class);
    }

    public static boolean isIsUnknownHost() {
        return isUnknownHost;
    }

    public static void setIsUnknownHost(boolean isUnknownHost) {
        FileDownloader.isUnknownHost = isUnknownHost;
    }


    /**
     * One config instance shared by every download and passed to each HSCPHelper call.
     */
    private final static HSCPMIConfig miConfig = new HSCPMIConfig();

    public static void downloadFile(String urlLink, final File file, final Context context) {

        // Bound to the main looper because this runs on a worker thread, while dialogs, toasts and
        // AsyncTask.executeOnExecutor in executeNext belong on the UI thread.
        final Handler handler = new Handler(context.getMainLooper());
        URL url = null;
        try {
            Log.debug(TAG, urlLink);
            url = new URL(urlLink);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();


            HSCPHelper.byPassHostnameVerification(miConfig);
            // Pinning applies only to hosts the config marks as targets and only when the protocol
            // matches the helper string; other URLs keep the default socket factory.
            if (HSCPHelper.isTargetUrl(url.getHost(),miConfig)&&
                    url.getProtocol().equalsIgnoreCase(NativeHelper.getString(7802))){
                try {
                    ((HttpsURLConnection)urlConnection).setSSLSocketFactory(HSCPHelper.getSocketFactory(miConfig));
                } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
                    // Without a pinned factory the download is abandoned: the empty file is
                    // removed and the queue advanced.
                    Log.error(TAG,e);
                    file.delete();
                    postExecuteNext(handler);
                    return;
                }
            }

            HSCPHelper.provideHTTPBasicAuthenticationCredential(url.getHost(),miConfig);
            urlConnection.connect();

            Log.debug(TAG, NativeHelper.getString(7803) + urlConnection.getResponseCode());
            // A non-200 status skips the toast but still reads the body; error statuses make
            // getInputStream throw, which the IOException handler catches.
            if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
                showDownloadingToastMessage(context);
            }

            InputStream inStream = null;
            FileOutputStream outStream = null;
            try {
                inStream = urlConnection.getInputStream();
                outStream = new FileOutputStream(file);

                // 1 MB read buffer
                byte[] buffer = new byte[1048576];
                int bytesRead;
                // read returns -1 at end of stream; each chunk is written with its real length so
                // a short final read adds no stale bytes.
                while ((bytesRead = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, bytesRead);
                }
            } finally {
                // Closed in finally so a failed copy still releases streams and connection before
                // the catch deletes the partial file.
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                urlConnection.disconnect();
            }
        } catch (UnknownHostException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    popUpNotAvailableDialog((Activity) context);
                }
            });
            Log.error(TAG, e);
            file.delete();
            postExecuteNext(handler);
            return;
        } catch (IOException e) {
            Log.error(TAG, e);
            file.delete();
            postExecuteNext(handler);
            return;
        }
        Log.debug(TAG, FileDownloader.getMimeType(file.getAbsolutePath()));
        // The queue moves on only when this dialog is dismissed, so a second download waits for
        // the user.
        handler.post(new Runnable() {
            public void run() {
                popUpOpenPDFDialog((Activity) context, file);
            }
        });
    }

    public static Toast getNoReaderToastMessage(Activity context) {
        // Created once on the application context and then reused, so repeated failed opens show
        // the same Toast object.
        if (toastMessage == null) {
            toastMessage = Toast.makeText(context.getApplicationContext(), NativeHelper.getString(7804), Toast.LENGTH_SHORT);
        }
        return toastMessage;
    }

    public static void showDownloadingToastMessage(final Context context) {
        // Posts to the main looper because it is called from the download worker thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(context, context.getString(R.string.message_download_pdf), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static String getMimeType(String url) {
        String type = null;
        // Example: a path ending in report.pdf gives extension pdf and type application/pdf; null
        // comes back when no type is mapped.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private static void popUpNotAvailableDialog(Activity context) {
        Dialog builder = MIDialogBuilder.createAlertDialog(context, NativeHelper.getString(7805), context.getString(R.string.message_error_download_unavailable), R.string.label_ok, 0, null, false);
        builder.show();
    }

    private static void popUpOpenPDFDialog(final Activity context, final File file) {
        // A FileProvider content Uri with FLAG_GRANT_READ_URI_PERMISSION lets the external viewer
        // read the app's file.
        Uri path = FileProvider.getUriForFile(context, NativeHelper.getString(7806), file);
        final Intent pdfIntent = new Intent(NativeHelper.getString(7807));
        pdfIntent.setDataAndType(path, NativeHelper.getString(7808));
        pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String message = String.format(context.getString(R.string.fund_statement_pdf_download_successful_message), file.getName());
        // A finishing activity cannot show the dialog, so the queue is advanced directly;
        // otherwise the dismiss callback does it.
        if (!context.isFinishing()) {
            Dialog builder = MIDialogBuilder.createAlertDialog(
                    context,
                    context.getString(R.string.fund_statement_pdf_download_successful_title),
                    message,
                    R.string.label_open,
                    R.string.label_cancel,
                    new MIDialogBuilder.DialogEventListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            // context must be an MIBaseActivity here; with no app to handle the
                            // intent, the shared no-reader toast is shown.
                            try {
                                ((MIBaseActivity) context).startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                getNoReaderToastMessage(context).show();
                            }
                        }

                        @Override
                        public void onDialogDismiss(DialogInterface dialog) {
                            DownloadFile.executeNext();
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                        }
                    },
                    true);
            builder.show();
        } else {
            DownloadFile.executeNext();
        }
    }

    /**
     * Posts executeNext to the main looper, the same thread the dialog-dismiss path uses.
     */
    private static void postExecuteNext(Handler handler) {
        handler.post(new Runnable() {
            public void run() {
                DownloadFile.executeNext();
            }
        });
    }
}
