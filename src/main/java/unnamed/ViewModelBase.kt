package unnamed

import androidx.lifecycle.ViewModel

/** Base of the app's view models. */
abstract class ViewModelBase : ViewModel()
