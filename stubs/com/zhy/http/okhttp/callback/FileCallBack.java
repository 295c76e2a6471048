// Stand-in for okhttputils: saves the response body to a file, reporting progress.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long sum = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                float progress = total > 0 ? sum * 1.0f / total : 0f;
                // 每涨1%报一次进度
                int percent = (int) (progress * 100);
                // Posts only when the whole percent changes, unlike okhttputils, which reports
                // progress after every chunk read.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.post(() -> inProgress(progress, total, id));
                }
            }
            out.flush();
        }
        return file;
    }
}
