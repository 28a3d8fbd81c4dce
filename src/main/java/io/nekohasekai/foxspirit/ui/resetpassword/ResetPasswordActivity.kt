/*
 * Runs a password-reset screen that shows a circular logo, requests an email verification code and
 * submits a new password to a panel server. Both buttons post form-encoded data through
 * sendFormUrlEncodedPost. Its callback runs on an OkHttp worker thread and receives a two-key map
 * holding "status" and the raw body text under "message". Callers parse that text as JSON and
 * switch to the UI thread with runOnUiThread before showing toasts or finishing. Requesting a code
 * starts a 30-second countdown, tracked by isCountingDown, that blocks repeat requests. onCreate
 * must bind the lateinit views before either listener can fire.
 */
package io.nekohasekai.foxspirit.ui.resetpassword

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
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import kotlin.math.min

class ResetPasswordActivity : AppCompatActivity() {
    /**
     * System.getProperty with a default falls back to that default when the property is absent, so
     * the !! does not throw; each API URL is this value plus a path.
     */
    private val site = System.getProperty("foxspirit.panel", "https://panel.example")!!
    private lateinit var getCodeButton: TextView
    private lateinit var emailInput: EditText
    private lateinit var verificationCodeInput: EditText
    private lateinit var password: EditText
    private lateinit var password2: EditText
    private lateinit var loginButton: AppCompatButton

    /**
     * Set to true by startCountDown and cleared only in the timer's onFinish; while it is true,
     * clicks on getCodeButton are ignored.
     */
    private var isCountingDown = false

