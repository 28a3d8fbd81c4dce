/*
 * Shows a list of NodeConfig entries in a RecyclerView, each row with its tag, a marker when it
 * matches the stored selected tag, and a latency figure measured in the background. Binding a row
 * cancels that holder's previous check and starts a new one. averageLatencyAsync runs
 * averageLatency on the IO dispatcher, and averageLatency times several TCP connects through
 * tcpPing and averages the ones that succeed. The result then goes back to the main thread to fill
 * the row. Clicking a row that is not selected stores its tag, calls onItemClick and restarts
 * MainActivity.
 */
package io.nekohasekai.foxspirit.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.foxspirit.R
import model.NodeConfig
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListAdapter(
    private val items: List<NodeConfig>,
    private val onItemClick: (NodeConfig) -> Unit
) : RecyclerView.Adapter<ListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countryFlag: ImageView = view.findViewById(R.id.countryIcon)
        val nodeTag: TextView = view.findViewById(R.id.node_tag)
        val delayText: TextView = view.findViewById(R.id.delay_text)
        /**
         * Keeps the layout's own text colors so a rebind can undo the red set on a timeout.
         */
        val delayColors = delayText.textColors
        // The check of the node this holder shows now; a recycled holder cancels the old one.
        var latencyJob: Job? = null
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.node_layout, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Removes surrounding double quotes, then a trailing pair of characters, backslash and r,
        // not a carriage return.
        holder.nodeTag.text = items[position]["tag"].toString().trim('\"').removeSuffix("\\r")

        // Colors are set on every bind because holders are reused between rows.
        holder.nodeTag.setBackgroundColor(Color.WHITE); holder.nodeTag.setTextColor(Color.BLACK);

        val nodeAddress = items[position]["server"].toString().trim('\"')
        println(nodeAddress)
        holder.latencyJob?.cancel()
        holder.delayText.text = ""
        holder.delayText.setTextColor(holder.delayColors)
        // server_port goes through toInt, so a non-numeric value throws during binding; each check
        // makes three attempts.
        holder.latencyJob = averageLatencyAsync(nodeAddress, items[position]["server_port"].toString().toInt(), 3) { success, message ->
            if (success) {
                holder.delayText.text = "$message ms"
            } else {
                holder.delayText.text = "超时"
                holder.delayText.setTextColor(Color.RED)
            }
        }
        val currentContext = holder.itemView.context
        val fileController = TheFileController(currentContext)
        // The selected tag is read from the file on every bind, and the comparison uses the
        // untrimmed tag string, the same form that a click saves.
        val selectedTag = fileController.readFromThePath("selectedTag")
        // 如果是当前选中的标签，则显示提示信息
        if (selectedTag == items[position]["tag"].toString()) {
            holder.nodeTag.text = "${holder.nodeTag.text} (当前选中)"
        }
        holder.itemView.setOnClickListener {
            // selectedTag was captured at bind time, so clicking the row already marked as
            // selected does nothing.
            if (selectedTag != items[position]["tag"].toString()) {
                // 保存新的标签到文件
                fileController.saveToThePath("selectedTag", items[position]["tag"].toString())
                // 处理点击事件
                onItemClick(items[position])

                // 获取当前的Activity上下文
                val context = holder.itemView.context
                val intent = Intent(context, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // 启动新的Activity实例并清除之前的实例
                context.startActivity(intent)
            }
        }
    }
    /**
     * Blocks the calling thread and returns a success flag with either the average in ms as text
     * or a message. For example, 40 ms, 60 ms and one failure give 100 / 2 = "50"; integer
     * division drops any remainder.
     */
    private fun averageLatency(address: String, port: Int, attempts: Int): Pair<Boolean, String> {
        println("Pinging $address:$port")
        // A name that is not a dotted IPv4 address is resolved first; the host address may be
        // IPv6.
        val ipAddress: String = if (isIPAddress(address)) address else resolveDomain(address) ?: return Pair(false, "Failed to resolve domain: $address")
        println("Resolving address: $ipAddress:$port")
        var totalLatency: Long = 0
        var successfulAttempts = 0
        for (i in 1..attempts) {
            val (latency, exception) = tcpPing("$ipAddress:$port", 5000)
            if (exception != null) println("Attempt $i: Failed - ${exception.message}") else { println("Attempt $i: Latency = ${latency}ms"); totalLatency += latency; successfulAttempts++}
        }
        return if (successfulAttempts == 0) Pair(false, "All attempts failed") else Pair(true, "${totalLatency / successfulAttempts}")
    }
    private fun averageLatencyAsync(address: String, port: Int, attempts: Int, callback: (success: Boolean, message: String) -> Unit): Job {
        // Each call makes its own scope, not tied to the adapter, so the returned Job is the only
        // way to cancel the check.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        return coroutineScope.launch {
            val (success, message) = averageLatency(address, port, attempts)
            // The callback sets view text, so it is switched to the main thread; a cancelled
            // check never gets there.
            withContext(Dispatchers.Main) {
                callback(success, message)
            }
        }
    }
    private fun isIPAddress(str: String): Boolean {
        // Matches four dot-separated octets from 0 to 255, allowing leading zeros such as 010;
        // anything else counts as a name.
        return Pattern.compile("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$").matcher(str).matches()
    }

    private fun resolveDomain(domain: String): String? {
        // UnknownHostException is an IOException, so a name that fails to resolve yields null.
        return try{InetAddress.getByName(domain).hostAddress} catch (e: IOException) {null}
    }
    private fun tcpPing(address: String, timeout: Int): Pair<Long, Exception?> {
        println("Pinging $address")
        // The address must split at its last colon into one host and one port, as built in
        // averageLatency, so an IPv6 host keeps its own colons.
        val parts = address.split(Regex(":(?=[^:]*$)")); if (parts.size != 2) return Pair(0L, IllegalArgumentException("Invalid address format. Use host:port"))
        val (host, portStr) = parts
        val port = portStr.toIntOrNull() ?: return Pair(0L, IllegalArgumentException("Invalid port number."))
        val startTime = System.currentTimeMillis()
        // Latency is wall-clock time from before the socket is created until connect returns; use
        // closes the socket at once. Any failure, including the 5000 ms connect timeout, gives
        // latency 0 with the exception.
        return try { Socket().use { socket -> socket.connect(InetSocketAddress(host, port), timeout) }; val latency = System.currentTimeMillis() - startTime; Pair(latency, null) } catch (e: Exception) { println("Failed to ping $address: ${e.message}"); Pair(0L, e) }
    }
    override fun getItemCount() = items.size
}
