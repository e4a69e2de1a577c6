package com.talretix.weidianstudent.bean;

import com.talretix.weidianstudent.bimp.FileUpload;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Multipart entity that tells its listener how many bytes (and what percent of the whole) it has
 * written while it writes its parts.
 */
public class CustomMultipartEntity extends MultipartEntity {
    private FileUpload.ProgressListener listener;

    public void setProgressListener(FileUpload.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (listener == null) {
            super.writeTo(outstream);
        } else {
            super.writeTo(new CountingOutputStream(outstream, getContentLength(), listener));
        }
    }

    private static class CountingOutputStream extends FilterOutputStream {
        private final long total;
        private final FileUpload.ProgressListener listener;
        private long transferred;

        CountingOutputStream(OutputStream out, long total, FileUpload.ProgressListener listener) {
            super(out);
            this.total = total;
            this.listener = listener;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            written(len);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            written(1);
        }

        /** total is -1 when a part's length is unknown; then only the byte count is reported. */
        private void written(int n) {
            transferred += n;
            listener.cumulative(transferred);
            if (total > 0) {
                listener.progress((int) (transferred * 100 / total));
            }
        }
    }
}
