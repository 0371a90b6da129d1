/*
 * Gson type token for parsing JSON into an ArrayList of MessageInfo.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.info.MessageInfo

class MessageInfoListType  :  TypeToken<ArrayList<MessageInfo>>()
