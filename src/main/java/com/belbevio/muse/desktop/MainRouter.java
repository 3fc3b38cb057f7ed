package com.belbevio.muse.desktop;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Answers the phone page's "show me the TV" request: draws what the given view shows (the video
 * window with its overlays) into a PNG in the app's cache and reports it with FileReporter.
 */
public class MainRouter {
    private final Application application;
    private final FileReporter fileReporter;

    public MainRouter(Application application, FileReporter fileReporter) {
        this.application = application;
        this.fileReporter = fileReporter;
    }

    public void reportTvShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            Logger2.w("MainRouter nothing on screen to shoot");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(application.getCacheDir(), "tvshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger2.w(e, "MainRouter tv shot not saved");
            return;
        } finally {
            bitmap.recycle();
        }
        fileReporter.report("png", file.getPath());
    }
}
