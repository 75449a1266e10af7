/*
 * Dagger subcomponent for voice guidance, scoped with VoiceGuidScope and built from
 * VoiceGuidModule through its Factory. It exposes only the voice guidance view model.
 */
package org.zenvevex.belrotro.voiceguid.di

import dagger.Subcomponent
import org.zenvevex.belrotro.voiceguid.ui.viewmodel.VoiceGuidViewModel
import voiceguidmodule.VoiceGuidModule

@Subcomponent(modules = [VoiceGuidModule::class])
@VoiceGuidScope
interface VoiceGuidComponent {

    val voiceGuidViewModel: VoiceGuidViewModel

    @Subcomponent.Factory
    interface Factory {
        fun create(): VoiceGuidComponent
    }
}
