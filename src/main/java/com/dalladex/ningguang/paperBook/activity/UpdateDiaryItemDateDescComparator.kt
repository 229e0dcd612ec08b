/*
 * Orders diaries by descending date by swapping the operands of the ascending comparison.
 */
package com.dalladex.ningguang.paperBook.activity

import com.dalladex.ningguang.diary.bean.LocalDiaryBean

/**
* 日记列表的排序,根据日期
*/
internal class UpdateDiaryItemDateDescComparator :
    Comparator<LocalDiaryBean> {
    override fun compare(o1: LocalDiaryBean, o2: LocalDiaryBean): Int {
        // With the operands swapped, null dates sort after all non-null dates.
        return compareValues(o2.date, o1.date)
    }
}
