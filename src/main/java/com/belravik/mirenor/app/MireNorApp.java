/*
 * Runs once at process start to publish the application instance, package name and context through
 * static getters, which return null until onCreate has run. It installs a crash handler for
 * uncaught exceptions, sets up the shared image loader with memory and disk caches in the common
 * cache directory, and attaches the custom push message handler. It also holds one gesture lock
 * view that can be replaced. Two static helpers log the user out: both blank the stored login
 * fields and signal open screens through their static handlers, and one of them also opens the
 * login screen.
 */
package com.belravik.mirenor.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.common.crash.CrashHandler;
import com.belravik.mirenor.common.util.BitmapUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.view.GestureLockView;
import com.belravik.mirenor.fragment.MyInfoFragment;
import com.belravik.mirenor.receiver.DataService;

import java.io.File;
import java.util.Map;

public class MireNorApp extends Application {

    private static String packageName;
    private static MireNorApp instance;
    private static Context appContext;
    /**
     * Created in onCreate and replaced by resetLockView; both instance getters return this same
     * object.
     */
    private static GestureLockView lockView;
    private DataService dataService;
    /**
     * Shared loader, initialised once in onCreate; using it before then finds it uninitialised.
     */
    public static ImageLoader imageLoader;
    public static long startTime;
    public static Map<String, Long> userTimestamps;

    private PushAgent pushAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        packageName = getApplicationContext().getPackageName();
        appContext = getApplicationContext();
        lockView = new GestureLockView(this);
        // Set before the image loader and push setup, so an uncaught exception thrown from them
        // also reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // ImageLoader
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = buildImageLoaderConfig();
        imageLoader.init(config);

        pushAgent = PushAgent.getInstance(this);
        setupPushHandler();
    }

    private void setupPushHandler() {
        PushNotificationHandler handler = new PushNotificationHandler(this);
        pushAgent.setMessageHandler(handler);
    }

    /**
     * Three worker threads, LIFO order so the most recently requested image is loaded first, a 2
     * MB frequency-limited memory cache, a disk cache in BitmapUtil.CACHE_DIR with MD5-hashed file
     * names, and 5 s connect and 30 s read timeouts for image downloads.
     */
    private ImageLoaderConfiguration buildImageLoaderConfig() {
        return new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(new File(BitmapUtil.CACHE_DIR)))
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5000, 30000))
                .writeDebugLogs()
                .build();
    }


    public static String getAppPackageName(){
        return packageName;
    }

    public static Context getAppContext(){
        return appContext;
    }

    public static MireNorApp getInstance(){
        return instance;
    }

    public GestureLockView getLockView() {
        return lockView;
    }

    /**
     * Returns the same object as getLockView.
     */
    public GestureLockView getLockPatternUtils() {
        return lockView;
    }

    /**
     * Builds a new view from the application context; references obtained earlier from the getters
     * still point at the old view.
     */
    public static void resetLockView() {
        lockView = new GestureLockView(getAppContext());
    }


    /**
     * Blanks the stored user id, token, session string, face and name and sets the login flag to
     * false, then sends message 1 to the profile screen and message 2 to the home screen if their
     * static handlers exist, and finally starts the login activity from the given context.
     */
    public static void clearLoginAndRedirect(Context context) {
        SharedPrefs.putString(context, PrefKeys.USER_ID, "");
        SharedPrefs.putString(context, PrefKeys.USER_TOKEN, "");
        SharedPrefs.putBoolean(context, PrefKeys.USER_IS_LOGIN, false);
        SharedPrefs.putString(context, PrefKeys.USER_SESSION_STRING, "");
        SharedPrefs.putString(context,PrefKeys.USER_FACE,"");
        SharedPrefs.putString(context,PrefKeys.USER_NAME,"");

        if(MyInfoFragment.handler != null){
            MyInfoFragment.handler.sendEmptyMessage(1);
        }

        if(HomePageFragmentActivity.uiHandler != null){
            HomePageFragmentActivity.uiHandler.sendEmptyMessage(2);
        }

        Intent intent = new Intent(context,LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does the same clearing and signalling as clearLoginAndRedirect but through the application
     * context and opens no screen; it therefore needs onCreate to have run first.
     */
    public static void clearUserData() {
        SharedPrefs.putString(getAppContext(), PrefKeys.USER_ID, "");
        SharedPrefs.putString(getAppContext(), PrefKeys.USER_TOKEN, "");
        SharedPrefs.putBoolean(getAppContext(), PrefKeys.USER_IS_LOGIN, false);
        SharedPrefs.putString(getAppContext(), PrefKeys.USER_SESSION_STRING, "");
        SharedPrefs.putString(getAppContext(),PrefKeys.USER_FACE,"");
        SharedPrefs.putString(getAppContext(),PrefKeys.USER_NAME,"");

        if(MyInfoFragment.handler != null){
            MyInfoFragment.handler.sendEmptyMessage(1);
        }

        if(HomePageFragmentActivity.uiHandler != null){
            HomePageFragmentActivity.uiHandler.sendEmptyMessage(2);
        }

    }
}