    /**
     * Crops to the top-left square whose side is min(width, height), then masks it to a circle.
     * For example, a 300x200 image becomes a 200x200 output taken from (0,0)-(200,200), so the
     * right 100 columns are dropped rather than centred. Pixels outside the circle stay
     * transparent.
     */
    private fun getCircularBitmap(bitmap: Bitmap): Bitmap {
        val size = min(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, size, size)

        paint.isAntiAlias = true
        // Clearing to fully transparent matters because SRC_IN keeps source pixels only where the
        // destination already has alpha, so the corners remain empty.
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // The xfermode is set after the circle is drawn so the circle itself is painted normally;
        // only the bitmap draw is clipped to it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Counts 30000 ms in 1000 ms ticks. Each tick shows whole seconds by integer division, so
     * 29400 ms left displays 29. The button is disabled on every tick and re-enabled in onFinish.
     */
    private fun startCountDown() {
        isCountingDown = true
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft: Long = millisUntilFinished / 1000
                getCodeButton.text = "${secondsLeft}秒后重试"
                getCodeButton.isEnabled = false
            }

            override fun onFinish() {
                getCodeButton.text = "获取验证码"
                getCodeButton.isEnabled = true
                isCountingDown = false
            }
        }.start()
    }

    /**
     * Builds a new OkHttpClient on each call and enqueues the request asynchronously. "status" is
     * "true" only for a 2xx response. "message" holds the body text, which becomes "null" when
     * there is no body, or is empty on network failure.
     */
    private fun sendFormUrlEncodedPost(
        url: String,
        formData: Map<String, String>,
        callback: (Map<String, String>) -> Unit
    ) {
        val client = OkHttpClient()

        // 使用 FormBody.Builder 构建 application/x-www-form-urlencoded 请求体
        val formBuilder = FormBody.Builder()

        // Fields are added in the map's iteration order; map keys are unique, so no field is
        // repeated.
        formData.forEach { (key, value) ->
            formBuilder.add(key, value)
        }

        val requestBody: RequestBody = formBuilder.build()

        // 构建 POST 请求
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()

        // 发送异步请求
        client.newCall(request).enqueue(object : Callback {
            // Covers connection errors, timeouts and cancellation. The empty message fails JSON
            // parsing in the callers, which then show their generic failure toast.
            override fun onFailure(call: Call, e: IOException) {
                // 请求失败的回调方法
                e.printStackTrace()
                callback(
                    mapOf(
                        "status" to "false",
                        "message" to ""
                    )
                )
            }

            override fun onResponse(call: Call, response: Response) {
                // 请求成功的回调方法
                response.use {
                    // For a non-2xx response the body is still read, so the server's JSON error
                    // text reaches the caller.
                    if (!response.isSuccessful) {
                        // Reading the body can throw; the catch still sends a failure map with an
                        // empty message.
                        try {
                            callback(
                                mapOf(
                                    "status" to "false",
                                    "message" to response.body?.string().toString()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback(
                                mapOf(
                                    "status" to "false",
                                    "message" to ""
                                )
                            )
                        }
                    } else {
                        // response.use closes the response once this callback returns, so the body
                        // string must be read inside this block.
                        callback(
                            mapOf(
                                "status" to "true",
                                "message" to response.body?.string().toString()
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * The views are bound before the listeners are attached, because both listeners read the
     * lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        getCodeButton = findViewById(R.id.get_code_button)
        emailInput = findViewById(R.id.email_input)
        password = findViewById(R.id.password)
        password2 = findViewById(R.id.password2)
        verificationCodeInput = findViewById(R.id.verification_code_input)
        loginButton = findViewById(R.id.login_button)

        // 设置Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar's navigation icon closes the screen outright instead of going through back
        // handling.
        toolbar.setNavigationOnClickListener { finish() }

        val imageView = findViewById<ImageView>(R.id.img_logo)
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.logo)

        // decodeResource returns null when the drawable cannot be decoded as a bitmap, so this
        // line needs R.drawable.logo to be a bitmap resource.
        val roundedBitmap = getCircularBitmap(bitmap!!)
        imageView.setImageBitmap(roundedBitmap)

        getCodeButton.setOnClickListener {
            if (!isCountingDown) {
                val email: String = emailInput.text.toString()

                if (email.isEmpty()) {
                    Toast.makeText(this, "请输入邮箱", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                sendFormUrlEncodedPost(
                    "${site}/api/v1/passport/comm/sendEmailVerify",
                    mapOf("email" to email)
                ) {
                    // Only the exact string "true" parses to true; a missing key gives null, which
                    // parses to false.
                    if (it["status"].toBoolean()) {
                        try {
                            val responseJson = JSONObject(it["message"].toString())

                            // A success needs a JSON body with a boolean "data". A missing key or
                            // a non-JSON body throws and lands in the catch below.
                            if (!responseJson.getBoolean("data")) {
                                runOnUiThread {
                                    Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                                }
                            } else {
                                runOnUiThread {
                                    Toast.makeText(this, "验证码已发送", Toast.LENGTH_LONG).show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // Expects an error body such as {"message": "..."}; anything else falls
                        // back to the generic failure toast.
                        try {
                            val errosJson = JSONObject(it["message"].toString())
                            val erros = errosJson.getString("message")
                            runOnUiThread {
                                Toast.makeText(this, "验证码发送失败: $erros", Toast.LENGTH_LONG).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(this, "验证码发送失败", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }

                // Runs right after the request is enqueued, before any reply arrives, so the
                // button is locked for 30 seconds even when sending fails.
                startCountDown()
            }
        }

        // Checks run in order: email, code, password, confirmation, then match. The first failure
        // shows a toast and returns without sending a request.
        loginButton.setOnClickListener {
            val email: String = emailInput.text.toString()

            if (email.isEmpty()) {
                Toast.makeText(this, "请输入邮箱", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val verificationCode: String = verificationCodeInput.text.toString()

            if (verificationCode.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // This local shadows the password field, so from here on password means the entered
            // string; password2 below does the same.
            val password: String = password.text.toString()

            if (password.isEmpty()) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val password2: String = password2.text.toString()

            if (password2.isEmpty()) {
                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // A plain string comparison with no trimming, so "abc " and "abc" count as different.
            if (password != password2) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            sendFormUrlEncodedPost(
                "${site}/api/v1/passport/auth/forget",
                mapOf(
                    "email" to email,
                    "password" to password,
                    "email_code" to verificationCode
                )
            ) {
                if (it["status"].toBoolean()) {
                    try {
                        val responseJson = JSONObject(it["message"].toString())
                        val resetPwd = responseJson.getBoolean("data")
                        runOnUiThread {
                            // The screen closes only when the server reports "data" as true;
                            // otherwise the user stays on the form to retry.
                            if (resetPwd) {
                                Toast.makeText(this, "找回成功", Toast.LENGTH_LONG).show()
                                finish()
                            } else Toast.makeText(this, "找回失败", Toast.LENGTH_LONG).show()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this, "找回失败", Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    // The error handling already runs on the UI thread here, so the inner
                    // runOnUiThread executes its block immediately.
                    runOnUiThread {
                        try {
                            val errosJson = JSONObject(it["message"].toString())
                            val erros = errosJson.getString("message")
                            // The server's own message text is shown without any prefix.
                            Toast.makeText(this, erros, Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(this, "找回失败", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }

    }
}
