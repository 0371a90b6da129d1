package com.valtavia.wxl.bangforum.ui.main.act

import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.info.MessageInfo

/**
 * The subclass keeps the generic type ArrayList<MessageInfo> at runtime, so Gson can rebuild the
 * list.
 */
class MessageListTypeToken: TypeToken<ArrayList<MessageInfo>>()
