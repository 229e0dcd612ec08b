/*
 * Orders diaries by ascending date.
 */
package com.dalladex.ningguang.paperBook.activity

import com.dalladex.ningguang.diary.bean.LocalDiaryBean

/**
 * 日记列表的排序,根据日期
 */
internal class UpdateDiaryItemDateAscComparator :
    Comparator<LocalDiaryBean> {
    override fun compare(o1: LocalDiaryBean, o2: LocalDiaryBean): Int {
        // compareValues puts a null date before any non-null date.
        return compareValues(o1.date, o2.date)
    }
}
