/* Stand-in for the maker's library class org.dobest.lib.recapp.RecommendAppInfo (not served): an app that the home screen recommends. */
package org.dobest.lib.recapp;

public class RecommendAppInfo {
    private final String packageName;
    private final String className;
    private final String appName;

    public RecommendAppInfo(String packageName, String className, String appName) {
        this.packageName = packageName;
        this.className = className;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAppName() {
        return appName;
    }
}
