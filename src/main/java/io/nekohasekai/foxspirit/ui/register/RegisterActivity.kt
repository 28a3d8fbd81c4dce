/*
 * Runs the sign-up screen: the user asks for an email verification code, then sends email, code
 * and a twice-typed password to the register endpoint. Both requests go through
 * sendFormUrlEncodedPost, which posts a form with OkHttp and hands back a map with "status" and
 * "message" keys on an OkHttp background thread, so the handlers move UI work onto runOnUiThread.
 * The isCountingDown flag links the code button to startCountDown and blocks repeat requests for
 * 30 seconds. onCreate must bind every lateinit view before any handler can run.
 */
package io.nekohasekai.foxspirit.ui.register

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import io.nekohasekai.foxspirit.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import org.json.JSONObject

class RegisterActivity : AppCompatActivity() {
    private lateinit var getCodeButton: TextView
    private lateinit var emailInput: EditText
    private lateinit var password: EditText
    private lateinit var password2: EditText
    private lateinit var verificationCodeInput: EditText
    private lateinit var loginButton: AppCompatButton
    /**
     * True from the moment a countdown starts until its onFinish; the code button's click handler
     * returns early while it is set.
     */
    private var isCountingDown = false
    /**
     * The two-argument getProperty falls back to the given default, so the result is never null
     * and the !! cannot throw.
     */
    private val site = System.getProperty("foxspirit.api", "https://api.example")!!

