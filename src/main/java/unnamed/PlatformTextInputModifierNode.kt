/*
 * Starts a text input session for a modifier node. The session goes through a
 * PlatformTextInputAdapter found in the node's composition locals when one is present, and
 * otherwise directly through the owner.
 */
package unnamed

import androidx.compose.ui.node.Owner

internal val DefaultAdapterStateHolder = staticCompositionLocalOf<PlatformTextInputAdapter?> { null }

private suspend fun startTextInputSession(
    owner: Owner,
    adapter: PlatformTextInputAdapter?,
    block: suspend TextInputSession.() -> Nothing
): Nothing = when (adapter) {
    null -> owner.textInputSession(block)
    else -> adapter.textInputSession(owner, block)
}

suspend fun PlatformTextInputModifierNode.establishTextInputSession(
    block: suspend TextInputSession.() -> Nothing
): Nothing {
    // The node must be attached before the owner and layout node can be required.
    check(node.isAttached) { "establishTextInputSession called from an unattached node" }
    val owner = requireOwner()
    val adapter = requireLayoutNode().compositionLocalMap[DefaultAdapterStateHolder]
    startTextInputSession(owner, adapter, block)
}
