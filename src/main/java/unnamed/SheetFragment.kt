package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.HasAndroidInjector

/** A bottom sheet whose fields the application's injector sets when it is attached. */
abstract class SheetFragment : BottomSheetDialogFragment() {
    override fun onAttach(context: Context) {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
        super.onAttach(context)
    }
}
