/*
 * Runs a login screen that checks that the email and password fields are not empty and posts them
 * as a form to a panel login endpoint. The reply comes back through a callback as a two-entry map,
 * with "status" set to the text "true" or "false" and "message" holding the raw body text.
 * onLoginClick turns that map into UI work on the main thread: either saving the account and
 * subscription link and opening MainActivity, or showing an error toast. onCreate must run first,
 * because it binds the late-initialized views and sets up the toolbar, the round icon and the
 * click listeners.
 */
package io.nekohasekai.foxspirit.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import io.nekohasekai.foxspirit.R
import io.nekohasekai.foxspirit.ui.MainActivity
import io.nekohasekai.foxspirit.ui.resetpassword.ResetPasswordActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import kotlin.math.min

class LoginActivity : AppCompatActivity() {

    /**
     * Base URL for every request, read from a JVM system property with a fixed fallback, so it is
     * never null.
     */
    val site = System.getProperty("foxspirit.panel", "https://panel.example")!!

    /**
     * Crops to a centered-origin square and masks it with a circle. For a 200x150 source, size is
     * 150, the circle has radius 75 at (75,75), and the top-left 150x150 region of the source is
     * drawn into it.
     */
    private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        val size = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, size, size)
        paint.isAntiAlias = true

        // Clears the new bitmap to fully transparent so the pixels outside the circle stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint)

        // 设置图像剪切区域为圆形
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // Draw original bitmap in the circular clip
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * These four views are assigned in onCreate and must not be read before it runs.
     */
    private lateinit var emailInput: EditText
    private lateinit var password: EditText
    private lateinit var loginButton: AppCompatButton
    private lateinit var resetPassword: TextView

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onResetPasswordClick(view: View) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        startActivity(intent)
    }

    private fun onLoginClick(view: View) {
       val email = emailInput.text.toString()
       if(email.isEmpty()) {
           Toast.makeText(this, "请输入邮箱", Toast.LENGTH_LONG).show()
            return
        }
       // The local name shadows the field, but the initializer still reads the field, because a
       // local variable cannot refer to itself.
       var password = password.text.toString()
       if(password.isEmpty()) {
           Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show()
           return
       }
        // The callback runs on an OkHttp worker thread, so every Toast and navigation step below
        // goes through runOnUiThread.
        sendFormUrlEncodedPost("${site}/api/v1/passport/auth/login", mapOf(
            "email" to email,
            "password" to password
        )) { result ->
            if (result["status"].toBoolean()) {
                try {
                    // Expects a body shaped like {"data":{"token":...,"auth_data":...}}. A missing
                    // key or invalid JSON throws and leads to the catch below.
                    val responseData = JSONObject(result["message"].toString())
                    val resData = responseData.getJSONObject("data")
                    val token = resData.getString("token")
                    val authData = resData.getString("auth_data")
                    // 登录成功，保存相关信息
                    runOnUiThread {
                        // Saving runs in a coroutine tied to the activity lifecycle, while the
                        // toast and navigation continue at once on the UI thread.
                        lifecycleScope.launch {
                            val userInfo = io.nekohasekai.foxspirit.ui.UtilForClass(this@LoginActivity)
                            userInfo.writeToFile("userInfo", email)
                            // The subscription link is built from the token, for example
                            // "<site>/api/v1/client/subscribe?token=abc" for the token "abc".
                            userInfo.writeToFile("subUrl", "$site/api/v1/client/subscribe?token=$token")
                        }
                        Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show()
                        val toIntent = Intent(this, MainActivity::class.java)
                        // Finishing before startActivity removes the login screen from the back
                        // stack.
                        finish()
                        startActivity(toIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 错误处理
                    runOnUiThread(LoginRunnable(this, 0))
                }
            } else {
                // 错误处理
                try {
                runOnUiThread {
                    try {
                        // After a network failure the message is an empty string, so this parse
                        // throws and the generic toast is shown instead.
                        val responseData = JSONObject(result["message"].toString())
                        val message = responseData.getString("message")
                        Toast.makeText(this, "登录失败" + ": " + message, Toast.LENGTH_LONG)
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show()
                    }
                }

                }catch (e : Exception) {
                    // 错误处理
                    e.printStackTrace()
                    runOnUiThread(LoginRunnable(this, 1))
                }
            }
        }
    }

    private fun sendFormUrlEncodedPost(url: String, params: Map<String, String>, callback: (result: Map<String, String>) -> Unit) {
        // Each call builds a new client; the request is sent asynchronously and this method
        // returns at once.
        val client = OkHttpClient()

        // 将参数转换为FormBody.Builder格式
        val formBodyBuilder = FormBody.Builder()
        params.forEach { (key, value) ->
            formBodyBuilder.add(key, value)
        }
        val formBody = formBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // Transport errors produce a failure result with an empty message.
                callback(mapOf("status" to "false", "message" to ""))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response when the block ends, including on the early returns.
                response.use { response ->
                    if (!response.isSuccessful) {
                        try {
                            // For a non-2xx reply the error body is passed on so the caller can
                            // show the server's message. A null body becomes the text "null".
                            callback(mapOf("status" to "false", "message" to response.body?.string().toString()))
                            return
                        }catch (e : Exception){
                            // 错误处理
                            e.printStackTrace()
                            callback(mapOf("status" to "false", "message" to ""))
                            return
                        }
                    } else {
                        try {
                            // string() reads the whole body and can throw, which is reported as a
                            // failure with an empty message.
                            val bodyString = response.body?.string().toString()
                            callback(mapOf("status" to "true", "message" to bodyString))
                        }catch (e : Exception){
                            // 错误处理
                            e.printStackTrace()
                            callback(mapOf("status" to "false", "message" to ""))
                            return
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        emailInput = findViewById(R.id.email_input_text)
        password = findViewById(R.id.password_input_text)
        loginButton = findViewById(R.id.login_button)
        resetPassword = findViewById(R.id.reset_password)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            // 设置ActionBar的UI样式
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }

        // The second argument picks which action the shared listener type performs for this view.
        toolbar.setNavigationOnClickListener(LoginClickListener(this, 0))

        val icon = findViewById<ImageView>(R.id.icon)
        // Loads the round launcher icon and crops it to a circle before showing it.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
        // 圆角图片
        val circularBitmap = getCircularBitmap(bitmap)
        // 设置图像到ImageView
        icon.setImageBitmap(circularBitmap)

        resetPassword.setOnClickListener(LoginClickListener(this, 1))

        loginButton.setOnClickListener(LoginClickListener(this, 2))
    }

    /**
     * Forwards to the standard back handling, which for this activity finishes it.
     */
    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * These static bridges let other classes reach the private handlers by passing the activity
     * explicitly.
     */
    companion object {
        @JvmStatic
        fun onCloseClick(activity: LoginActivity, view: View) = activity.onCloseClick(view)

        @JvmStatic
        fun onResetPasswordClick(activity: LoginActivity, view: View) = activity.onResetPasswordClick(view)

        @JvmStatic
        fun onLoginClick(activity: LoginActivity, view: View) = activity.onLoginClick(view)

        /**
         * Shows the same generic failure toast as showLoginFailure.
         */
        @JvmStatic
        fun showLoginError(activity: LoginActivity) {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun showLoginFailure(activity: LoginActivity) {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show()
        }
    }
}