    // 圆角
    private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        // The output is a square as wide as the shorter side, e.g. a 200x150 source gives 150x150.
        val diameter = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, diameter, diameter)

        paint.isAntiAlias = true
        // Clears the new bitmap to fully transparent so that everything outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)

        // SRC_IN keeps source pixels only where the circle was drawn, which cuts the bitmap to a
        // disc of radius diameter/2.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The source and destination rects are the same square at 0,0, so a non-square source is
        // cropped to its top-left square rather than its centre.
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    private fun sendFormUrlEncodedPost(
        url: String,
        params: Map<String, String>,
        callback: (Map<String, String>) -> Unit
    ) {
        // A new client is built on each call, and enqueue runs the request off the main thread.
        val client = OkHttpClient()
        val formBody = FormBody.Builder().apply {
            params.forEach { (key, value) -> add(key, value) }
        }.build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .header("Content-Type", "application/x-www-form-urlencoded")  // 设置请求头
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // Network errors report status "false" with an empty message, which callers cannot
                // parse as JSON and so they fall back to their generic toast.
                callback(mapOf("status" to "false","message" to ""))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and with it the body, once the branch has run.
                response.use {
                    if (response.isSuccessful) {
                        val responseBody = response.body?.string()
                        // A success with no body turns into the text "null" here, because toString
                        // is called on a null String?.
                        callback(mapOf("status" to "true", "message" to responseBody.toString()))
                    } else {
                        try {
                            val responseBody = response.body?.string() // 获取响应体内容

                            // 这里仍然返回失败状态
                            val errorMessage = responseBody.toString()
                            // A non-2xx reply passes its body on unchanged so that callers can
                            // read the server's JSON "message" field.
                            callback(mapOf("status" to "false", "message" to errorMessage))
                        } catch (e: Exception) {
                            e.printStackTrace() // 捕获并打印异常
                            callback(mapOf("status" to "false","message" to ""))
                        }
                    }
                }
            }
        })
    }

    private fun startCountDown() {
        // Set before the timer starts, so a second tap arriving during the first tick is already
        // rejected.
        isCountingDown = true
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 12400 ms shows 12.
                val secondsRemaining = millisUntilFinished / 1000
                getCodeButton.text = "${secondsRemaining}秒后重试"
                // The button is disabled on each tick and enabled again only in onFinish.
                getCodeButton.isEnabled = false
            }

            override fun onFinish() {
                getCodeButton.text = "获取验证码"
                getCodeButton.isEnabled = true
                isCountingDown = false
            }
        }.start()
    }

    fun onBackClick(view: View) {
        // 处理返回按钮的点击事件
        onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        getCodeButton = findViewById<TextView>(R.id.get_code_button)
        emailInput = findViewById<EditText>(R.id.email_input)
        password = findViewById<EditText>(R.id.password)
        password2 = findViewById<EditText>(R.id.password2)
        verificationCodeInput = findViewById<EditText>(R.id.verification_code_input)
        // The button with this id is the register submit button. Every view must be looked up here
        // before the listeners below can use the lateinit fields.
        loginButton = findViewById(R.id.login_button)

        // 设置工具栏
        val toolbar = findViewById<Toolbar>(R.id.register_toolbar)
        setSupportActionBar(toolbar)

        // 去除默认Title
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // 显示返回键
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 去掉logo
        supportActionBar?.setDisplayUseLogoEnabled(false)

        // 设置返回按钮点击事件
        toolbar.setNavigationOnClickListener {
            // The toolbar's up arrow closes the screen directly instead of going through
            // onBackClick.
            finish() // 关闭当前 Activity
        }

        // 设置圆角
        val imageView = findViewById<ImageView>(R.id.avatorImage)
        // Decoded at full size and passed through getCircularBitmap on every onCreate.
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.logo_round)
        val circularBitmap = getCircularBitmap(originalBitmap)
        // 设置显示
        imageView.setImageBitmap(circularBitmap)

        // After the email check, the countdown starts as soon as the request is queued, so the
        // 30-second lockout also applies when the send later fails.
        getCodeButton.setOnClickListener {
            if(isCountingDown){
                return@setOnClickListener
            }

            val email = emailInput.text.toString() // 获取邮箱输入框的文本
            // Only emptiness is checked, and the text is sent as typed.
            if (email.isEmpty()) {
                // 提示用户邮箱不能为空
                Toast.makeText(this, "请输入邮箱", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // 发送POST请求
            val url = "${site}/api/v1/passport/comm/sendEmailVerify"
            val params = mapOf("email" to email)

            // 异步发送请求
            sendFormUrlEncodedPost(url, params) { response ->
                if(response["status"].toBoolean()){
                    // status "true" means an HTTP 2xx reply. The body must be JSON with a boolean
                    // "data", and a missing or non-boolean field throws into the catch.
                    try {
                        // 解析 JSON
                        val jsonResponse = JSONObject(response["message"].toString())
                        // 确保 'data' 字段是 boolean 类型
                        val data = jsonResponse.getBoolean("data")

                        // 检查 data 字段是否为 true
                        if (data) {
                            // 如果是 true，显示成功消息
                            runOnUiThread {
                                // The lambda is not on the main thread here, so each toast is
                                // posted with runOnUiThread.
                                Toast.makeText(this, "验证码已发送", Toast.LENGTH_LONG).show()
                            }
                        } else {
                            // 如果是 false，显示失败原因（当前只显示 "验证码发送失败"）
                            runOnUiThread {
                                Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: Exception) {
                        // 捕获解析异常
                        e.printStackTrace()
                        runOnUiThread {
                            // 解析错误时显示通用的错误信息
                            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                        }
                    }
                }else{
                    // The toast shows the server's "message" text. Any other body, including the
                    // empty text from a network failure, leads to the generic toast.
                    try {
                        // 解析 JSON
                        val jsonResponse = JSONObject(response["message"].toString())
                        // 读取 'message' 字段
                        val data = jsonResponse.getString("message")

                        runOnUiThread {
                            Toast.makeText(this, "验证码发送失败: ${data}", Toast.LENGTH_LONG).show()
                        }

                    } catch (e: Exception) {
                        // 捕获解析异常
                        e.printStackTrace()
                        runOnUiThread {
                            // 解析错误时显示通用的错误信息
                            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }


            // 启动倒计时
            startCountDown()
        }

        loginButton.setOnClickListener {
            // 获取邮箱、验证码、密码和再次密码
            val email = emailInput.text.toString()
            // Fields are checked in screen order and only the first empty one is reported.
            if (email.isEmpty()) {
                Toast.makeText(this, "请输入邮箱", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val verificationCode = verificationCodeInput.text.toString()
            if (verificationCode.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val password1 = password.text.toString()
            if (password1.isEmpty()) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The initializer still refers to the password2 field. From here on, password2 in this
            // lambda means the typed string.
            val password2 = password2.text.toString()
            if (password2.isEmpty()) {
                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // 校验两次密码是否一致
            if (password1 != password2) {
                // Exact string comparison, so any difference in case or spacing counts as a
                // mismatch.
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            

            // 发送请求
            val url = "${site}/api/v1/passport/auth/register"
            // invite_code is always sent as an empty value, and the plain password goes in the
            // form body.
            val params = mapOf(
                "email" to email,
                "password" to password1,
                "invite_code" to "",
                "email_code" to verificationCode
            )

            sendFormUrlEncodedPost(url, params) { response ->
                // 这里处理响应后的操作
                if(response["status"].toBoolean()){
                    // Success needs a JSON "data" object holding both "token" and "auth_data"
                    // strings. If either is missing, getString throws and the failure toast shows
                    // instead of the screen closing.
                    try {
                        // 解析 JSON
                        val jsonResponse = JSONObject(response["message"].toString())
                        // 获取 'data' 对象
                        val data = jsonResponse.getJSONObject("data")
                        // 提取 token 和 auth_data
                        val token = data.getString("token")
                        val authData = data.getString("auth_data")

                        runOnUiThread {
                            // 小黑条提示
                            Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show()
                            // The screen closes only after registration succeeds and the toast is
                            // queued.
                            finish()
                        }

                    } catch (e: Exception) {
                        // 捕获解析异常
                        e.printStackTrace()
                        runOnUiThread {
                            // 解析错误时显示通用的错误信息
                            Toast.makeText(this, "注册失败", Toast.LENGTH_LONG).show()
                        }
                    }
                }else{
                    // Unlike the other error paths, the JSON parsing here runs on the main thread
                    // inside runOnUiThread.
                    runOnUiThread {
                        try {
                            // 请求失败后立即解析并Toast
                            val errorResponse = JSONObject(response["message"].toString())
                            // The server's "message" text is shown unchanged. A body without it,
                            // or the empty text from a network failure, leads to the generic
                            // toast.
                            val errorMessage = errorResponse.getString("message")
                            // 在UI线程中显示Toast
                            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            // 捕获解析异常
                            e.printStackTrace()
                            // This code is already on the main thread, so this nested
                            // runOnUiThread runs its block at once.
                            runOnUiThread {
                                // 解析错误时显示通用的错误信息
                                Toast.makeText(this, "注册失败", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }

            }
        }
    }
}
