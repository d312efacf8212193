/* Stand-in for RxEasyHttp's PostRequest: url-encoded form, or multipart when files were added (with upload progress). */
package com.zhouyou.http.request;

import com.zhouyou.http.body.UIProgressResponseCallBack;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PostRequest extends BaseRequest<PostRequest> {
    private record Part(String key, File file, UIProgressResponseCallBack cb) { }
    private final List<Part> files = new ArrayList<>();

    public PostRequest(String url) { super(url); }

    public PostRequest params(String key, File file, UIProgressResponseCallBack cb) { files.add(new Part(key, file, cb)); return this; }

    public PostRequest addFileParams(String key, List<File> list, UIProgressResponseCallBack cb) {
        for (File f : list) params(key, f, cb);
        return this;
    }

    @Override protected Request request(HttpUrl u) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            params.forEach(b::add);
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(b::addFormDataPart);
            for (Part p : files) b.addFormDataPart(p.key, p.file.getName(), new FileBody(p.file, p.cb));
            body = b.build();
        }
        return new Request.Builder().url(u).post(body).build();
    }

    private static final class FileBody extends RequestBody {
        private final File file;
        private final UIProgressResponseCallBack cb;

        FileBody(File file, UIProgressResponseCallBack cb) { this.file = file; this.cb = cb; }

        @Override public MediaType contentType() {
            String t = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(t != null ? t : "application/octet-stream");
        }

        @Override public long contentLength() { return file.length(); }

        @Override public void writeTo(BufferedSink sink) throws IOException {
            long len = contentLength(), written = 0;
            try (Source src = Okio.source(file)) {
                for (long n; (n = src.read(sink.buffer(), 8192)) != -1; ) {
                    sink.emit();
                    written += n;
                    long w = written;
                    if (cb != null) postToMainThread(() -> cb.onUIResponseProgress(w, len, w == len));
                }
            }
        }
    }
}
