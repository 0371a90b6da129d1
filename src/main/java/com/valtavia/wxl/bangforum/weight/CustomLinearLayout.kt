package com.valtavia.wxl.bangforum.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root of the thread and reply editors.
 */
class CustomLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
