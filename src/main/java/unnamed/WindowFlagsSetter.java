/*
 * Configures a window by setting the cutout layout mode in its current attributes to 3.
 */
package unnamed;

import android.view.Window;

public class WindowFlagsSetter extends WindowConfigurer {

	@Override
	public void configureWindow(Window window) {
		window.getAttributes().layoutInDisplayCutoutMode = 3;
	}

}
