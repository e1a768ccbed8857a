package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response

/**
 * ServerResponse.kt
 * fit-sifu-android
 *
 * Common reply of the API (e.g. DELETE user/delete): the result code and the server's message.
 * T is the type of the reply's payload; no caller reads it.
 */
class ServerResponse<T>(
    var code : Int = 0,
    var message : String? = null
)
