/*
 * Wraps a suspending export lambda so callers can invoke it like a function and receive its
 * success flag.
 */
package com.dalladex.ningguang.paperBook.activity

internal class ExportFileAction(private val exportAction: suspend () -> Boolean) {
    suspend operator fun invoke(): Boolean {
        return exportAction()
    }
}
