/*
 * Runs process-wide startup. It records the application context for static use, and in the main
 * process it classifies device memory, loads fonts for InstaTextView3, links the sticker and
 * effect-store loaders to the banner and hot data sources, starts remote config, initializes the
 * ad SDKs and registers a broadcast receiver. Other processes get only a WebView data-directory
 * suffix and the SwipeSdk init. Main-process detection reads appContext, so it must run after that
 * field is set in onCreate.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.webkit.WebView;

import com.frecorp.FrecorpSdk;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import org.dobest.instatextview.resource.manager.TypefaceManager;
import org.dobest.instatextview.textview.InstaTextView3;
import org.free.swipe.SwipeSdk;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppSetup;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.datasource.BannerDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot.HotDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.receiver.CallServiceReceive;
import photoeditor.collagelayout.photogrid.collageeditorpro.util.AdUnitIds;

public class PhotoLayoutApplication extends Application {
    /**
     * 应用上下文
     */
    static Context appContext;
    public static String currentTag = "";
    public static String currentLabel = "";
    /**
     * Memory flags are set once in the main process from ActivityManager.getMemoryClass in
     * megabytes; for classes of 32, 48 and 64, exactly one of the three is true (low, medium and
     * large respectively).
     */
    public static boolean isLowMemoryDevice = false;
    public static boolean isMediumMemoryDevice = false;
    public static boolean isLargeMemoryDevice = false;
    int memoryClass;

    /**
     * 程序字体集合
     */
    static List<Typeface> fontList;

    @Override
    public void onCreate() {
        super.onCreate();
        //用多进程的时候，要设置webview的Suffix。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            // From Android P a WebView data directory cannot be shared between processes, so each
            // process whose name differs from the main package name gets its own suffix.
            if (!"photoeditor.collagelayout.photogrid.collageeditorpro".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Must come before isMainProcess, which passes this field to getProcessName.
        appContext = getApplicationContext();
        if (isMainProcess()) {
            AppSetup.init(this);
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            memoryClass = activityManager.getMemoryClass();
            // Boundaries: a class of 32 or less is low, 33 to 63 is medium, and 64 or more is
            // large.
            isLowMemoryDevice = activityManager.getMemoryClass() <= 32;
            if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
                isMediumMemoryDevice = true;
            }
            isLargeMemoryDevice = activityManager.getMemoryClass() >= 64;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            try {
                //初始化字体数组
                fontList = new LinkedList<Typeface>();
                TypefaceManager typefaceManager = new TypefaceManager(getApplicationContext());
                final int count = typefaceManager.getCount();
                for (int i = 0; i < count; i++) {
                    Typeface tf = typefaceManager.getRes(i).getTypeface(this);
                    if (tf != null) {
                        fontList.add(tf);
                    }
                }
                InstaTextView3.setTfList(fontList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GPUImageNativeLibrary.initGpuNativeLibrary(appContext);
            try {
                StickerManager.getInstance().init(this);
                // StickerManager gets its observers after its init, while EffectStoreLoader below
                // gets them before its init; each block has its own catch, so one failure does not
                // stop the other.
                StickerManager.getInstance().addObserver(BannerDataSource.Holder.getInstance());
                StickerManager.getInstance().addObserver(HotDataSource.Holder.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                EffectStoreLoader.getInstance().addObserver(BannerDataSource.Holder.getInstance());
                EffectStoreLoader.getInstance().addObserver(HotDataSource.Holder.getInstance());
                EffectStoreLoader.getInstance().init(this);

                HotDataSource.Holder.getInstance().load(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // getInstance keeps whichever context its first call passes; init sets up Firebase
                // Remote Config and starts an asynchronous fetch.
                RemoteConfigManager.getInstance(appContext).init();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the blocks above, this call is not wrapped in a try; inside it only the
            // MobileAds call has its own catch.
            initAds();

            //注册广播接收器
            CallServiceReceive receiver = new CallServiceReceive();
            IntentFilter filter = new IntentFilter("com.firebasecallservicereceive");
            // Registered on the application for the life of the process, for broadcasts with the
            // action com.firebasecallservicereceive.
            registerReceiver(receiver, filter);
            initSwipeConfig();
        }

        // Runs in every process, unlike the setup above; in the main process it comes after
        // initSwipeConfig has set ids on the same singleton.
        SwipeSdk.getInstance().init(this);
    }

    private void initAds() {
        try {
            MobileAds.initialize(this, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrecorpSdk.init(this, "");

        // MoPub is configured with AdUnitIds.mopubAdUnitId and INFO logging; the completion
        // listener does nothing.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AdUnitIds.mopubAdUnitId);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        SdkInitializationListener initListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

            }
        };
        MoPub.initializeSdk(this, configBuilder.build(), initListener);

    }

    private void initSwipeConfig() {
        //初始化swipe
        try {
            String[] anonIDs = {
                    "",
                    "",
                    "",
                    "",
                    ""};
            // Picks one of the five entries uniformly at random on each start.
            SwipeSdk.getInstance().setAnonId(anonIDs[new Random().nextInt(anonIDs.length)]);
            SwipeSdk.getInstance().setChannelId("");
            SwipeSdk.getInstance().setProductCode("4240");
            String appId = AdUnitIds.getAppId();
            SwipeSdk.getInstance().setAppId(appId);
            SwipeSdk.getInstance().setPlacementId("");
        } catch (Exception ex) {
            org.free.swipe.utils.SwipeLog.error("Application", ex.toString());
        } catch (Throwable t) {
            org.free.swipe.utils.SwipeLog.error("Application", t.toString());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(base);
    }

    /**
     * Treats the process as main when its name is not found (an empty result) or the lookup
     * throws; otherwise it compares the name to the package name, ignoring case.
     */
    public static boolean isMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String processName = getProcessName(appContext, pid);
            if (TextUtils.isEmpty(processName)) {
                return true;
            }
            return "photoeditor.collagelayout.photogrid.collageeditorpro"
                    .equalsIgnoreCase(processName);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns null for a null context or when no running process matches this pid, whereas
     * getProcessName returns an empty string in that case.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Scans the running processes for the given pid; the empty-string result on no match is what
     * isMainProcess counts as main.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
