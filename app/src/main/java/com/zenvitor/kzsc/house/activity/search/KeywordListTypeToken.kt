package com.zenvitor.kzsc.house.activity.search

import com.google.gson.reflect.TypeToken

/**
 * 搜索历史列表的Gson类型
 */
internal class KeywordListTypeToken : TypeToken<ArrayList<String>>()
