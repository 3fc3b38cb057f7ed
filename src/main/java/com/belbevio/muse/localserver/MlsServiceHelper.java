/*
 * Builds the app's storage paths under the external storage root, prepares and clears local server
 * files, and passes service lifecycle and device mount events on to MlsService, logging each
 * forwarded call first. The directory and config file steps catch any exception and only log it,
 * so callers never see failures there.
 */
package com.belbevio.muse.localserver;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Environment;

import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.AssetHelper;

import java.io.File;

public class MlsServiceHelper {
    /**
     * Creates the mls directory with any missing parents, then places a .nomedia entry inside it;
     * both steps share one catch, so an error is logged rather than thrown.
     */
    public static  void createMlsDirectory(){
        String path = getMlsDirectoryPath();
        File file = new File(path);
        try {
            if(!file.exists())
                file.mkdirs();
            createNoMediaDirectory(file.getAbsolutePath());
        }catch (Exception ex){
            Logger2.error(ex);
        }
    }

    public static void createNoMediaDirectory(String absolutePath){
        try {
            // The entry is made with mkdir, so .nomedia is created as a directory; if anything by
            // that name already exists it is left as it is.
            File noMediaFile = new File(absolutePath + "/.nomedia");
            if(!noMediaFile.exists())
                noMediaFile.mkdir();
        }catch (Exception ex){
            Logger2.error(ex);
        }
    }

    public static String getMlsDirectoryPath(){
        return Environment.getExternalStorageDirectory().getPath() + "/muse/mls";
    }

    /**
     * This root differs from getMlsDirectoryPath: the image and config paths below hang off
     * MuseLocalServer, not muse/mls.
     */
    public static String getRootDirectoryPath(){
        return Environment.getExternalStorageDirectory().getPath() + "/MuseLocalServer";
    }

    public static String getSingerImageDirectoryPath(){
        return  getRootDirectoryPath() + "/image/singer";
    }

    public static String getPlaylistImageDirectoryPath(){
        return  getRootDirectoryPath() + "/image/playlist";
    }

    public static String getConfigFilePath(){
        return getRootDirectoryPath() + File.separator +"config.yaml";
    }

    public static void deleteConfigFile(){
        try {
            String filePath = getConfigFilePath();
            File file = new File(filePath);
            if(file.exists()){
                file.delete();

                Logger2.debug("delete file:%s",file.getAbsolutePath());
            }

        }catch (Exception ex){
            Logger2.error(ex);
        }
    }

    /**
     * Picks the asset by group, model, machine id and build: for group a, machine m, production,
     * on a model other than S100 or S200 TW it copies mls/configs/config_a_m_prd.yaml, while on
     * those two models the name becomes config_a_s100_m_prd.yaml.
     */
    public static void releaseConfigFileToLocal(String group, String machineId,boolean isProduction) {
        String local = !(PlayerManager.isS100Model() || PlayerManager.isS200TwModel()) ? "":"s100_";
        String from = "mls/configs/config_"+group+"_" + local + machineId + (isProduction ? "_prd" : "_dev")+".yaml";
        Logger2.debug("releaseConfigFileToLocal %s",from);
        AssetHelper.copyAssetToFile(from, getConfigFilePath());
    }

    public static void startService(Context context) {
        MlsService.start(context);
    }

    public static void bindService(Context context, ServiceConnection serviceConnection){
        Logger2.info("bindMlsService");
        MlsService.bindLocalServer(context, serviceConnection);
    }

    public static void rebindService(Context context, ServiceConnection serviceConnection){
        Logger2.info("rebindLocalServer");
        MlsService.rebindLocalServer(context, serviceConnection);
    }

    public static void unbindService(Context context, ServiceConnection serviceConnection){
        Logger2.info("unBindLocalServer");
        MlsService.unBindLocalServer(context, serviceConnection);
    }

    public static void onDeviceMount(Context context, String uuid, String path){
        Logger2.info("onDeviceMount %s %s", uuid, path);
        MlsService.onDeviceMount(context, uuid, path);
    }

    public static void onDeviceUnMount(Context context, String uuid){
        Logger2.info("onDeviceUnMount %s", uuid);
        MlsService.onDeviceUnMount(context, uuid);
    }


    /**
     * A launch failure is handled by stopping the service outright.
     */
    public static void onLaunchError(Context context){
        Logger2.info("onMlsLaunchError");
        MlsService.stop(context);
    }


}
