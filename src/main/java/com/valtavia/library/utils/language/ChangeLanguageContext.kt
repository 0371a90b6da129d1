/*
 * Wraps the context held in the given Ref with a theme and forces its override configuration to
 * the supplied one, such as one carrying a chosen locale.
 */
package com.valtavia.library.utils.language

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import kotlin.jvm.internal.Ref

//通过传入不同的context和对应的locale
class ChangeLanguageContext(
    val ctx: Ref.ObjectRef<Context>,
    val configuration: Configuration,
    themeId: Int
) : ContextThemeWrapper(
    ctx.element,
    themeId) {
    /**
     * Copies the stored configuration over whatever the caller passes; a null argument reaches
     * super unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.setTo(configuration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
