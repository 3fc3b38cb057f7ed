/*
 * Single shared controller that puts several MV videos in one GL surface view. init creates the
 * PlayerViewManager and a full-size VideoSurfaceView; it must run before showMvs or release, which
 * only log and return while the manager is null. showMvs parses the JSON text it receives and
 * takes the bounding box of all fields. It moves the surface to that box, shifts each field to be
 * relative to the box, serializes the fields again and passes the JSON with the box size to the
 * surface, which opens it on its next frame.
 */
package com.pelmezo.ktv.player.mediaplayer.multiwindows;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmezo.android.stb.util.api.ThreadUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.PlayerViewManager;
import com.pelmezo.ktv.thunderjni.dreamland.DreamLandDetailInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MvVideoManager {

    private PlayerViewManager manager;
    private VideoSurfaceView surfaceView;

    private MvVideoManager() {
    }

    public static MvVideoManager getInstance() {
        // The holder class is loaded on the first call, so the instance is created then.
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // Each call replaces the manager and surface, so a repeated init drops the earlier ones.
        manager = new PlayerViewManager(context, 2002, true);

        surfaceView = new VideoSurfaceView(context);
        // The surface starts by filling its parent; applyLayout later shrinks it to the fields'
        // bounding box.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(layoutParams);

        ArrayList<View> list = new ArrayList<>();
        list.add(surfaceView);

        manager.addViews(list);
    }

    public void showMvs(String moviePath) {
        if (manager == null) {
            Logger.error("manager is null");
            return;
        }
        List<DreamLandDetailInfo.MvBean> mvBeans = parseMvList(moviePath);
        if (mvBeans == null || mvBeans.size() == 0) {
            Logger.debug("mvBeans is empty");
            return;
        }
        // Switching to the hidden state makes the renderer clear the surface on its next frame
        // before the new source is set.
        surfaceView.setShowView(false);

        // left and top start at 1280 and 720, and right and bottom start at 0, so left and top
        // never end above those starting values.
        int left = 1280;
        int top = 720;
        int bottom = 0;
        int right = 0;

        for (DreamLandDetailInfo.MvBean bean : mvBeans) {
            for (DreamLandDetailInfo.MvBean.FieldBean field : bean.getField()) {
                if (field.getX() < left) {
                    left = field.getX();
                }
                if (field.getY() < top) {
                    top = field.getY();
                }
                int right1 = field.getX() + field.getWidth();
                int bottom1 = field.getY() + field.getHeight();
                if (right < right1) {
                    right = right1;
                }
                if (bottom < bottom1) {
                    bottom = bottom1;
                }
            }
        }
        // Example: fields (100,50,300x200) and (500,400,200x100) give left 100, top 50, right 700
        // and bottom 500, so width is 600 and height 450.
        int width = right - left;
        int height = bottom - top;
        applyLayout(left, top, width, height);

        // Make field positions relative to the surface's top-left corner
        for (DreamLandDetailInfo.MvBean bean : mvBeans) {
            for (DreamLandDetailInfo.MvBean.FieldBean field : bean.getField()) {
                // With the example above, the fields become (0,0) and (400,350) inside the 600x450
                // surface.
                field.setX(field.getX() - left);
                field.setY(field.getY() - top);
            }
        }

        ObjectMapper objectMapper = new ObjectMapper();
        String json = null;
        try {
            // On a serialization error json stays null, and the isEmpty check below stops the
            // method.
            json = objectMapper.writeValueAsString(mvBeans);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(json)) {
            Logger.debug("json is empty!");
            return;
        }

        // The source must be set before the show state, because state 2 opens the video from the
        // stored path, width and height on the next frame.
        surfaceView.setVideoSource(json, left, top, width, height);
        surfaceView.setShowView(true);
        manager.show();
        ThreadUtil.runOnUIThreadSync(new Runnable() {
            @Override
            public void run() {
                // Replaces the 0x01000000 background that applyLayout set while showing the view.
                surfaceView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    private void applyLayout(int x0, int y0, int w, int h) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        // The params object is changed here but only applied through setLayoutParams inside the
        // UI-thread runnable.
        params.leftMargin = x0;
        params.topMargin = y0;
        params.width = w;
        params.height = h;
        ThreadUtil.runOnUIThreadSync(new Runnable() {
            @Override
            public void run() {
                surfaceView.setBackgroundColor(0x01000000);
                surfaceView.setLayoutParams(params);
                surfaceView.setVisibility(View.VISIBLE);
            }
        });
    }

    private List<DreamLandDetailInfo.MvBean> parseMvList(String moviePath) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // readValue parses moviePath itself as JSON text. A parse error, a null info or a null
            // list all lead to a null or empty result, and showMvs stops on either.
            DreamLandDetailInfo info = mapper.readValue(moviePath, DreamLandDetailInfo.class);
            if (info != null) {
                return info.getMv();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void release() {
        if (manager == null) {
            Logger.error("manager is null");
            return;
        }
        // The manager field stays set after release, so later calls still pass the null check.
        manager.release();
    }

    private static class SingletonHolder {
        private static MvVideoManager INSTANCE = new MvVideoManager();
    }

}
