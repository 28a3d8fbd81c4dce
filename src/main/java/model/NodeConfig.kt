package model

import kotlinx.serialization.json.JsonObject

/** One node of the resolved subscription: an outbound of the core with "tag", "server" and "server_port". */
typealias NodeConfig = JsonObject
