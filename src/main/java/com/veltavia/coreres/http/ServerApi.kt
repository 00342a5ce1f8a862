package com.veltavia.coreres.http

object ServerApi {

    @JvmField
    var mHost = "https://api.shop.example/mall/"
    @JvmField
    var mHostH5 = "https://m.shop.example/"
    @JvmField
    var mHostH5Custom = "https://m.shop.example/custonIndex/"
    @JvmField
    var mHostExt = "https://api.shop.example/"
    @JvmField
    var mParseImageHost = "http://adsf"
    @JvmField
    var mVodUrl = "http://adsf"
    @JvmField
    var ApiFactory = "https://api.it120.cc/"

}
