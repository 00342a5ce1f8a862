package com.veltavia.order.status2.fragments

/**
 * This is a top-level constant, so it is used without a class qualifier.
 */
const val PARAMS_PATH = "/order_list/params_path"
