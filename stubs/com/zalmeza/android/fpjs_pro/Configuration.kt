// Stand-in for the Zalmeza device-identification SDK (not served by any registry): its client
// configuration. The service it talks to is stubs/server, at the URL in the system property
// "zalmeza.endpoint".
package com.zalmeza.android.fpjs_pro

class Configuration(
    val apiKey: String,
    val extendedResponseFormat: Boolean = false,
    val debug: Boolean = false,
    val endpointUrl: String = System.getProperty("zalmeza.endpoint", "http://127.0.0.1:8080")
)
