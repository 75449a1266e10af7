package carrenderer

import android.content.Context

/** The car session's context, shared by the helpers of the car map renderer. */
class ContextHolder(val context: Context)
