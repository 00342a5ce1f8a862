// Stand-in for ByWebView's OnTitleProgressCallback (library not served): what ByWebView tells the app
// about the page. onHandleScreenOrientation answers whether the app turns the screen itself when a web
// video enters (true) or leaves (false) full screen; by default ByWebView does it.
package me.jingbin.web;

public class OnTitleProgressCallback {

    public void onReceivedTitle(String title) {
    }

    public void onProgressChanged(int newProgress) {
    }

    public boolean onHandleScreenOrientation(boolean isLandscape) {
        return false;
    }
}
