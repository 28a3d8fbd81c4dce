/*
 * Checks how subscription links become outbound JSON objects: createNode builds the subscription
 * text from the links, quotes it as a string literal inside a createNode call that runPage
 * evaluates, and parses the returned text as a JSON array.
 */
package io.nekohasekai.foxspirit

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Base64

class SubResolveTest : AppTest() {

    private fun createNode(vararg links: String): JsonArray =
        Json.parseToJsonElement(runPage("createNode(${JSONObject.quote(subscription(*links))})")).jsonArray

    private fun b64(text: String) = Base64.getEncoder().encodeToString(text.toByteArray())

    @Test
    fun eachLinkKindBecomesAnOutbound() {
        val vmess = """{"v":"2","ps":"日本 1","add":"jp.example","port":"443","id":"u-1","aid":"0","net":"ws","host":"cdn.example","path":"/ws","tls":"tls"}"""
        val nodes = createNode(
            "ss://${b64("aes-128-gcm:pa:ss")}@ss.example:8388#%E9%A6%99%E6%B8%AF",
            "vmess://${b64(vmess)}",
            "vless://u-2@vl.example:443?security=tls&sni=s.example&type=grpc&serviceName=g&flow=xtls-rprx-vision#VL",
            "trojan://secret@tr.example:443?sni=t.example#TR",
            "unknown://x",
        )
        // Five links give four nodes: the unknown scheme yields no entry, and the rest keep their
        // order.
        assertEquals(4, nodes.size)
        // Only the first colon splits method from password, so pa:ss stays whole, and the
        // percent-encoded fragment is decoded into the tag.
        assertEquals("""{"type":"shadowsocks","tag":"香港","server":"ss.example","server_port":8388,"method":"aes-128-gcm","password":"pa:ss"}""", nodes[0].toString())
        // The vmess JSON carries strings, yet port and aid come out as numbers; host fills both
        // the TLS server_name and the ws Host header, and security defaults to auto.
        assertEquals("""{"type":"vmess","tag":"日本 1","server":"jp.example","server_port":443,"uuid":"u-1","alter_id":0,"security":"auto","tls":{"enabled":true,"server_name":"cdn.example"},"transport":{"type":"ws","path":"/ws","headers":{"Host":"cdn.example"}}}""", nodes[1].toString())
        assertEquals("""{"type":"vless","tag":"VL","server":"vl.example","server_port":443,"uuid":"u-2","tls":{"enabled":true,"server_name":"s.example"},"transport":{"type":"grpc","service_name":"g"},"flow":"xtls-rprx-vision"}""", nodes[2].toString())
        assertEquals("""{"type":"trojan","tag":"TR","server":"tr.example","server_port":443,"password":"secret","tls":{"enabled":true,"server_name":"t.example"}}""", nodes[3].toString())
    }

    @Test
    fun legacyShadowsocksLinkAndUnnamedNode() {
        val nodes = createNode("ss://${b64("chacha20-ietf-poly1305:pw@1.2.3.4:999")}")
        // The legacy form base64-encodes method:password@host:port as one piece; with no fragment
        // the tag falls back to host:port.
        assertEquals("""{"type":"shadowsocks","tag":"1.2.3.4:999","server":"1.2.3.4","server_port":999,"method":"chacha20-ietf-poly1305","password":"pw"}""", nodes[0].toString())
    }
}
