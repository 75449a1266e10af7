package unnamed

/** What the location status sheet shows: a fix was found (Success) or it is still being sought (Error). */
sealed class SheetState {
    object Success : SheetState()
    object Error : SheetState()
}
