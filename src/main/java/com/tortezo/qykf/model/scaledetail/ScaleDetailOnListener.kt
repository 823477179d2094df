/*
 * Callback interface with one method that takes an integer index.
 */
package com.tortezo.qykf.model.scaledetail

interface ScaleDetailOnListener{
    fun onClickIndex(index: Int)
}
