/*
 * Contract for looking up the category provider and getting its fragment.
 */
package com.veltavia.categoryservice

import androidx.fragment.app.Fragment

interface ICategoryService {

    fun getService():Any?



    fun getCategoryFragment(): Fragment
}
