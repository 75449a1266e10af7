/*
 * Holds one integer resource id for the web view layout.
 */
package unnamed;

public final class ResourceIds12 {
    
    public static final int WEBVIEW_LAYOUT_ID = 2130969869;
    
}
