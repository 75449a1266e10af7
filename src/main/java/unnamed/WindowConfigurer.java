package unnamed;

import android.view.Window;

public class WindowConfigurer extends WindowConfigurerBase {

  @Override
  public void configureWindow(Window window) {
    WindowFlags.applyMode(window.getAttributes(), 1);
  }
}
