/*
 * Wraps a context in a ChangeLanguageContext with the AppTheme style. That context is built from a
 * copy of the configuration whose locale is set to the first locale the configuration already
 * lists.
 */
package com.valtavia.library.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import com.valtavia.library.R;

import kotlin.jvm.internal.Ref;

/**
 * Description : 多语言，按 context 当前的 locale 包装 context（应用里没有保存的语言选择）
 */
public class MultiLanguageService {

    public static Context changeContextLocale(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(context.getResources().getConfiguration().getLocales().get(0));
        Ref.ObjectRef<Context> ref = new Ref.ObjectRef<>();
        ref.element = context.createConfigurationContext(configuration);
        return new ChangeLanguageContext(ref, configuration, R.style.AppTheme);
    }
}
