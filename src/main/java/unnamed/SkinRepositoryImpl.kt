/*
 * Keeps the list of visible skins and the currently resolved skin in step with an online config
 * flow, and exposes both as state flows. Each config emission replaces installedSkins, resolves
 * the current skin again and starts a background cleanup of stored packs that are no longer
 * listed. Selecting or clearing a skin writes the preference first, then runs the cleanup, then
 * resolves again. The active flag blocks both speaker persistence and pack deletion until a config
 * with a skins section has arrived.
 */
package unnamed

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class SkinRepositoryImpl(
	private val skinState: OnlineConfigSource,
	private val selection: SkinPreferences,
	private val speakers: SpeakerSettingsStore,
	private val skinCatalog: SkinCatalog,
	private val skinValidator: SkinValidator,
	private val defaultSkin: RouteStyleProvider,
	dispatcher: CoroutineDispatcher,
	private val ioDispatcher: CoroutineDispatcher,
) : SearchHistoryStore {
	private val scope = CoroutineScope(SupervisorJob() + dispatcher)
	/**
	 * Last persisted (id, key) pair. It starts null, so the first skin resolved while active is
	 * always saved.
	 */
	private var lastSelectedKey: Pair<String, String?>? = null

	private var active = false
	private val installedSkins = MutableStateFlow<List<SkinConfig>>(emptyList())
	private val currentSkin = MutableStateFlow<SkinInfo>(defaultSkin)

	/**
	 * Shared eagerly, so it follows installedSkins from construction and starts as an empty list.
	 */
	private val skinItems: StateFlow<List<SkinItem>> =
		installedSkins.map { list -> list.map { it.toSkinInfo() } }.stateIn(scope, SharingStarted.Eagerly, emptyList())

	private val currentSkinFlow: StateFlow<SkinInfo> = currentSkin.asStateFlow()

	init {
		scope.launch {
			skinState.source.collect { state ->
				// The empty config (none cached or fetched yet) has no skins section.
				active = state.skins != null
				// installedSkins must be set before refreshCurrentSkin, because resolution looks
				// ids up in installedSkins.value.
				installedSkins.value = state.skins.orEmpty().filterVisibleSkins()
				refreshCurrentSkin()
				deleteRemovedSkins()
			}
		}
	}

	override fun observeItems(): StateFlow<List<SkinItem>> = skinItems

	fun getSelectedSkin(): SkinConfig? {
		val selectedSkinId = selection.getSelected() ?: return null
		// Reads the source directly and skips the availability check, so it can return a selected
		// skin that resolution would replace with defaultSkin.
		return skinState.source.value.skins.orEmpty().filterVisibleSkins().firstOrNull { it.id == selectedSkinId }
	}

	override fun observeState(): StateFlow<SkinInfo> = currentSkinFlow

	fun findSkinById(skinId: String): SkinConfig? = installedSkins.value.firstOrNull { it.id == skinId }

	override fun remove(skinId: String): Boolean {
		// This is a pure check with no side effects. It is true only for an installed skin whose
		// exact pack version is downloaded and whose speaker map, if any, is present.
		return findSkinById(skinId)?.isDeletable() ?: false
	}

	override fun clear() {
		// Clearing the selection makes resolveCurrentSkin return defaultSkin.
		selection.select(null)
		deleteRemovedSkins()
		refreshCurrentSkin()
	}

	override fun contains(skinId: String): Boolean {
		val skin = findSkinById(skinId) ?: return false
		if (!skin.isDeletable()) return false

		selection.select(skinId)
		deleteRemovedSkins()
		refreshCurrentSkin()
		return true
	}

	fun refreshCurrentSkin() {
		val resolved = resolveCurrentSkin()
		val selectionKey = resolved.id to resolved.key
		// Persist only when active and the resolved skin actually changed
		if (active && selectionKey != lastSelectedKey) {
			lastSelectedKey = selectionKey
			saveSelectedSkin(resolved)
		}
		currentSkin.value = resolved
	}

	private fun resolveCurrentSkin(): SkinInfo {
		// Fallback example: selected id "x" is installed but has no stored pack, so the result is
		// defaultSkin and currentSkin changes even though the preference still holds "x".
		val selectedId = selection.getSelected() ?: return defaultSkin
		val skin = findSkinById(selectedId) ?: return defaultSkin

		if (skin.isAvailable()) {
			return SelectedSkin(skin, skinCatalog, defaultSkin)
		}

		return defaultSkin
	}

	// A skin that brings a voice makes it the selected speaker; otherwise the speaker stays.
	private fun saveSelectedSkin(skin: SkinInfo) {
		skin.key?.let { speakers.setSelectedSpeaker(it) }
	}

	private fun deleteRemovedSkins() {
		if (!active) return

		val skins = installedSkins.value
		val installedSkinIds = skins.map { it.id }.toSet()
		// These are the speaker names that listed skins reference, not skin ids.
		val serverSkinIds = skins.mapNotNull { it.speaker }.toSet()

		// Voices still in use are kept: any skin's speaker, plus the selected speaker when it is
		// non-empty.
		val currentSkinIds = speakers.read().speaker.name.let {
			serverSkinIds + setOfNotNull(it.takeIf(String::isNotEmpty))
		}

		// The id sets are captured before launch, so later config emissions do not change what
		// this pass keeps.
		scope.launch(ioDispatcher) {
			skinCatalog.removeOtherSkins(installedSkinIds)
				.filterNot { it in currentSkinIds }
				.forEach { skinId ->
					try {
						skinValidator.removeOfflineMap(skinId)
					} catch (e: Exception) {
						// A failed removal is only logged, so the remaining ids are still
						// processed.
						Timber.d(e)
					}
				}
		}
	}

	private fun SkinConfig.isAvailable(): Boolean {
		return skinCatalog.storedPack(id) != null && isCompatible()
	}

	private fun SkinConfig.isDeletable(): Boolean {
		return skinCatalog.isDownloaded(id, pack.version) && isCompatible()
	}

	private fun SkinConfig.isCompatible(): Boolean {
		return speaker == null || skinValidator.isMapDownloaded(speaker)
	}

	// Drops the bundled skin and keeps one entry per skin id (its folder in the catalog)
	private fun List<SkinConfig>.filterVisibleSkins(): List<SkinConfig> {
		return this
			.filter { it.id != "bundled" }
			.distinctBy { it.id }
	}

	private fun SkinConfig.toSkinInfo(): SkinItem = SkinItem(id, title, imageUrl)
}
