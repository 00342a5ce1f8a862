package com.veltavia.coreres.http

object ServerApi {

    // The hosts are a setting: the system property "shop.server" (a base URL ending in "/", such as
    // http://127.0.0.1:8080/) points the API, H5 and region hosts at that one server; unset, they
    // keep the addresses below.
    private val server: String? = System.getProperty("shop.server")

    @JvmField
    var mHost = server?.plus("mall/") ?: "https://api.shop.example/mall/"
    @JvmField
    var mHostH5 = server?.plus("h5/") ?: "https://m.shop.example/"
    @JvmField
    var mHostH5Custom = server?.plus("h5/custonIndex/") ?: "https://m.shop.example/custonIndex/"
    @JvmField
    var mHostExt = server ?: "https://api.shop.example/"
    @JvmField
    var mParseImageHost = "http://adsf"
    @JvmField
    var mVodUrl = "http://adsf"
    @JvmField
    var ApiFactory = server ?: "https://api.it120.cc/"

}
