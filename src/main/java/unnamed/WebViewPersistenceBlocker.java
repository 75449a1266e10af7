/*
 * Injects a script that hides window caches, indexedDB and navigator.serviceWorker and makes
 * window.openDatabase throw. Each step is in its own try block, so one failure does not stop the
 * rest.
 */
package unnamed;

import android.webkit.WebView;

import java.util.Set;

public final class WebViewPersistenceBlocker {
    public static final WebViewPersistenceBlocker INSTANCE = new WebViewPersistenceBlocker();
    /**
     * Origin set built from the single pattern "*", handed to ban.a with the script.
     */
    public static final Set<String> ALLOWED_ORIGINS = blj.c("*");
    public static final String BLOCK_SCRIPT = "(function () {\n    var targets = ['caches', 'indexedDB'];\n    targets.forEach(function (name) {\n        try {\n            Object.defineProperty(window, name, {\n                get: function () { return undefined; },\n                configurable: false\n            });\n        } catch (e) {}\n    });\n    try {\n        Object.defineProperty(navigator, 'serviceWorker', {\n            get: function () { return undefined; },\n            configurable: false\n        });\n    } catch (e) {}\n    try {\n        // Legacy WebSQL entry point (DB is already disabled natively).\n        window.openDatabase = function () {\n            throw new Error('storage disabled');\n        };\n    } catch (e) {}\n})();";

    public final void applyBlocker(WebView webView) {
        // When the DOCUMENT_START_SCRIPT feature check fails, a message is logged and the WebView
        // is left unchanged.
        if (!lan.a("DOCUMENT_START_SCRIPT")) {
            gzl.a.p("WebViewPersistenceBlocker: DOCUMENT_START_SCRIPT unsupported; not applied");
            return;
        }
        ban.a(webView, BLOCK_SCRIPT, ALLOWED_ORIGINS);
    }
}
