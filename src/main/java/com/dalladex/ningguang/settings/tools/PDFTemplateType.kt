/*
 * Enumerates the two PDF template kinds, which carry no extra data.
 */
package com.dalladex.ningguang.settings.tools

enum class PDFTemplateType {
    PLAIN,
    STANDER
}
