package com.tortezo.qykf.common.response

/**
 * A clause (the user/privacy policy or the account-deletion agreement): data.content is its HTML.
 */
data class ClauseFindBean(
    val data: Clause? = null
) {
    data class Clause(
        val content: String? = ""
    )
}
