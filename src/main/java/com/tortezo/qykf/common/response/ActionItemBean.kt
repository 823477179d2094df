package com.tortezo.qykf.common.response

/**
 * An action's explanation for ActionDialog; type 2 shows it without the video.
 */
data class ActionItemBean(
    val id: String? = "",
    val name: String? = "",
    val why: String? = "",
    val notice: String? = "",
    val videoUrl: String? = "",
    var type: Int? = 0
)
