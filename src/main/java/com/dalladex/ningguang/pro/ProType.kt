/*
 * Lists the three kinds of pro status: monthly, permanent and trial.
 */
package com.dalladex.ningguang.pro

enum class ProType {

    MONTHLY,

    PERMANENT,

    TRIAL
}
