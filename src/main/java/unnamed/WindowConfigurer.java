package unnamed;

import android.view.Window;

/**
 * Sets the window attributes' layoutInDisplayCutoutMode to 1 when a window is configured.
 */
public class WindowConfigurer extends WindowConfigurerBase {

  @Override
  public void configureWindow(Window window) {
    window.getAttributes().layoutInDisplayCutoutMode = 1;
  }
}
