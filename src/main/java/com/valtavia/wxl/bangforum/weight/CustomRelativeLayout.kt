package com.valtavia.wxl.bangforum.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Root of the thread detail and message screens.
 */
class CustomRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
