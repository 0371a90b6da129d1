/*
 * Gives Gson the full generic type ArrayList<MessageInfo?>?, which a plain class object cannot
 * carry at runtime.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.info.MessageInfo

class MessageListTypeToken : TypeToken<ArrayList<MessageInfo?>?>()
