/*
 * A Request whose response body is written to a caller-supplied file, and parseResponse returns
 * that file as the result. The shorter constructor defaults the method to GET.
 */
package com.prisavex.network;

import app.guard.NativeHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileRequest extends Request<File> {
    static {
        NativeHelper.verifyClass(FileRequest.class);
    }
    private final static int MEGABYTE = 0;
    private File targetFile;

    public FileRequest(Method method, String url, HttpCallback<File> callback, File targetFile) {
        super(method, url, callback);
        this.targetFile = targetFile;
    }

    public FileRequest(String url, HttpCallback<File> callback, File targetFile) {
        this(Method.GET, url, callback, targetFile);
    }

    public File getTargetFile() {
        return this.targetFile;
    }

    @Override
    public File parseResponse(InputStream rawData) throws IOException {
        FileOutputStream output = new FileOutputStream(this.targetFile);
        // 1 MB buffer
        final byte[] buffer = new byte[1024 * 1024];
        int readCount = 0;
        try {
            while ((readCount = rawData.read(buffer)) > 0) {
                output.write(buffer, 0, readCount);
            }
        } finally {
            output.close();
        }
        return this.targetFile;
    }
}
