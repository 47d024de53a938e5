package com.brasavio.corekit.providers

import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Resource provider.
 *
 * Allows to read string resources from Android resources.
 */
interface ResourceProvider {
    /**
     * Package name.
     */
    val packageName: String

    /**
     * Get string.
     *
     * @param res string resource id.
     *
     * @return string.
     */
    fun getString(@StringRes res: Int): String

    /**
     * Get string.
     *
     * @param res string resource id.
     * @param args format arguments
     *
     * @return string.
     */
    fun getString(@StringRes res: Int, vararg args: Any): String


    /**
     * Get color.
     *
     * @param res color resource id.
     *
     * @return color.
     */
    @ColorInt
    fun getColor(@ColorRes res: Int): Int

    /**
     * Get string array.
     *
     * @param res string array resource id.
     *
     * @return list of strings.
     */
    fun getStringArray(@ArrayRes res: Int): List<String>
}
