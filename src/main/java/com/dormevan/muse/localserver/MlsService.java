/*
 * Android service that, when created, logs a message and starts the MlsService class of the other
 * package, passing this service as the context.
 */
package com.dormevan.muse.localserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belbevio.muse.desktop.Logger2;

/**
 * 旧 MlsService：创建时启动 com.belbevio.muse.localserver.MlsService。
 */
public class MlsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log("启动中：Old MlsService onCreate, start true MlsService");
        // 启动 com.belbevio.* 包中的 MlsService
        startService(new Intent(this, com.belbevio.muse.localserver.MlsService.class));
    }
}
