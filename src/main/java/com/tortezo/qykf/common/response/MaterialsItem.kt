/*
 * Holds a material's title, author, type and its mutable content list.
 */
package com.tortezo.qykf.common.response

data class MaterialsItem(
    val authorName: String,
    val materialsType: String,
    var rehMaterialsContentList: MutableList<RehMaterialsContent>,
    val title: String
)
