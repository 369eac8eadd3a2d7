package com.fenbevex.tusky.network

/**
 * The server's REST API, one Retrofit interface (the files also call it upload.ApiService and
 * upload.ApiClient). AppComponent.createService() binds it to the active account; each job adds
 * the methods it calls.
 */
interface MastodonApi
