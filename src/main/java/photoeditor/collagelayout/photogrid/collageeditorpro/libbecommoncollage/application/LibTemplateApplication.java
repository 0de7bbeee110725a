/*
 * Application subclass whose onCreate runs the platform startup and then an empty init hook.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.application;

import android.app.Application;

public class LibTemplateApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init()
    {
    }
}
